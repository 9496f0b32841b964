package com.calberio.model.route.transitpass

/**
 * The transit passes the user can subscribe to, in two trees: those of the mobility services
 * ([msp]) and those of public transport ([publicTransit]); either may be missing.
 */
data class TransitPasses(
    val msp: TransitPassSet?,
    val publicTransit: TransitPassSet?
)
