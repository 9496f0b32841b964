/*
 * Sends screen views and click events to a Matomo server, keeps the user's opt-out choice in
 * SharedPreferences, and mirrors that choice onto the tracker. The constructor builds the tracker
 * once from the values in Secrets. When those values are blank or not numeric, no tracker exists
 * and tracking calls do nothing. Device id, mode, user properties and instance bookkeeping are
 * passed straight to the default delegate.
 */
package com.calberio.matomocollector

import android.content.Context
import android.content.SharedPreferences
import com.calberio.features.PrivacyPolicy
import com.calberio.features.hasFeature
import com.calberio.repository.core.R
import com.calberio.repository.core.Secrets
import com.calberio.sdktagmanager.DefaultSDKTagDelegate
import com.calberio.sdktagmanager.SDKTagDelegate
import com.calberio.sdktagmanager.UserPropertyAction
import com.calberio.sdktagmanager.events.MatomoEvents
import com.calberio.sdktagmanager.tags.ISTag
import com.`is`.android.sharedextensions.isBuiltForProduction
import org.matomo.sdk.Matomo
import org.matomo.sdk.Tracker
import org.matomo.sdk.TrackerBuilder
import org.matomo.sdk.extra.TrackHelper

class MatomoDelegate (
    private val context: Context,
    private val prefs: SharedPreferences,
    private val defaultSDKTagDelegate: DefaultSDKTagDelegate,
) : SDKTagDelegate {
    /**
     * Starts true but is replaced in init by the stored answer. track and isOptedOut read this
     * flag, not the tracker's own opt-out state.
     */
    private var trackingAllowed = true
    /**
     * Stays null when the URL or site id is unusable, so every use is null-checked.
     */
    private var tracker: Tracker? = null
    init{
        // Runs before the tracker is built so it can start already opted out. The second key is
        // the one optIn and optOut write.
        trackingAllowed = hasUserChosenOptIn(
            "com.calberio.tracking.tagManager.didMatomoExplicitlyAcceptOrDeny",
            "com.calberio.tracking.tagManager.MatomoOptedOut",
            hasUserChosenPrivacy()
        )

        val packageName = Secrets::class.java.`package`!!.name
        val address = Secrets().getMatomoApiUrl(packageName)
        // A site id such as "12" parses to 12. A non-numeric value gives null, and no tracker is
        // built.
        val siteId = Secrets().getMatomoSiteId(packageName).toIntOrNull()

        if (address.isNotBlank() && siteId != null) {

            // serverAddress is declared below but has only a getter, so reading it here is
            // allowed. It falls back to the bundled initial address when no custom one is stored.
            tracker = TrackerBuilder.createDefault(address, siteId)
                .setApplicationBaseUrl(serverAddress)
                .build(Matomo.getInstance(context))

            tracker?.isOptOut = !trackingAllowed

            // dispatch immediately in non-production builds
            if(!context.isBuiltForProduction()) {
                tracker?.dispatchTimeout = 0
                tracker?.dispatchInterval = 0
            }
        }
    }

    private val serverAddress: String?
        get() = prefs.getString(
            "KEY_ADDRESS_IP_CUSTOM_2",
            context.getString(R.string.server_address_initial)
        )

    override fun hasUserChosenPrivacy(): Boolean {
        return context.hasFeature(PrivacyPolicy)
    }

    override val isOptedOut: Boolean
        get() = !trackingAllowed

    /**
     * The choice is stored even when no tracker exists, so the next construction still reads it.
     */
    override fun optIn() {
        trackingAllowed = true
        tracker?.isOptOut = false
        with(prefs.edit()) {
            putBoolean("com.calberio.tracking.tagManager.MatomoOptedOut", false)
            apply()
        }
    }

    override fun optOut() {
        trackingAllowed = false
        tracker?.isOptOut = true
        with(prefs.edit()) {
            putBoolean("com.calberio.tracking.tagManager.MatomoOptedOut", true)
            apply()
        }
    }

    override fun track(event: String, type: String?, tags: List<ISTag<*>>) {
        // Copied into a local so the smart cast to non-null holds for the mutable property.
        val tracker = this.tracker
        if (trackingAllowed && tracker != null) {
            if (type == MatomoEvents.EVENT_CLIC.value) {
                // The click name comes from the first tag whose key matches. With no such tag, the
                // name is null.
                val name = tags.find { it.key == MatomoEvents.EVENT_CLIC_NAME.value }?.value?.toString()
                // Hyphens become underscores in the action, so "home-page" is sent as "home_page".
                TrackHelper.track().event(MatomoEvents.EVENT_CLIC.value, event.replace("-", "_")).name(name).with(tracker)
            } else {
                // Any other type, including null, is recorded as a screen view.
                TrackHelper.track().screen(event.replace("-", "_")).with(tracker)
            }
        }
    }

    /**
     * From here down, every member forwards unchanged to the default delegate.
     */
    override val deviceId: String?
        get() = defaultSDKTagDelegate.deviceId

    override fun getMode(mapped: String?): String? {
        return defaultSDKTagDelegate.getMode(mapped)
    }

    override fun getUserProperties(): Map<String, Any> {
        return defaultSDKTagDelegate.getUserProperties()
    }

    override fun hasUserChosenOptIn(
        explicitAnswerKey: String,
        optOutKey: String,
        hasUserChosenPrivacy: Boolean
    ): Boolean {
        return defaultSDKTagDelegate.hasUserChosenOptIn(
            explicitAnswerKey,
            optOutKey,
            hasUserChosenPrivacy
        )
    }

    override fun registerAdditionalInstance(key: String) {
        defaultSDKTagDelegate.registerAdditionalInstance(key)
    }

    override fun removeAdditionalInstances() {
        defaultSDKTagDelegate.removeAdditionalInstances()
    }

    override fun updateUserProperties(value: Map<String, Any>, action: UserPropertyAction) {
        defaultSDKTagDelegate.updateUserProperties(value, action)
    }
}
