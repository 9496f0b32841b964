/*
 * Gives a collector the state the other collectors also need, kept in SharedPreferences and in two
 * in-memory collections, each guarded by its own lock. The device id and consent answers persist
 * in preferences, while user properties and instance keys last only as long as this object. The
 * track, opt-in and opt-out calls do nothing here, and isOptedOut stays false.
 */
package com.calberio.sdktagmanager

import android.content.SharedPreferences
import com.calberio.sdktagmanager.tags.ISTag
import java.util.UUID

/**
 * What the collectors share: the device id, the user properties, the consent rules and the extra
 * instances. It sends nothing itself.
 */
class DefaultSDKTagDelegate(private val prefs: SharedPreferences) : SDKTagDelegate {

    /**
     * Keeps insertion order. Reads copy it under its lock, so callers get a snapshot that later
     * updates do not change.
     */
    private val userProperties = linkedMapOf<String, Any>()
    /**
     * A set, so a key registered twice is kept once.
     */
    private val additionalInstances = linkedSetOf<String>()

    override val isOptedOut: Boolean = false

    /**
     * A random id made on first use and kept in the preferences.
     */
    override val deviceId: String?
        get() = prefs.getString(KEY_DEVICE_ID, null) ?: UUID.randomUUID().toString().also {
            // Stored before the id is returned, so later reads find this id and do not make a new
            // one.
            prefs.edit().putString(KEY_DEVICE_ID, it).apply()
        }

    /**
     * Always false, so hasUserChosenOptIn callers pass their own answer.
     */
    override fun hasUserChosenPrivacy(): Boolean = false

    override fun optIn() = Unit

    override fun optOut() = Unit

    override fun track(event: String, type: String?, tags: List<ISTag<*>>) = Unit

    /**
     * Modes are sent in lower case.
     */
    override fun getMode(mapped: String?): String? = mapped?.lowercase()

    /**
     * A copy taken under the lock that updateUserProperties holds while writing.
     */
    override fun getUserProperties(): Map<String, Any> = synchronized(userProperties) { userProperties.toMap() }

    /**
     * Tracking is allowed when the user answered and did not opt out; without an answer it is allowed
     * only when the app asks for no privacy choice.
     */
    override fun hasUserChosenOptIn(explicitAnswerKey: String, optOutKey: String, hasUserChosenPrivacy: Boolean): Boolean {
        // An answer counts when the explicit key is true, or when the opt-out key has ever been
        // written, whatever its value.
        val answered = prefs.getBoolean(explicitAnswerKey, false) || prefs.contains(optOutKey)
        // Answered with opt-out false gives true, and answered with opt-out true gives false. With
        // no answer and hasUserChosenPrivacy true, the result is false.
        return if (answered) !prefs.getBoolean(optOutKey, false) else !hasUserChosenPrivacy
    }

    override fun registerAdditionalInstance(key: String) {
        synchronized(additionalInstances) { additionalInstances.add(key) }
    }

    override fun removeAdditionalInstances() {
        // Clears every registered key at once; nothing removes a single one.
        synchronized(additionalInstances) { additionalInstances.clear() }
    }

    /**
     * A copy taken under the lock, so iterating it cannot clash with a registration.
     */
    val additionalInstanceKeys: Set<String>
        get() = synchronized(additionalInstances) { additionalInstances.toSet() }

    override fun updateUserProperties(value: Map<String, Any>, action: UserPropertyAction) {
        // The whole update runs under one lock, so a reader never sees half of a putAll.
        synchronized(userProperties) {
            when (action) {
                UserPropertyAction.SET -> userProperties.putAll(value)
                // A key already present keeps its value: with registered=false stored, SET_ONCE of
                // registered=true leaves false.
                UserPropertyAction.SET_ONCE -> value.forEach { (key, v) -> userProperties.putIfAbsent(key, v) }
                // Only the keys of value are used; its values are ignored.
                UserPropertyAction.UNSET -> value.keys.forEach { userProperties.remove(it) }
            }
        }
    }

    private companion object {
        /**
         * Preference key that keeps the device id from one launch to the next.
         */
        const val KEY_DEVICE_ID = "com.calberio.tracking.tagManager.deviceId"
    }
}
