/*
 * Describes a feature and a nested feature by name. Only the outer one names a dependency module,
 * and features groups both so callers can handle them together.
 */
package com.calberio.features

/**
 * Mixpanel analytics: the collector itself and its Google flavour.
 */
object Mixpanel : Feature.FeatureInfo {
    override val name: String = "mixpanel"
    override val preferenceName: String? = null
    override val koinModule: String? = "com.calberio.mixpanelcollector.koin.MixpanelModule"

    object Google : Feature.FeatureInfo {
        override val name: String = "google_mixpanel"
        override val preferenceName: String? = null
        override val koinModule: String? = null
    }

    /**
     * Holds the outer object first, then the nested one.
     */
    val features: Array<Feature.FeatureInfo> = arrayOf(Mixpanel, Google)
}
