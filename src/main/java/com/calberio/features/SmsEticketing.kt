package com.calberio.features

/**
 * Tickets bought by SMS (menu entry TICKETING_SMS).
 */
object SmsEticketing : Feature.FeatureInfo {
    override val name: String = "smsticketing"
    override val preferenceName: String? = null
    override val koinModule: String? = null
}
