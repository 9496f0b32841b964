/*
 * Describes the unleash feature; the const vals repeat the override values and must be changed
 * together with them.
 */
package com.calberio.features

object UnleashFeature: Feature.FeatureInfo {
    override val name = "unleash"
    override val preferenceName = "pref_unleash"
    override val koinModule = "com.calberio.unleash.koin.UnleashModule"
    const val PREFERENCE_NAME = "pref_unleash"
    const val KOIN_MODULE = "com.calberio.unleash.koin.UnleashModule"
}
