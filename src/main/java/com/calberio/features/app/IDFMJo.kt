/*
 * Declares one feature for the feature system: a fixed name, no preference name, and its Koin
 * module class name, stored twice.
 */
package com.calberio.features.app

import com.calberio.features.Feature

object IDFMJo : Feature.FeatureInfo {

    override val name: String
        get() = "idfmjo"

    override val preferenceName: String?
        get() = null


    override val koinModule: String =
        "com.app.idfmjo.koin.IdfmjoModules"

    const val KOIN_MODULES = "com.app.idfmjo.koin.IdfmjoModules"
}
