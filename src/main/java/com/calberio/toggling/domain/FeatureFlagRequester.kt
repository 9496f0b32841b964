/*
 * Reads feature flags from a preference override, or else from a boolean resource.
 */
package com.calberio.toggling.domain

import android.content.Context
import android.content.SharedPreferences

/**
 * Answers whether a feature flag is on. A flag is a boolean resource named `flag_<name>` (for
 * example `flag_velib_enable`); a value stored under the same name in the preferences overrides it.
 * An unknown flag is off.
 */
interface FeatureFlagRequester {
    fun isEnabled(flagName: String): Boolean
}

class ResourceFeatureFlagRequester(
    private val context: Context,
    private val prefs: SharedPreferences,
) : FeatureFlagRequester {

    override fun isEnabled(flagName: String): Boolean {
        val key = "flag_$flagName"
        // contains is checked first, so a stored false still overrides a resource set to true.
        if (prefs.contains(key)) return prefs.getBoolean(key, false)
        val resId = context.resources.getIdentifier(key, "bool", context.packageName)
        // getIdentifier gives 0 when no bool resource has this name, so an unknown flag such as
        // flag_unknown reads as off.
        return resId != 0 && context.resources.getBoolean(resId)
    }
}
