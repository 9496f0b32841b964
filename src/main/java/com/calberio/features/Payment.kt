/*
 * Describes the payment feature and holds the class names and bundle keys that its screens share.
 * InputPicker builds its bottom sheet from a class-name string rather than from a direct class
 * reference.
 */
package com.calberio.features

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

object Payment : Feature.FeatureInfo {
    override val preferenceName: String? = null
    override val name: String = "payment"
    override val koinModule: String = KOIN_MODULE

    const val KOIN_MODULE = "com.calberio.payment.koin.PaymentModules"

    const val CREDIT_CARD_LIST_FRAGMENT =
        "com.calberio.payment.ui.creditcard.CreditCardListFragment"

    const val ADD_CREDIT_CARD_FRAGMENT =
        "com.calberio.payment.ui.creditcard.AddCreditCardFragment"

    object PaymentRequired {
        const val INTENT_HTML_DATA = "html_data_intent"
    }

    object InputPicker {

        const val INPUT_PICKER_BOTTOM_SHEET =
            "com.calberio.payment.ui.creditcard.InputPickerBottomSheetFragment"

        const val INPUT_PICKER_RESPONSE_KEY = "picked_input"
        const val INPUT_PICKER_INPUT_KEY = "input"
        const val INPUT_PICKER_INITIAL_TEXT = "initial_text"

        /**
         * Because this is invoke, callers can write InputPicker(text). The object from newInstance
         * is cast to Fragment, which throws ClassCastException if the named class is not a
         * Fragment. The initial text defaults to null and goes into the arguments under
         * INPUT_PICKER_INITIAL_TEXT.
         */
        operator fun invoke(initialText: String? = null): Fragment {
            return (getRawFragmentWithName(INPUT_PICKER_BOTTOM_SHEET).newInstance() as Fragment).apply {
                arguments = bundleOf(INPUT_PICKER_INITIAL_TEXT to initialText)
            }
        }
    }

}
