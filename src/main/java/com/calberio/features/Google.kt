/*
 * Declares the Google-backed features as FeatureInfo singletons, each giving a feature name, no
 * preference key and the class name of its Koin module as text, and gathers all six in the
 * features array.
 */
package com.calberio.features

object Google {

    /**
     * List all of the google features
     */
    val features =  arrayOf(
        Google.CommonServicesModule,
        Google.Location,
        Google.Maps,
        Google.Messaging,
        Google.Vision,
        Google.Performance
    )

    /**
     * With preferenceName null, hasFeature turns this on only when the integer resource
     * instant_app_id_feature_google_location is 2, or is missing while the caller's default is
     * true; a value of 1 leaves it off.
     */
    object Location : Feature.FeatureInfo {
        override val name = "google_location"
        override val preferenceName: String? = null
        // Using KOIN_MODULE above its declaration works because a const val is inlined at compile
        // time, so koinModule is never null.
        override val koinModule = KOIN_MODULE

        const val KOIN_MODULE = "com.calberio.location.google.koin.LocationModule"
    }

    object Vision : Feature.FeatureInfo {
        override val name = "google_vision"
        override val preferenceName: String? = null
        override val koinModule = KOIN_MODULE

        const val KOIN_MODULE = "com.calberio.vision.google.koin.VisionModule"
    }

    object Messaging : Feature.FeatureInfo {
        override val name = "google_messaging"
        override val preferenceName: String? = null
        override val koinModule = KOIN_MODULE

        const val KOIN_MODULE = "com.calberio.messaging.google.koin.MessagingModule"
    }

    object Performance : Feature.FeatureInfo {
        override val name = "google_performance"
        override val preferenceName: String? = null
        override val koinModule = KOIN_MODULE

        const val KOIN_MODULE =
            "com.calberio.performance.google.koin.PerformanceModule"
    }

    object Maps : Feature.FeatureInfo {
        override val name = "google_maps"
        override val preferenceName: String? = null
        override val koinModule = KOIN_MODULE

        const val KOIN_MODULE = "com.calberio.maps.google.koin.MapsModule"
    }

    /**
     * Contains google's common services dependencies.
     */
    object CommonServicesModule : Feature.FeatureInfo {
        /**
         * Its name makes hasFeature look up instant_app_id_feature_google_commonservices.
         */
        override val name = "google_commonservices"
        override val preferenceName: String? = null
        override val koinModule = KOIN_MODULE

        const val KOIN_MODULE =
            "com.calberio.commonservices.google.koin.CommonServicesModule"
    }
}
