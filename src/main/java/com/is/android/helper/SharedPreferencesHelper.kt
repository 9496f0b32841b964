/*
 * Static access to stored preferences and to the user's token, for code that Koin does not build.
 */
package com.`is`.android.helper

import android.content.SharedPreferences
import com.calberio.repository.core.data.token.TokenLocalDataSource
import org.koin.core.context.GlobalContext

/**
 * Stored settings and the signed-in user's token, for the Java code that has no Koin of its own.
 */
object SharedPreferencesHelper {

    /**
     * Looked up on every use; null when Koin is not started or declares no TokenLocalDataSource,
     * and the token calls then return null or do nothing.
     */
    private val tokens: TokenLocalDataSource?
        get() = GlobalContext.getOrNull()?.getOrNull<TokenLocalDataSource>()

    fun setFloatPreference(preferences: SharedPreferences, key: String, value: Float) {
        // apply writes in the background, so the value is visible in memory at once but may not be
        // on disk yet.
        preferences.edit().putFloat(key, value).apply()
    }

    /** The access token of the signed-in user, or null when no user is signed in. */
    fun getAccessTokenOrNull(): String? = tokens?.currentUserToken()?.accessToken

    /** Forgets the signed-in user's token. */
    fun userDisconnected() {
        tokens?.deleteUserToken()
    }
}
