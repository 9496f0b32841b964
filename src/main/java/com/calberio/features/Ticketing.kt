/*
 * Groups the ticketing feature descriptors. Each is a singleton implementing Feature.FeatureInfo
 * with a name, an optional preference key and a module class name held as text. Each object
 * repeats its override values as const vals so they can be used where a compile-time constant is
 * required, such as annotation arguments. Because each literal is written twice, the override and
 * the const must be edited together. Only Airweb has a null preferenceName, and it has no
 * PREFERENCE_NAME constant.
 */
package com.calberio.features

object Ticketing {
    /**
     * Module class names are plain strings, not class references, so this package compiles without
     * those classes on its classpath.
     */
    object Core: Feature.FeatureInfo {
        override val name = "ticketing"
        override val preferenceName = "pref_ticketing"
        override val koinModule = "com.calberio.android.eticketing.koin.ETicketingModule"
        const val PREFERENCE_NAME = "pref_ticketing"
        const val KOIN_MODULE = "com.calberio.android.eticketing.koin.ETicketingModule"
    }

    object QRCode: Feature.FeatureInfo {
        override val name = "ticketingQRCode"
        override val preferenceName = "pref_ticketingQRCode"
        override val koinModule = "com.calberio.android.mticket.qrcode.koin.QRCodeTicketingModules"
        const val PREFERENCE_NAME = "pref_ticketingQRCode"
        const val KOIN_MODULE = "com.calberio.android.mticket.qrcode.koin.QRCodeTicketingModules"
    }

    object Onboarding: Feature.FeatureInfo {
        override val name = "ticketingOnboarding"
        override val preferenceName = "pref_ticketingOnboarding"
        override val koinModule = "com.calberio.eticketing.onboarding.koin.OnboardingTicketingModules"
        const val PREFERENCE_NAME = "pref_ticketingOnboarding"
        const val KOIN_MODULE = "com.calberio.eticketing.onboarding.koin.OnboardingTicketingModules"
    }

    object Geofence: Feature.FeatureInfo {
        override val name = "ticketingGeofence"
        override val preferenceName = "pref_ticketingGeofence"
        override val koinModule = "com.calberio.android.eticketing.geofence.koin.GeofenceTicketingModules"
        const val PREFERENCE_NAME = "pref_ticketingGeofence"
        const val KOIN_MODULE = "com.calberio.android.eticketing.geofence.koin.GeofenceTicketingModules"
    }

    /**
     * The name is "nfc" rather than a "ticketing"-prefixed form, so anything matching on name must
     * use exactly this string.
     */
    object Nfc: Feature.FeatureInfo {
        override val name = "nfc"
        override val preferenceName = "pref_nfc"
        override val koinModule = "com.calberio.mticket.nfc.koin.NfcServiceModules"
        const val PREFERENCE_NAME = "pref_nfc"
        const val KOIN_MODULE = "com.calberio.mticket.nfc.koin.NfcServiceModules"
    }

    object ExternalTicketing: Feature.FeatureInfo {
        override val name = "externalTicketing"
        override val preferenceName = "pref_external_ticketing"
        override val koinModule = "com.calberio.mticket.externalticketing.koin.ExternalTicketingModule"
        const val PREFERENCE_NAME = "pref_external_ticketing"
        const val KOIN_MODULE = "com.calberio.mticket.externalticketing.koin.ExternalTicketingModule"
    }

    object Airweb: Feature.FeatureInfo {
        override val name = "airweb"
        /**
         * With no preference key, anything reading preferenceName must handle null for this
         * feature, and no PREFERENCE_NAME constant exists beside it.
         */
        override val preferenceName = null
        override val koinModule = "com.calberio.mticket.airweb.koin.AirwebModule"
        const val KOIN_MODULE = "com.calberio.mticket.airweb.koin.AirwebModule"
    }
}
