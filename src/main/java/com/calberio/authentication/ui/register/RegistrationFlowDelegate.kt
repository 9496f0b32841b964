/*
 * Supplies the ordered list of registration steps for a build.
 */
package com.calberio.authentication.ui.register

/**
 * Which registration steps this build shows, in order.
 */
interface RegistrationFlowDelegate {
    val steps: List<RegistrationStep>
}

/**
 * Validation of the e-mail or phone, then the code received, then the profile.
 */
class DefaultRegistrationFlowDelegate : RegistrationFlowDelegate {
    /**
     * Leaves out CREDENTIALS, PHOTO and FINISH.
     */
    override val steps: List<RegistrationStep> =
        listOf(RegistrationStep.VALIDATE, RegistrationStep.CODE, RegistrationStep.PROFILE)
}
