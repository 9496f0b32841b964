/*
 * Two feature descriptors, an outer one and a nested one for its disruptions tab, both without a
 * preference key or dependency module.
 */
package com.calberio.features

/**
 * Schedules v2 screens and their disruptions tab.
 */
object Schedules : Feature.FeatureInfo {
    override val name: String = "schedules"
    override val preferenceName: String? = null
    override val koinModule: String? = null

    object Disruptions : Feature.FeatureInfo {
        override val name: String = "schedules_disruptions"
        override val preferenceName: String? = null
        override val koinModule: String? = null
    }
}
