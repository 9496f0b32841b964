/*
 * Hands a ridesharing submission error to onFormError, the same handler the ride-hailing path
 * uses.
 */
package com.calberio.maas.ui.form

import com.calberio.core.utilities.result.Result

internal suspend fun FormViewModel.handleRidesharingSubmitError(error: Result.Error) {
    onFormError(error)
}
