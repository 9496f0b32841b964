/*
 * STAND-IN for the Mixpanel Android SDK (com.mixpanel.android:mixpanel-android), which no registry
 * reachable here serves. Only the members the app calls. It sends nothing: each instance keeps the
 * events it was given and the people properties in memory.
 */
package com.mixpanel.android.mpmetrics

import android.content.Context
import org.json.JSONObject
import java.util.UUID

class MixpanelAPI private constructor(val token: String) {

    /** The events tracked while not opted out: name and properties. */
    val trackedEvents = mutableListOf<Pair<String, JSONObject?>>()

    private var optedOut = false

    val distinctId: String = UUID.randomUUID().toString()

    val people: People = People()

    fun track(eventName: String, properties: JSONObject?) {
        if (!optedOut) trackedEvents += eventName to properties
    }

    fun optInTracking() {
        optedOut = false
    }

    fun optOutTracking() {
        optedOut = true
    }

    fun hasOptedOutTracking(): Boolean = optedOut

    /** The profile properties of the identified user. */
    class People {
        val properties = mutableMapOf<String, Any?>()

        fun set(name: String, value: Any?) {
            properties[name] = value
        }

        fun setOnce(name: String, value: Any?) {
            if (name !in properties) properties[name] = value
        }

        fun unset(name: String) {
            properties.remove(name)
        }
    }

    companion object {
        private val instances = mutableMapOf<String, MixpanelAPI>()

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context, token: String, trackAutomaticEvents: Boolean): MixpanelAPI =
            instances.getOrPut(token) { MixpanelAPI(token) }
    }
}
