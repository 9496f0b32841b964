package com.calberio.features

/**
 * Encrypted local databases.
 */
object SqlCipher : Feature.FeatureInfo {
    override val name: String = "sqlcipher"
    override val preferenceName: String? = null
    override val koinModule: String? = null
}
