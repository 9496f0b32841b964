/*
 * Declares five Huawei feature descriptors. Each one pairs a feature name with the fully qualified
 * class name of a Koin module, and none of them sets a preference name. Because each module is
 * named only by a string, this file has no compile-time reference to those module classes. The
 * features array at the end gathers all five for callers that go through them together.
 */
package com.calberio.features

object Huawei {

    object CommonServicesModule : Feature.FeatureInfo {
        override val name = "huawei_commonservices"
        override val koinModule = KOIN_MODULE

        override val preferenceName: String? = null

        /**
         * The koinModule property above reads this constant, so the two cannot drift apart. The
         * string must exactly match the package and class name of the module it refers to.
         */
        const val KOIN_MODULE = "com.calberio.commonservices.huawei.koin.CommonServicesModule"
    }

    object Location : Feature.FeatureInfo {
        override val name = "huawei_location"
        override val koinModule = KOIN_MODULE

        override val preferenceName: String? = null

        const val KOIN_MODULE = "com.calberio.location.huawei.koin.LocationModule"
    }

    object Maps : Feature.FeatureInfo {
        override val name = "huawei_maps"
        override val koinModule = KOIN_MODULE

        override val preferenceName: String? = null

        const val KOIN_MODULE = "com.calberio.maps.huawei.koin.MapsModule"
    }

    object Messaging : Feature.FeatureInfo {
        override val name = "huawei_messaging"
        override val koinModule = KOIN_MODULE

        override val preferenceName: String? = null

        const val KOIN_MODULE = "com.calberio.messaging.huawei.koin.MessagingModule"
    }

    object Vision : Feature.FeatureInfo {
        override val name = "huawei_vision"
        override val koinModule = KOIN_MODULE

        override val preferenceName: String? = null

        const val KOIN_MODULE = "com.calberio.vision.huawei.koin.VisionModule"
    }

    /**
     * Callers see the objects in this order. A new Huawei descriptor must be added here as well,
     * or it will not be part of this array.
     */
    val features: Array<Feature.FeatureInfo> = arrayOf(CommonServicesModule, Location, Maps, Messaging, Vision)
}
