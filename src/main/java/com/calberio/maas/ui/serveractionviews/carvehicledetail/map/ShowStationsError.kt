/*
 * Shows the generic error dialog, and the error's details are not used.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.core.utilities.result.Result

internal fun CarSharingStationsViewModel.showStationsError(result: Result.Error) {
    _showGenericErrorDialog.value = true
}
