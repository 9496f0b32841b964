package com.calberio.feature.interop.bilettique

/**
 * Whether the ticketing onboarding was already shown to the user.
 */
fun interface WasOnboardingShownUseCase {
    operator fun invoke(): Boolean
}
