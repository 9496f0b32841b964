/*
 * Forwards dismissal of the date-time dialog to the view model's onDateTimeDialogDismiss as a
 * reusable callback.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

internal class CarSharingStationsMapFragmentSetContentDateTimeDismiss(private val viewModel: CarSharingStationsViewModel) :
    () -> Unit {
    override fun invoke() = viewModel.onDateTimeDialogDismiss()
}
