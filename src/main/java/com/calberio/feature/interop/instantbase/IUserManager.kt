/*
 * Only reports whether a user is logged in and clears that user.
 */
package com.calberio.feature.interop.instantbase

/**
 * The legacy (instantbase) user session.
 */
interface IUserManager {
    fun userLogged(): Boolean
    fun clearUser()
}
