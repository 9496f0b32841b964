/*
 * Declares the marketplace feature, with no preference switch and no Koin module to load.
 */
package com.calberio.features

/**
 * Marketplace pages of the menu (MARKETPLACE_* entries).
 */
object MarketplaceFeature : Feature.FeatureInfo {
    override val name: String = "marketplace"
    override val preferenceName: String? = null
    override val koinModule: String? = null
}
