/*
 * Defines the contract every analytics collector fulfils. SDKTagManager looks one up per Collector
 * kind and passes it the event and tags built for it.
 */
package com.calberio.sdktagmanager

import com.calberio.sdktagmanager.tags.ISTag

/**
 * One analytics collector (Matomo, Mixpanel, Batch, Contentsquare, BI, ...). The SDKTagManager
 * hands it the events meant for it; a collector that is opted out records nothing.
 */
interface SDKTagDelegate {
    val isOptedOut: Boolean
    val deviceId: String?

    fun hasUserChosenPrivacy(): Boolean
    fun optIn()
    fun optOut()
    /**
     * type may be null; tags hold ISTag values of any type argument.
     */
    fun track(event: String, type: String?, tags: List<ISTag<*>>)
    /**
     * Maps a transport mode to the form this collector sends, or null.
     */
    fun getMode(mapped: String?): String?
    fun getUserProperties(): Map<String, Any>
    /**
     * The two keys name the preference entries for the explicit answer and for the opt-out; the
     * boolean settles the case with no answer.
     */
    fun hasUserChosenOptIn(explicitAnswerKey: String, optOutKey: String, hasUserChosenPrivacy: Boolean): Boolean
    fun registerAdditionalInstance(key: String)
    fun removeAdditionalInstances()
    /**
     * The action chooses between replacing, keeping existing values or removing the keys.
     */
    fun updateUserProperties(value: Map<String, Any>, action: UserPropertyAction)
}

/**
 * How updateUserProperties changes the user properties: SET replaces values, SET_ONCE keeps the
 * ones already there, UNSET removes the keys.
 */
enum class UserPropertyAction {
    SET,
    SET_ONCE,
    UNSET
}
