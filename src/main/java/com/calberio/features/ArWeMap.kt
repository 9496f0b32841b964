/*
 * Declares the arwemap feature, with no preference switch and no Koin module.
 */
package com.calberio.features

/**
 * ArWeMap integration.
 */
object ArWeMap : Feature.FeatureInfo {
    override val name: String = "arwemap"
    override val preferenceName: String? = null
    override val koinModule: String? = null
}
