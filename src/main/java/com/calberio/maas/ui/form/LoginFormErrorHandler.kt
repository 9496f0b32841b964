/*
 * Error callback for the login form that forwards each Result.Error to the view model's
 * onFormError.
 */
package com.calberio.maas.ui.form

import com.calberio.core.utilities.result.Result

class LoginFormErrorHandler(private val model : FormViewModel) : suspend (Result.Error) -> Unit {

    override suspend operator fun invoke(error: Result.Error) {
        model.onFormError(error)
    }
}
