/*
 * Feature descriptor with a preference key and no dependency module.
 */
package com.calberio.features

/**
 * Legacy ride sharing (com.is.android.views.ridesharing).
 */
object Ridesharing : Feature.FeatureInfo {
    override val name: String = "ridesharing"
    override val preferenceName: String? = "pref_ridesharing"
    override val koinModule: String? = null
}
