/*
 * Describes a feature whose name string is spelled "worldline" although the object is Wordline;
 * lookups by name use that spelling.
 */
package com.calberio.features

object Wordline: Feature.FeatureInfo {
    override val name = "worldline"
    override val preferenceName = null
    override val koinModule = "com.calberio.feature.wordline.koin.WorldlineModules"
    const val KOIN_MODULE = "com.calberio.feature.wordline.koin.WorldlineModules"
}
