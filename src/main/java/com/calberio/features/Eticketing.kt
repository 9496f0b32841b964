/*
 * Describes e-ticketing under the same resource name and preference as Ticketing.Core, but loads
 * no Koin module of its own. It also builds the arguments of the onboarding screen, where the date
 * can be left out.
 */
package com.calberio.features

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * E-ticketing as seen by the menu and the remote-config onboarding: the same build flag and
 * preference as [Ticketing.Core], whose descriptor loads the Koin module.
 */
object Eticketing : Feature.FeatureInfo {
    override val name: String = Ticketing.Core.name
    override val preferenceName: String? = Ticketing.Core.PREFERENCE_NAME
    override val koinModule: String? = null

    const val ARGS_ON_BOARDING_SHOWN_DATE = "args_on_boarding_shown_date"

    /** Arguments of the ticketing onboarding fragment; the shown date may be null. */
    fun createOnboardingArgs(shownDate: String? = null): Bundle = bundleOf(
        ARGS_ON_BOARDING_SHOWN_DATE to shownDate
    )
}
