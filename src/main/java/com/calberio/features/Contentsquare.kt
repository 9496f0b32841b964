/*
 * Declares the contentsquare feature, switched by its resource only, with no Koin module to load.
 */
package com.calberio.features

/**
 * Contentsquare analytics collector.
 */
object Contentsquare : Feature.FeatureInfo {
    override val name: String = "contentsquare"
    override val preferenceName: String? = null
    override val koinModule: String? = null
}
