/*
 * Provides two identifiers: a random session id made fresh for each UserSession instance, and an
 * app id kept in the given SharedPreferences, which is created and saved on the first request and
 * reused afterwards.
 */
package com.calberio.core.data.session

import android.content.SharedPreferences
import androidx.core.content.edit

import java.util.UUID

data class UserSession(val sharedPreferences: SharedPreferences) {


    val sessionId: String = UUID.randomUUID().toString()

    fun getAppId(): String {
        return sharedPreferences.getString(APP_INSTANCE_PREFERENCES_KEY, null)
            ?: generateAppId(sharedPreferences)
    }

    private fun generateAppId(sharedPreferences: SharedPreferences): String {
        val appId = UUID.randomUUID().toString()

        // With commit set to true the write is synchronous, so the id is persisted before it is
        // returned.
        sharedPreferences.edit(commit = true) {
            putString(APP_INSTANCE_PREFERENCES_KEY, appId)
        }

        return appId
    }

    companion object {
        private const val APP_INSTANCE_PREFERENCES_KEY = "BI-Instance-ID"
    }
}
