/*
 * Describes the mobility feature, along with the fragment class names, argument keys and argument
 * builders that let other code reach its screens by class name.
 */
package com.calberio.features

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Mobility services (com.calberio.maas): hub, booking forms, bookings.
 */
object Maas : Feature.FeatureInfo {
    override val name: String = "maas"
    override val preferenceName: String? = null
    override val koinModule: String = KOIN_MODULES

    const val KOIN_MODULES = "com.calberio.maas.koin.MaasServiceModules"

    /** The operators whose vehicles' QR codes the scanner reads, shown in the scanner. */
    const val QR_CODE_OPERATORS_FRAGMENT = "com.calberio.maas.ui.qrcode.QrCodeOperatorsFragment"

    object Services {
        const val SIGNING_FRAGMENT = "com.calberio.maas.booking.ui.termsofuse.SigningFragment"
        /**
         * This is the key under which signingFragmentBundle stores the signing URL.
         */
        const val ARG_SIGNING_URL = "arg_signing_url"

        /** Arguments of the terms-of-use signing screen. */
        fun signingFragmentBundle(url: String): Bundle = bundleOf(ARG_SIGNING_URL to url)
    }

    object Quote {
        /** Vehicle kinds of a quote, passed by name. */
        enum class Context {
            /**
             * These constants are passed by name, so renaming one changes the value that is
             * passed.
             */
            Kickscooter,
            GenericVehicle,
            FreeFloatingVehicle
        }
    }
}
