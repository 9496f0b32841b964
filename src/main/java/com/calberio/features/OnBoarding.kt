/*
 * Feature descriptor with a preference key of its own but no dependency module.
 */
package com.calberio.features

/**
 * First-launch onboarding screens (com.calberio.onboarding), shown by the start flow.
 */
object OnBoarding : Feature.FeatureInfo {
    override val name: String = "on_boarding"
    override val preferenceName: String? = "pref_on_boarding"
    override val koinModule: String? = null
}
