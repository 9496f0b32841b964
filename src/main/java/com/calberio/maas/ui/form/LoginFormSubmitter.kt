/*
 * Submit callback that posts the form's field body as a login form for the form data's provider
 * id.
 */
package com.calberio.maas.ui.form

import com.calberio.core.utilities.result.Result

class LoginFormSubmitter(private val model : FormViewModel) : suspend () -> Result<Any?> {

    override suspend operator fun invoke(): Result<Any?> {
        // The !! throws NullPointerException when providerId is null.
        return model.postLoginForm(model.formData.providerId!!, model.getPostBodyWithFields())
    }
}
