package com.calberio.route.data.journey.model

/**
 * A critical disruption of a journey result, with the line step it hits ([step] gives the line's
 * number and colours).
 */
data class JourneyDisruptionItem(
    val step: JourneyItem.Result.Route.Step.Line,
    val title: String,
    val message: String
)
