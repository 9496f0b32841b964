/*
 * Holds a provider name plus mutable login-asked and login-made flags, both initially false.
 */
package com.calberio.repository.maas.data.providers

/**
 * The repository returns this only when provider matches the brand id, ignoring case.
 */
data class LoginToProviderState(val provider: String, var loginAsked: Boolean = false, var loginMade: Boolean = false)
