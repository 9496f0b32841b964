package com.calberio.feature.creditcardscanning

import android.content.DialogInterface
import com.calberio.vision.creditcard.CreditCardInfo
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shows the card read (its number and validity) for confirmation: [onConfirm] on OK; a retry sets
 * the scan going again.
 */
internal fun CreditCardScanningActivity.showCreditCardDialog(
    creditCard: CreditCardInfo,
    onConfirm: (DialogInterface) -> Unit,
) {
    MaterialAlertDialogBuilder(this)
        .setTitle(com.calberio.feature.recognizer.R.string.scan_done)
        .setMessage(
            getString(
                com.calberio.feature.recognizer.R.string.scan_done_seen_values,
                creditCard.creditCardNumber,
                creditCard.validity.orEmpty()
            )
        )
        .setCancelable(false)
        .setPositiveButton(android.R.string.ok) { dialog, _ -> onConfirm(dialog) }
        .setNegativeButton(com.calberio.core.R.string.retry) { _, _ -> viewModel.setWorking(false) }
        .show()
}
