/*
 * Names the steps that the flow, the form and the step screens switch on.
 */
package com.calberio.authentication.ui.register

/**
 * The screens of the registration flow, in their usual order.
 */
enum class RegistrationStep {
    VALIDATE,
    CODE,
    CREDENTIALS,
    PHOTO,
    PROFILE,
    FINISH
}
