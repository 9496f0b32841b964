/*
 * Classes an OkHttp request, by its encoded path, into the kind of token it may carry.
 */
package com.calberio.repository.core.api

import okhttp3.Request

/**
 * Which token a request may carry. Calls to the token endpoint carry none; calls of the MaaS and
 * user account services need the signed-in user's token; the other backends also take the app's
 * public token.
 */
enum class AuthorizationType {
    NONE,
    USER_TOKEN_ONLY,
    ANY_TOKEN;

    companion object {
        fun fromRequest(request: Request): AuthorizationType {
            val path = request.url.encodedPath
            // Order matters: /token is tested first, so a path such as /v3/users/token is NONE,
            // not USER_TOKEN_ONLY. contains matches /maas/, /user/ or /users/ anywhere in the
            // path.
            return when {
                path.endsWith("/token") -> NONE
                path.contains("/maas/") || path.contains("/user/") || path.contains("/users/") -> USER_TOKEN_ONLY
                else -> ANY_TOKEN
            }
        }
    }
}
