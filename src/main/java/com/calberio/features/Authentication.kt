/*
 * Describes the sign-in feature and picks its login screen for the build. The descriptor loads the
 * Koin module named by KOIN_MODULES. getMainClass checks three boolean resources in a fixed order
 * and returns the class of the first matching login fragment, found from its name.
 */
package com.calberio.features

import android.content.Context
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/**
 * Sign-in and account (com.calberio.authentication). The sign-in screen depends on the kind of
 * account server of the build (R.bool flags of this module).
 */
object Authentication : Feature.FeatureInfo {
    override val name: String = "authent"
    override val preferenceName: String? = null
    override val koinModule: String = KOIN_MODULES

    const val KOIN_MODULES = "com.calberio.authentication.koin.AuthenticationModules"

    const val LOGIN_FRAGMENT = "com.calberio.authentication.ui.login.LoginFragment"
    const val KEYCLOAK_LOGIN_FRAGMENT = "com.calberio.authentication.ui.login.KeycloakLoginFragment"
    const val SSO_LOGIN_FRAGMENT = "com.calberio.authentication.ui.login.SsoLoginFragment"
    const val VIANAVIGO_LOGIN_FRAGMENT = "com.calberio.authentication.ui.login.ViaNavigoLoginFragment"

    /** The sign-in screen of this build. */
    fun getMainClass(context: Context): KClass<out Fragment> {
        val resources = context.resources
        // The order matters when several flags are true: the first true one wins, and when none is
        // true the plain login fragment is used.
        val name = when {
            resources.getBoolean(R.bool.has_keycloak_authent) -> KEYCLOAK_LOGIN_FRAGMENT
            resources.getBoolean(R.bool.has_sso_authent) -> SSO_LOGIN_FRAGMENT
            resources.getBoolean(R.bool.has_vianavigo_authent) -> VIANAVIGO_LOGIN_FRAGMENT
            else -> LOGIN_FRAGMENT
        }
        return getRawFragmentWithName(name).kotlin
    }
}
