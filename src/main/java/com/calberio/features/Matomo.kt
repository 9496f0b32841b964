/*
 * Feature descriptor with a name, no preference key, and a dependency module given only as a class
 * name string.
 */
package com.calberio.features

/**
 * Matomo analytics collector (com.calberio.matomocollector).
 */
object Matomo : Feature.FeatureInfo {
    override val name: String = "matomo"
    override val preferenceName: String? = null
    override val koinModule: String? = "com.calberio.matomocollector.koin.MatomoModule"
}
