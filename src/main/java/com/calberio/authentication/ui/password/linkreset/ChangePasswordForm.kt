/*
 * Holds the single e-mail field of the reset screen, whose validate call checks it against the
 * regex.
 */
package com.calberio.authentication.ui.password.linkreset

import com.calberio.authentication.ui.common.views.FormItem
import com.calberio.core.R

/**
 * The form asking for the e-mail of the account whose password is reset.
 */
class ChangePasswordForm {
    val email = FormItem(
        regex = Regex("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$"),
        error = R.string.error_invalid_email,
        hint = R.string.prompt_email,
    )

    fun validate(): Boolean = email.validate()
}
