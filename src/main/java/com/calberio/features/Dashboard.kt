/*
 * Declares the dashboard feature, with no preference switch and no Koin module.
 */
package com.calberio.features

/**
 * Dashboard screen.
 */
object Dashboard : Feature.FeatureInfo {
    override val name: String = "dashboard"
    override val preferenceName: String? = null
    override val koinModule: String? = null
}
