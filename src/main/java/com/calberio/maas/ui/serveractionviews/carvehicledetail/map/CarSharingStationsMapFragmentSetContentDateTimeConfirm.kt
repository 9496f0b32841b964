/*
 * Forwards confirmation of the date-time dialog to the view model's onDateTimeDialogConfirm as a
 * reusable callback.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

internal class CarSharingStationsMapFragmentSetContentDateTimeConfirm(private val viewModel: CarSharingStationsViewModel) :
    () -> Unit {
    override fun invoke() = viewModel.onDateTimeDialogConfirm()
}
