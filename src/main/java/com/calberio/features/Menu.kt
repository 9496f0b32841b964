/*
 * Feature descriptor with only a name: no preference key and no dependency module.
 */
package com.calberio.features

/**
 * The main menu (com.calberio.menu) in place of the legacy one.
 */
object Menu : Feature.FeatureInfo {
    override val name: String = "menu"
    override val preferenceName: String? = null
    override val koinModule: String? = null
}
