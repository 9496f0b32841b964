/*
 * Loader callback that logs to stdout, then fetches the interaction for the form data's form name
 * and provider id.
 */
package com.calberio.maas.ui.form

import com.calberio.core.utilities.result.Result
import com.calberio.model.maas.data.Interaction

class FormViewModelInteractionLoader(private val model : FormViewModel) : suspend () -> Result<Interaction> {

    override suspend fun invoke(): Result<Interaction> {
        println("Getting interactions")
        return model.getInteractions(model.formData.formName, model.formData.providerId)
    }
}
