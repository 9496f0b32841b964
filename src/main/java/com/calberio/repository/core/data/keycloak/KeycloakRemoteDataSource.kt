/*
 * Requests tokens from the login service, either an app token or a refreshed user token, and sends
 * the network manager's id with each request. Before every call it builds the client credentials
 * again. The client id comes from Secrets, and the client secret depends on the environment that
 * the endpoint provider derives from the stored server address. Each response is turned into a
 * Result by parse.
 */
package com.calberio.repository.core.data.keycloak

import android.content.Context
import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.core.R
import com.calberio.repository.core.Secrets
import com.calberio.repository.core.api.LoginService
import com.calberio.repository.core.util.Environments
import com.calberio.repository.core.util.SettingsEndpointProvider
import com.calberio.sdk.result.parse
import com.calberio.webservice.core.data.token.AppTokenRequest
import com.calberio.webservice.core.data.token.RefreshTokenRequest
import com.calberio.webservice.core.data.token.TokenResponse
import com.`is`.android.sharedextensions.getSharedString

class KeycloakRemoteDataSource(
    private val context: Context,
    private val appNetworkManager: AppNetworkManager,
    private val loginService: LoginService,
    private val endpointProvider: SettingsEndpointProvider,
) {
    /**
     * Uses the OAuth2 client_credentials grant, so only the client id and secret authenticate the
     * request and no user is involved.
     */
    suspend fun appToken(): Result<TokenResponse> {
        val (clientId, clientSecret) = getNewBasicToken()
        return loginService.loginAsync(
            appNetworkManager.id,
            AppTokenRequest("client_credentials", clientId, clientSecret),
        ).parse()
    }

    /**
     * Uses the OAuth2 refresh_token grant, which sends the same client credentials along with the
     * user's refresh token.
     */
    suspend fun refreshUserToken(refreshToken: String): Result<TokenResponse> {
        val (clientId, clientSecret) = getNewBasicToken()
        return loginService.refreshAsync(
            appNetworkManager.id,
            RefreshTokenRequest("refresh_token", clientId, clientSecret, refreshToken),
        ).parse()
    }

    /**
     * Helper method to provide string tokens for querying app tokens
     */
    private fun getNewBasicToken(): Pair<String, String> {
        val defaultServerAddr = context.getString(R.string.server_address_initial)
        // Uses the stored custom address, with the initial address passed as the default, and
        // falls back to the default address resource only when the lookup returns null.
        val key_address_ip = context.getSharedString("KEY_ADDRESS_IP_CUSTOM_2", defaultServerAddr)
            ?: context.getString(R.string.server_address_default)
        val clientSecret = provideCustomSecret(context, key_address_ip)
        val clientId = provideCustomClient()
        return clientId to clientSecret
    }

    private fun provideCustomClient(): String {
        val token = Secrets()
        // The Secrets lookup is keyed by the package name of the Secrets class itself.
        return token.getKeycloakClientId(Secrets().javaClass.`package`!!.name)
    }

    private fun provideCustomSecret(context: Context, serverAddr: String): String {
        val environment = endpointProvider.provideCurrentEnv(context, serverAddr)
        // DEV, QA and PPROD each have their own secret getter, and any other environment uses the
        // general one.
        val clientSecret = when (environment) {
            Environments.DEV -> {
                val us = Secrets()
                us.getKeycloakClientSecretDev(Secrets().javaClass.`package`!!.name)
            }
            Environments.QA -> {
                val us = Secrets()
                us.getKeycloakClientSecretQa(Secrets().javaClass.`package`!!.name)
            }
            Environments.PPROD -> {
                val us = Secrets()
                us.getKeycloakClientSecretPreprod(Secrets().javaClass.`package`!!.name)
            }
            else -> {
                val us = Secrets()
                us.getKeycloakClientSecret(Secrets().javaClass.`package`!!.name)
            }
        }
        return clientSecret
    }
}
