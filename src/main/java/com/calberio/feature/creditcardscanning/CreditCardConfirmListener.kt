/*
 * Serves as a dialog callback that, once invoked, clears the view model's working flag and ends
 * the scanning activity with RESULT_OK, returning the scanned card as an extra.
 */
package com.calberio.feature.creditcardscanning

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.calberio.vision.creditcard.CreditCardInfo

internal class CreditCardConfirmListener(
    private val activity: CreditCardScanningActivity,
    private val creditCard: CreditCardInfo,
) : (DialogInterface) -> Unit {

    override fun invoke(dialogInterface: DialogInterface) {
        activity.viewModel.setWorking(false)
        val intent = Intent()
        // The card number and validity are copied into com.calberio.features.CreditCardInfo, and a
        // null validity is sent as an empty string.
        intent.putExtra(
            "CREDIT_CARD_OBJECT",
            com.calberio.features.CreditCardInfo(
                creditCard.creditCardNumber,
                creditCard.validity ?: ""
            )
        )
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
