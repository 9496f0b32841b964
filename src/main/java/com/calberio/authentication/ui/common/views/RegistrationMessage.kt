/*
 * Wraps a string resource id for a registration notice. Because it is a data class, instances
 * compare by that id.
 */
package com.calberio.authentication.ui.common.views

data class RegistrationMessage(val message: Int) {
    companion object {
        val ValidationCodeByEmailSent = RegistrationMessage(com.calberio.core.R.string.registration_code_sent_by_email)
        val ValidationCodeBySmsSent = RegistrationMessage(com.calberio.core.R.string.registration_code_sent_by_sms)
    }
}
