/*
 * Answers OkHttp's 401 challenges by refreshing a token and rebuilding the failed request with a
 * new Authorization header. The refresh path depends on the request's AuthorizationType:
 * user-token requests refresh the stored user token. Any-token requests fall back to the public
 * app token when no user is stored and the use_public_token resource is on. Returning null hands
 * the 401 back to the caller. If a retried request was already rejected while carrying the current
 * user token, the tokens are cleared and a disconnect broadcast is sent.
 */
package com.calberio.core.okhttpclients.interceptors

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.dropbox.android.external.store4.fresh
import com.dropbox.android.external.store4.get
import com.calberio.core.R
import com.calberio.core.util.InvalidRefreshTokenException
import com.calberio.core.utilities.option.orNull
import com.calberio.log.Timber
import com.calberio.model.core.data.token.UserToken
import com.calberio.repository.core.api.AuthorizationType
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.repository.core.data.token.local
import com.`is`.android.sharedextensions.clear

import kotlinx.coroutines.runBlocking

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(
    private val repository: TokenRepository,
    private val context: Context
) : Authenticator {

    /**
     * Calls on this instance run one at a time, and runBlocking holds the OkHttp thread until the
     * refresh returns.
     */
    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? = runBlocking {
        Timber.d("Authenticating for response: $response")
        Timber.d("Challenges: ${response.challenges()}")

        val localToken = repository.userToken.get(local()).orNull()
        // count() is 1 on the first 401, so a refresh is always tried once. If the retry that
        // carries that fresh token also gets 401, count() is 2 and the header equals the stored
        // token, so the user is logged out instead of refreshing in a loop.
        if (localToken != null && localToken.value() == response.request.header("Authorization") && response.count() > 1) {
            repository.userToken.clearAll()
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("INTENT_USER_DISCONNECTED"))
            Timber.d("Error on already auth'd service. Log out user. Abort.")
            // Throwing, rather than returning null, aborts the call with this exception instead of
            // delivering the 401 response.
            throw InvalidRefreshTokenException()
        }
        when (AuthorizationType.fromRequest(response.request)) {
            AuthorizationType.USER_TOKEN_ONLY -> {
                // With no stored user token there is nothing to refresh, so the 401 is passed
                // back.
                if(localToken == null) return@runBlocking null
                val freshToken = repository.userToken.fresh(localToken.refreshToken).orNull()
                    ?: return@runBlocking response.request

                try {
                    response.request.newBuilder()
                        .header("Authorization", freshToken.value())
                        .build()
                } catch (e: Exception) {
                    Timber.w(e)
                    null
                }
            }

            AuthorizationType.ANY_TOKEN -> {
                // Public tokens are only used while no user token is stored and the
                // use_public_token resource flag is true.
                if (localToken == null && context.resources.getBoolean(R.bool.use_public_token)) {// User not-connected yet, try to use public token
                    val publicTokenCall = repository.publicToken

                    val localAppToken = runCatching { publicTokenCall.get(Unit) }.getOrElse {
                        Timber.d("Error on app token refresh. Abort.")
                        return@runBlocking null
                    }

                    // This is the same loop guard as for the user token, but it compares against
                    // the cached public token built as tokenType plus accessToken. On a match it
                    // clears that token instead of logging out.
                    if (("${localAppToken.tokenType} ${localAppToken.accessToken}") == response.request.header("Authorization") && response.count() > 1) {
                        repository.publicToken.clear()
                        Timber.d("Error on app token refresh. Abort.")
                        return@runBlocking null
                    }

                    // A failed public-token refresh returns null, so the 401 reaches the caller.
                    val freshAccessToken = runCatching { publicTokenCall.fresh(Unit) }.getOrElse {
                        Timber.d("Error on app token refresh. Abort.")
                        return@runBlocking null
                    }

                    try {
                        response.request.newBuilder()
                            .header("Authorization", "${freshAccessToken.tokenType} ${freshAccessToken.accessToken}")
                            .build()
                    } catch (e: Exception) {
                        Timber.w(e)
                        null
                    }
                }
                else {
                    // A stored user token takes priority, and when none is stored and public
                    // tokens are disabled, the 401 is passed back.
                    if(localToken == null) return@runBlocking null
                    val freshToken = repository.userToken.fresh(localToken.refreshToken).orNull()
                        ?: return@runBlocking response.request

                    try {
                        response.request.newBuilder()
                            .header("Authorization", freshToken.value())
                            .build()
                    } catch (e: Exception) {
                        Timber.w(e)
                        null
                    }
                }
            }

            else -> response.request
        }
    }

    /**
     * Renders the token the way the Authorization header holds it, for example "Bearer abc".
     */
    private fun UserToken.value(): String = "$tokenType $accessToken"

    /**
     * Counts this response plus its chain of prior responses. A 401 reached after two earlier
     * responses gives 3.
     */
    private fun Response.count(): Int {
        var result = 1
        var response = this.priorResponse
        while (response != null) {
            result++
            response = response.priorResponse
        }
        return result
    }
}
