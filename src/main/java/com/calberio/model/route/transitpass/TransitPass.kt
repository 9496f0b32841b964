package com.calberio.model.route.transitpass

/**
 * A transit pass (subscription) the user may hold, so that journeys count it as paid.
 */
data class TransitPass(
    val id: String,
    val name: String,
    val informationLink: String? = null
)
