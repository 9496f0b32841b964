package com.calberio.instantbase.model.trip.results

import java.io.Serializable

/** Explanations of a journey's price the user can open (title, text, link). */
data class PricingInformation(
    val title: String? = null,
    val message: String? = null,
    val url: String? = null
) : Serializable
