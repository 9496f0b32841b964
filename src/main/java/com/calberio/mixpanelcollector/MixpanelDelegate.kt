/*
 * Wraps an optional MixpanelAPI instance and forwards everything that is not specific to Mixpanel
 * to DefaultSDKTagDelegate. trackingAllowed is the single switch for events. It starts from the
 * default delegate's stored answer, and optIn and optOut set it, persist it and pass it on to
 * Mixpanel. When the token is blank there is no instance, so tracking and profile calls return
 * early, while the flag and the preferences still change.
 */
package com.calberio.mixpanelcollector

import android.content.Context
import android.content.SharedPreferences
import com.calberio.features.PrivacyPolicy
import com.calberio.features.hasFeature
import com.calberio.sdktagmanager.DefaultSDKTagDelegate
import com.calberio.sdktagmanager.SDKTagDelegate
import com.calberio.sdktagmanager.UserPropertyAction
import com.calberio.sdktagmanager.tags.ISTag
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

/**
 * The Mixpanel collector, like the Matomo one: events go to the Mixpanel project of
 * R.string.mixpanel_token (none when the token is blank) unless the user opted out; the user
 * properties reach the Mixpanel profile only when R.bool.export_personal_user_properties is set.
 */
class MixpanelDelegate(
    private val context: Context,
    private val prefs: SharedPreferences,
    private val defaultSDKTagDelegate: DefaultSDKTagDelegate,
) : SDKTagDelegate {

    /**
     * This must be declared before mixpanel, because property initializers run in order and the
     * instance's also block reads this flag. If it were declared after, it would still hold false
     * at that point and the instance would always start opted out.
     */
    private var trackingAllowed = hasUserChosenOptIn(EXPLICIT_ANSWER_KEY, OPTED_OUT_KEY, hasUserChosenPrivacy())

    /**
     * The third argument of getInstance means Mixpanel does not start opted out by default. The
     * also block then sets its state explicitly from trackingAllowed.
     */
    private val mixpanel: MixpanelAPI? = context.getString(R.string.mixpanel_token).takeIf { it.isNotBlank() }
        ?.let { MixpanelAPI.getInstance(context, it, false) }
        ?.also { if (trackingAllowed) it.optInTracking() else it.optOutTracking() }

    override fun hasUserChosenPrivacy(): Boolean = context.hasFeature(PrivacyPolicy)

    override val isOptedOut: Boolean
        get() = !trackingAllowed

    override fun optIn() {
        trackingAllowed = true
        mixpanel?.optInTracking()
        prefs.edit().putBoolean(OPTED_OUT_KEY, false).apply()
    }

    override fun optOut() {
        trackingAllowed = false
        mixpanel?.optOutTracking()
        prefs.edit().putBoolean(OPTED_OUT_KEY, true).apply()
    }

    /** The tags are the event's properties, by their keys. */
    override fun track(event: String, type: String?, tags: List<ISTag<*>>) {
        // Both the instance and the flag are required before anything is sent. A later tag with
        // the same key overwrites an earlier one in the JSON, and a null value leaves the key out,
        // as JSONObject.put does.
        val mixpanel = mixpanel ?: return
        if (!trackingAllowed) return
        mixpanel.track(event, JSONObject().apply { tags.forEach { put(it.key, it.value) } })
    }

    /**
     * Returns Mixpanel's distinct id, or the default delegate's device id when there is no
     * Mixpanel instance or no distinct id.
     */
    override val deviceId: String?
        get() = mixpanel?.distinctId ?: defaultSDKTagDelegate.deviceId

    override fun getMode(mapped: String?): String? = defaultSDKTagDelegate.getMode(mapped)

    override fun getUserProperties(): Map<String, Any> = defaultSDKTagDelegate.getUserProperties()

    override fun hasUserChosenOptIn(explicitAnswerKey: String, optOutKey: String, hasUserChosenPrivacy: Boolean): Boolean =
        defaultSDKTagDelegate.hasUserChosenOptIn(explicitAnswerKey, optOutKey, hasUserChosenPrivacy)

    override fun registerAdditionalInstance(key: String) = defaultSDKTagDelegate.registerAdditionalInstance(key)

    override fun removeAdditionalInstances() = defaultSDKTagDelegate.removeAdditionalInstances()

    override fun updateUserProperties(value: Map<String, Any>, action: UserPropertyAction) {
        // The default delegate always receives the update first. The Mixpanel people profile
        // receives it only when there is an instance and the export flag is set. UNSET ignores the
        // property value and removes the name.
        defaultSDKTagDelegate.updateUserProperties(value, action)
        val people = mixpanel?.people ?: return
        if (!context.resources.getBoolean(R.bool.export_personal_user_properties)) return
        value.forEach { (name, property) ->
            when (action) {
                UserPropertyAction.SET -> people.set(name, property)
                UserPropertyAction.SET_ONCE -> people.setOnce(name, property)
                UserPropertyAction.UNSET -> people.unset(name)
            }
        }
    }

    private companion object {
        const val EXPLICIT_ANSWER_KEY = "com.calberio.tracking.tagManager.didMixpanelExplicitlyAcceptOrDeny"
        const val OPTED_OUT_KEY = "com.calberio.tracking.tagManager.MixpanelOptedOut"
    }
}
