/*
 * Suspending error callback that passes each Result.Error straight to the view model's
 * onFormError.
 */
package com.calberio.maas.ui.form

import com.calberio.core.utilities.result.Result

class CarsharingFormErrorHandler(private val model : FormViewModel) : suspend (Result.Error) -> Unit {

    override suspend fun invoke(error: Result.Error) {
        model.onFormError(error)
    }
}
