/*
 * Selects whether registration requires and checks the e-mail field or the phone field.
 */
package com.calberio.authentication.ui.common.views

/**
 * How a new account is validated: a code sent by e-mail or by SMS (resource `validation_mode`).
 */
enum class ValidationMode {
    EMAIL,
    PHONE
}
