/*
 * Shared holder: sending writes it and confirming reads it, and one instance serves both.
 */
package com.calberio.authentication.domain.register

/**
 * The e-mail or phone number a registration code was last sent to, kept so that the code can be
 * confirmed for it.
 */
class ValidationTarget {
    var email: String? = null
    var phone: String? = null
}
