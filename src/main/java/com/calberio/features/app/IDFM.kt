/*
 * Describes one feature to the feature system as a singleton implementing Feature.FeatureInfo: a
 * fixed name, no preference name, and the fully qualified class name of its Koin module. It also
 * holds fully qualified fragment class names as compile-time string constants, so other code can
 * name these classes without referring to their types.
 */
package com.calberio.features.app

import com.calberio.features.Feature

object IDFM : Feature.FeatureInfo {

    override val name: String
        get() = "idfm"

    /**
     * The getter returns null on each read, so this feature has no preference name.
     */
    override val preferenceName: String?
        get() = null


    override val koinModule: String =
        "com.app.idfm.koin.IdfmModules"

    /**
     * Holds the same string as koinModule; as a const it can also be used where a compile-time
     * constant is required.
     */
    const val KOIN_MODULES = "com.app.idfm.koin.IdfmModules"


    /**
     * The compiler does not check these strings against real classes, so a renamed or moved
     * fragment needs its string updated here as well.
     */
    const val PRIVACY_CHECK_FRAGMENT = "com.app.idfm.maas.ui.privacy.IdfmPrivacyCheckFragment"
    const val TRACKER_HOME_FRAGMENT = "com.app.idfm.maas.ui.privacy.IdfmPrivacyHomeFragment"
    const val SERVICE_DETAILS_FRAGMENT = "com.app.idfm.maas.ui.services.ProServiceDetailsFragment"
    const val ENTERPRISE_SUPPORT_FRAGMENT = "com.app.idfm.maas.ui.enterprise.support.EnterpriseSupportFragment"
    const val CARSHARING_FRAGMENT = "com.app.idfm.maas.ui.CarSharingFormFragment"
    const val ROCKET_FRAGMENT = "com.app.idfm.maas.ui.RocketServicesFragment"
    const val HOME_LIGHT_FRAGMENT = "com.app.idfm.home.HomeLightFragment"
    const val MY_SPACE_FRAGMENT = "com.app.idfm.feature.myspace.menu.ui.MySpaceFragment"
    const val DISRUPTIONS_BUS_SEARCH_FRAGMENT =
        "com.app.idfm.disruptions.ui.DisruptionsBusSearchFragment"
    const val SERVICES_FRAGMENT =
        "com.app.idfm.maas.ui.services.IdfmServicesFragment"
    const val BOOKINGS_FRAGMENT =
        "com.app.idfm.maas.ui.bookings.IdfmBookingsFragment"
    const val EDIT_PHOTO_FRAGMENT =
        "com.app.idfm.feature.personalspace.personalinfo.ui.photo.EditPhotoFragment"

    const val ALERT_PREFERENCE_FRAGMENT = "com.app.idfm.feature.alertpreferences.ui.AlertPreferencesFragment"
}
