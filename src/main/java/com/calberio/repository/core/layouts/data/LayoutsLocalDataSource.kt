/*
 * Keeps the backend's last layout update text in SharedPreferences under one key: a missing key
 * reads as an empty string, and writes and removals use apply, so reads see them at once while the
 * disk write happens later.
 */
package com.calberio.repository.core.layouts.data

import android.content.SharedPreferences

/**
 * Remembers when the layouts were last fetched ([lastLayoutUpdate], as the backend sent it), so
 * the next request only asks for what changed since; empty when never fetched.
 */
class LayoutsLocalDataSource(private val preferences: SharedPreferences) {

    var lastLayoutUpdate: String
        get() = preferences.getString(KEY_LAST_LAYOUT_UPDATE, null).orEmpty()
        set(value) = preferences.edit().putString(KEY_LAST_LAYOUT_UPDATE, value).apply()

    fun clearLastUpdate() {
        preferences.edit().remove(KEY_LAST_LAYOUT_UPDATE).apply()
    }

    companion object {
        private const val KEY_LAST_LAYOUT_UPDATE = "KEY_LAST_LAYOUT_UPDATE"
    }
}
