/*
 * Describes the professional mobility feature and creates its configuration screen from a class
 * name.
 */
package com.calberio.features

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * Professional mobility (com.calberio.maaspro): company code and configuration at start.
 */
object MaasPro : Feature.FeatureInfo {
    override val name: String = "maaspro"
    override val preferenceName: String? = null
    override val koinModule: String? = null

    const val COMPANY_CODE_FRAGMENT = "com.calberio.maaspro.ui.CompanyCodeFragment"
    const val CONFIGURATION_FRAGMENT = "com.calberio.maaspro.ui.ConfigurationFragment"

    object ConfigurationFragment {
        const val ARG_DID_SHOW_LOGIN = "arg_did_show_login"
        const val ARG_FROM_MENU = "arg_from_menu"

        /** Builds the configuration screen by class name. */
        fun newInstance(didShowLogin: Boolean, fromMenu: Boolean): Fragment =
            (getRawFragmentWithName(CONFIGURATION_FRAGMENT).newInstance() as Fragment).apply {
                // newInstance uses the no-argument constructor, so the arguments are set
                // afterwards through this Bundle; for example, (true, false) sets
                // arg_did_show_login to true and arg_from_menu to false.
                arguments = bundleOf(ARG_DID_SHOW_LOGIN to didShowLogin, ARG_FROM_MENU to fromMenu)
            }
    }
}
