/*
 * Describes the lyra feature with no preference key and the class name of its Koin module.
 */
package com.calberio.features

object PaymentLyraFeature : Feature.FeatureInfo {
    override val preferenceName: String? = null
    override val name: String = "lyra"
    override val koinModule: String = KOIN_MODULE

    const val KOIN_MODULE = "com.calberio.lyra.koin.LyraModule"
}
