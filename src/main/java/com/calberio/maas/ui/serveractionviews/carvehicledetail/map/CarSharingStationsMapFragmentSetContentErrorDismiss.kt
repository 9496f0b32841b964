/*
 * Forwards dismissal of the error dialog to the view model's onErrorDialogDismiss as a reusable
 * callback.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

internal class CarSharingStationsMapFragmentSetContentErrorDismiss(private val viewModel: CarSharingStationsViewModel) :
    () -> Unit {
    override fun invoke() = viewModel.onErrorDialogDismiss()
}
