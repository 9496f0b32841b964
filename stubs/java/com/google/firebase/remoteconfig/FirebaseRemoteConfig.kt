/*
 * Keeps the server, active and default values in three maps; fetchAndActivate copies server into
 * active with no network call and never consults the minimum fetch interval in settings, which
 * Firebase enforces between fetches.
 */
package com.google.firebase.remoteconfig

import android.app.Application
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser

/**
 * STAND-IN for Firebase Remote Config (com.google.firebase:firebase-config is not served here).
 * Only the members that the app calls. Its server side is the values set with [setServerValues] (the start
 * command's -Dstart.remote-config=key=value,...), none by default: a fetch completes successfully and
 * activates them. A key they lack reads from the defaults set with [setDefaultsAsync] (the
 * `<entry><key/><value/></entry>` XML resource); a missing key reads as "" / false / 0.
 */
class FirebaseRemoteConfig private constructor() {

    private val defaults = mutableMapOf<String, String>()
    private val activated = mutableMapOf<String, String>()
    private val server = mutableMapOf<String, String>()
    var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val context = applicationContext() ?: return Tasks.forResult(null)
        val parser = context.resources.getXml(resourceId)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { defaults[it] = parser.text.trim() }
                }
                XmlPullParser.END_TAG -> tag = null
            }
        }
        return Tasks.forResult(null)
    }

    /** Activates the values of the server side; completes with true when they differ from the active ones. */
    fun fetchAndActivate(): Task<Boolean> {
        val changed = activated != server
        activated.clear()
        activated.putAll(server)
        return Tasks.forResult(changed)
    }

    /** The values that the server side holds, activated by the next fetch. */
    fun setServerValues(values: Map<String, String>) {
        server.clear()
        server.putAll(values)
    }

    fun getString(key: String): String = activated[key] ?: defaults[key] ?: ""

    /**
     * Accepts only true, 1, yes and on, ignoring case; Firebase also reads t and y as true.
     */
    fun getBoolean(key: String): Boolean = getString(key).lowercase() in setOf("true", "1", "yes", "on")

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    /** For tests: values as if the server side held them and a fetch had activated them. */
    fun setValuesForTest(values: Map<String, String>) {
        setServerValues(values)
        activated.clear()
        activated.putAll(values)
    }

    companion object {
        private val sharedInstance by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = sharedInstance

        private fun applicationContext(): Context? = runCatching {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application?
        }.getOrNull()
    }
}
