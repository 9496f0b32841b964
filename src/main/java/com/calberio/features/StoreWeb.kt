package com.calberio.features

/**
 * Web store pages of the menu (STORE_WEB_* entries).
 */
object StoreWeb : Feature.FeatureInfo {
    override val name: String = "storeweb"
    override val preferenceName: String? = null
    override val koinModule: String? = null
}
