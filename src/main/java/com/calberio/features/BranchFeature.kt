/*
 * Declares the branch feature, with no preference switch and no Koin module.
 */
package com.calberio.features

/**
 * Branch deep links.
 */
object BranchFeature : Feature.FeatureInfo {
    override val name: String = "branch"
    override val preferenceName: String? = null
    override val koinModule: String? = null
}
