/*
 * Describes the notification feature with no preference key and the class name of its Koin module.
 */
package com.calberio.features

object NotificationFeature : Feature.FeatureInfo {
    override val preferenceName: String? = null
    override val name: String = "notification"
    override val koinModule: String = KOIN_MODULES

    const val KOIN_MODULES = "com.calberio.notification.NotificationModules"
}
