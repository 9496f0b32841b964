/*
 * Describes a feature with no preference key and no module. It carries string keys and fragment
 * class names as constants, plus a helper that builds the onboarding argument Bundle.
 */
package com.calberio.features

import android.os.Bundle
import androidx.core.os.bundleOf

object UgapEticketing : Feature.FeatureInfo {

    override val name: String = "ugapTicketing"
    override val preferenceName: String? = null
    override val koinModule: String? = null

    const val INTENT_TAG_SCREEN = "INTENT_TAG_SCREEN"
    const val ARGS_ON_BOARDING_SHOWN_DATE = "args_on_boarding_shown_date"
    const val TICKETING_SAV_FORM = "com.is.android.billetique.nfc.sav.ui.transport.SavContactUsRequestFragment"
    const val VELIB_PURCHASE_FRAGMENT = "com.is.android.billetique.nfc.ticketing.velib.VelibPurchaseFragment"
    const val STIF_ON_BOARDING_FRAGMENT = "com.is.android.billetique.nfc.ticketing.onboarding.OnBoardingFragment"
    const val HOME_STIF_TICKETING = "com.is.android.billetique.nfc.ticketing.home.StifTicketingHomeFragment"
    const val REQUEST_KEY_MEDIA_TYPE_UPDATED = "MEDIA_TYPE_UPDATED_REQUEST_KEY"
    const val VELIB = "VELIB"

    /**
     * A null shownDate still puts the key into the Bundle with a null value, so readers find the
     * key present but holding nothing.
     */
    fun createOnboardingArgs(shownDate: String? = null): Bundle = bundleOf(
        ARGS_ON_BOARDING_SHOWN_DATE to shownDate
    )
}
