/*
 * Describes the privacy policy feature, which has a non-null preference name. It also creates its
 * two fragments by passing class-name strings to getRawFragmentWithName.
 */
package com.calberio.features

import androidx.fragment.app.Fragment

object PrivacyPolicy : Feature.FeatureInfo {
    override val name: String = "privacypolicy"
    const val KOIN_MODULE = "com.calberio.feature.privacypolicy.koin.PrivacyPolicyModule"

    const val PREFERENCE_NAME = "pref_privacypolicy"

    override val preferenceName: String = PREFERENCE_NAME
    override val koinModule: String = KOIN_MODULE

    const val TRACKER_HOME_FRAGMENT = "com.calberio.feature.privacypolicy.ui.PrivacyHomeFragment"
    const val PRIVACY_CHECK_FRAGMENT = "com.calberio.feature.privacypolicy.ui.PrivacyCheckFragment"

    object TrackerHomeFragment {
        /**
         * Each call makes a new fragment with no arguments. A class name that is not a Fragment
         * makes the cast throw.
         */
        fun newInstance(): Fragment = getRawFragmentWithName(TRACKER_HOME_FRAGMENT).newInstance() as Fragment
    }

    object PrivacyCheckFragment {
        fun newInstance(): Fragment = getRawFragmentWithName(PRIVACY_CHECK_FRAGMENT).newInstance() as Fragment
        /**
         * Both keys are prefixed with the feature's package path, which keeps them distinct from
         * shorter keys elsewhere.
         */
        const val CGVU_ACCEPTED = "com.calberio.feature.privacypolicy.cgvu_accepted"
        const val INITIAL_TRACKERS_ASKED = "com.calberio.feature.privacypolicy.initialTrackersAsked"
    }
}
