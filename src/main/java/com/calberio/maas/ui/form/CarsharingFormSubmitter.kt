/*
 * Submit callback that posts the form's field body as a carsharing form and returns the result.
 */
package com.calberio.maas.ui.form

import com.calberio.core.utilities.result.Result

class CarsharingFormSubmitter(private val model : FormViewModel) : suspend () -> Result<Any?> {

    override suspend fun invoke(): Result<Any?> {
        return model.postCarsharingForm(model.getPostBodyWithFields())
    }
}
