/*
 * Describes the wootric feature; its const vals duplicate the override values, so both copies must
 * be edited together.
 */
package com.calberio.features

object Wootric : Feature.FeatureInfo {
    override val name = "wootric"
    override val preferenceName = "pref_wootric"
    override val koinModule = "com.calberio.feature.wootric.koin.WootricModule"
    const val PREFERENCE_NAME = "pref_wootric"
    const val KOIN_MODULE = "com.calberio.feature.wootric.koin.WootricModule"
}
