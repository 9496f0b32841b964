/*
 * Describes a feature with two flavour sub-features, each under its own resource name, none with a
 * preference or a Koin module.
 */
package com.calberio.features

/**
 * Batch push and analytics, with its Google and Huawei flavours.
 */
object Batch : Feature.FeatureInfo {
    override val name: String = "batch"
    override val preferenceName: String? = null
    override val koinModule: String? = null

    object Google : Feature.FeatureInfo {
        override val name: String = "google_batch"
        override val preferenceName: String? = null
        override val koinModule: String? = null
    }

    object Huawei : Feature.FeatureInfo {
        override val name: String = "huawei_batch"
        override val preferenceName: String? = null
        override val koinModule: String? = null
    }

    /**
     * Gathers the three descriptors so that callers can handle them together.
     */
    val features: Array<Feature.FeatureInfo> = arrayOf(Batch, Google, Huawei)
}
