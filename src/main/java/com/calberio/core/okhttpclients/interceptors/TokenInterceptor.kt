/*
 * Picks an Authorization header for each request. It reads the request's AuthorizationType and
 * prefers the stored user token. It falls back to the public token only for ANY_TOKEN requests
 * when the resource flag allows it, and otherwise sends the request unchanged. The token reads are
 * suspend calls bridged with runBlocking.
 */
package com.calberio.core.okhttpclients.interceptors

import android.content.Context
import com.dropbox.android.external.store4.get
import com.calberio.core.R
import com.calberio.core.utilities.option.orNull
import com.calberio.log.Timber
import com.calberio.repository.core.api.AuthorizationType
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.repository.core.data.token.local
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs each request that may carry a token (see [AuthorizationType]) with the signed-in user's
 * token; while no user is signed in, requests that take any token get the app's public token
 * (when R.bool.use_public_token is on). A request that already has an Authorization header keeps it.
 */
class TokenInterceptor(
    private val repository: TokenRepository,
    private val context: Context,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val type = AuthorizationType.fromRequest(request)
        // Requests that need no token, or that already carry one, skip the token reads entirely.
        if (request.header("Authorization") != null || type == AuthorizationType.NONE) {
            return chain.proceed(request)
        }
        // runBlocking blocks the calling OkHttp thread until the token reads finish.
        val authorization = runBlocking {
            // Any exception while reading the user token counts as having no user token.
            val userToken = runCatching { repository.userToken.get(local()).orNull() }.getOrNull()
            when {
                // The header value is the token type, a space, then the access token, for example
                // "Bearer abc".
                userToken != null -> "${userToken.tokenType} ${userToken.accessToken}"
                // Only ANY_TOKEN requests get the public token; other types without a user token
                // go out with no Authorization header.
                type == AuthorizationType.ANY_TOKEN && context.resources.getBoolean(R.bool.use_public_token) ->
                    runCatching { repository.publicToken.get(Unit) }
                        .onFailure { Timber.w(it, "No public token") }
                        .getOrNull()
                        ?.let { "${it.tokenType} ${it.accessToken}" }
                else -> null
            }
        }
        return chain.proceed(
            if (authorization == null) request
            else request.newBuilder().header("Authorization", authorization).build()
        )
    }
}
