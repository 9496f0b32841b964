/*
 * Hands a ride-hailing submission error to onFormError, the same handler the ridesharing path
 * uses.
 */
package com.calberio.maas.ui.form

import com.calberio.core.utilities.result.Result

internal suspend fun FormViewModel.handleRideHailingSubmitError(error: Result.Error) {
    onFormError(error)
}
