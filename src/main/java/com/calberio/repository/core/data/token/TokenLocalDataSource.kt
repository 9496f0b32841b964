/*
 * Persists the two tokens in SharedPreferences as JSON and mirrors each in a MutableStateFlow, so
 * readers observe changes without touching storage. Every write or delete updates preferences
 * first and then the flow.
 */
package com.calberio.repository.core.data.token

import android.content.SharedPreferences
import com.google.gson.Gson
import com.calberio.core.utilities.option.Option
import com.calberio.core.utilities.option.toOption
import com.calberio.model.core.data.token.AppToken
import com.calberio.model.core.data.token.UserToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** Keeps the app token and the user token in the app's preferences, as JSON. */
class TokenLocalDataSource(private val preferences: SharedPreferences) {

    private val gson = Gson()

    /**
     * Both flows start from what preferences hold at construction. Only this class's methods
     * update them afterwards, so preference changes made elsewhere are not seen.
     */
    private val appToken = MutableStateFlow(read(KEY_APP_TOKEN, AppToken::class.java))
    private val userToken = MutableStateFlow(read(KEY_USER_TOKEN, UserToken::class.java).toOption())

    fun readAppToken(): Flow<AppToken?> = appToken

    fun writeAppToken(token: AppToken) {
        write(KEY_APP_TOKEN, token)
        appToken.value = token
    }

    fun deleteAppToken() {
        preferences.edit().remove(KEY_APP_TOKEN).apply()
        appToken.value = null
    }

    /** The user token, [Option.None] when no user is signed in. */
    fun readUserToken(): Flow<Option<UserToken>> = userToken

    /**
     * Reads the flow's current value synchronously, and None gives null.
     */
    fun currentUserToken(): UserToken? = (userToken.value as? Option.Some)?.data

    fun writeUserToken(token: UserToken) {
        write(KEY_USER_TOKEN, token)
        userToken.value = Option.Some(token)
    }

    fun deleteUserToken() {
        preferences.edit().remove(KEY_USER_TOKEN).apply()
        userToken.value = Option.None
    }

    /**
     * Malformed JSON yields null instead of throwing, so a stored value that no longer parses
     * reads as no token.
     */
    private fun <T> read(key: String, type: Class<T>): T? =
        preferences.getString(key, null)?.let { runCatching { gson.fromJson(it, type) }.getOrNull() }

    private fun write(key: String, value: Any) {
        // apply commits to memory at once and writes to disk in the background, so nothing here
        // waits for storage.
        preferences.edit().putString(key, gson.toJson(value)).apply()
    }

    companion object {
        private const val KEY_APP_TOKEN = "KEY_APP_TOKEN"
        private const val KEY_USER_TOKEN = "KEY_USER_TOKEN"
    }
}
