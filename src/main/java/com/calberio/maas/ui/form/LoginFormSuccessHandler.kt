/*
 * Success callback that posts an event to pop the form screen, then records a login for the form
 * data's provider id.
 */
package com.calberio.maas.ui.form

import com.calberio.sdk.result.Event

class LoginFormSuccessHandler(private val model : FormViewModel) : suspend (Any?) -> Unit {

    override suspend operator fun invoke(from: Any?) {

        // On success, pop the form screen
        model._popBackCurrentFragmentEvent.postValue(Event(Unit))

        model.setLoginMadeFor(model.formData.providerId)
    }
}
