package com.calberio.features

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.calberio.log.Timber
import com.calberio.model.menu.ActivityRedirector
import com.calberio.model.menu.FeatureRedirector
import com.`is`.android.sharedextensions.getSharedBool
import com.ncapdevi.fragnav.NavController
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.fragnavcontroller.FragNavTransactionOptions
import com.ncapdevi.fragnav.launchActivity
import java.util.HashMap

/**
 * Feature states as read from integer resources: 0 is always off, 1 is on only when the feature's
 * shared preference is true, and 2 is always on.
 */
const val FEATURE_ENABLED = 1
const val FEATURE_DISABLED = 0
const val FEATURE_ACTIVATED = 2

/**
 * Entries are never removed, so the first answer for a feature name is kept for the rest of the
 * process, even if the preference changes later.
 */
private val hasFeatureMap = HashMap<String, Boolean>()

/**
 * Navigate to a new fragment.
 *
 * @param redirector The [FeatureRedirector] to the fragment, and an optional configuration for the
 * FragNav controller.
 */
fun NavController.navigateToFeatureFragment(redirector: FeatureRedirector) {
    redirector(activity)
        .let { (name, args, options) ->
            navigateToFeatureFragment(name, args, options)
        }
}

/**
 * Navigate to a new fragment.
 *
 * @param fragmentName The name of the fragment to instantiate.
 * @param args The arguments passed to the new fragment instance.
 * @param options Additional FragNav options.
 */
@Suppress("UNCHECKED_CAST")
fun NavController.navigateToFeatureFragment(
    fragmentName: String,
    args: Bundle? = null,
    options: FragNavTransactionOptions? = null,
    fragmentResultListener: (NavController.FragmentResultListenerBuilder.() -> Unit)? = null
) {
    Timber.i("Navigation: attempting to navigate to fragment $fragmentName")
    try {
        // If the class is not found, cannot be built with a no-arg constructor, or is not a
        // Fragment, the error is logged and no navigation happens.
        val fragment = getRawFragmentWithName(fragmentName).newInstance() as Fragment
        navigate(
                fragment, args, options, fragmentResultListener
        )
    } catch (e: Exception) {
        Timber.w(e)
    }
}

/**
 * Navigate to a new activity.
 *
 * @param redirector The [ActivityRedirector] to the activity.
 */
fun NavController.navigateToFeatureActivity(redirector: ActivityRedirector) {
    val (name, args) = redirector(activity)
    // Activities always get a bundle, empty when the redirector provides none.
    this.launchActivity(name, args ?: bundleOf())
}

/**
 * Replace current fragment with another, and add the new fragment to the action stack.
 *
 * @param fragmentName The name of the fragment to instantiate.
 * @param args The arguments passed to the new fragment instance.
 * @param options Additional FragNav options.
 */
@Suppress("UNCHECKED_CAST")
fun NavController.replaceToFeatureFragment(
    fragmentName: String,
    args: Bundle? = null,
    options: FragNavTransactionOptions? = null
) {
    Timber.i("Navigation: attempting to replace to fragment $fragmentName")
    try {
        val fragment = getRawFragmentWithName(fragmentName).newInstance() as Fragment
        replace(
                fragment, args, options
        )
    } catch (e: Exception) {
        Timber.w(e)
    }
}

@Deprecated(
    message = "This method force casts things to NavigationFragments, which is dangerous (and useless)",
    replaceWith = ReplaceWith(
        "getRawFragmentWithName"
    )
)
fun getFragmentWithName(name: String): Class<NavigationFragment> =
    Class.forName(name) as Class<NavigationFragment>

@Suppress("UNCHECKED_CAST")
fun getRawFragmentWithName(name: String): Class<Fragment> =
    Class.forName(name) as Class<Fragment>

@Suppress("UNCHECKED_CAST")
fun getActivityWithName(name: String): Class<Activity> =
    Class.forName(name) as Class<Activity>

inline fun <reified T : NavigationFragment> getFragmentWithFullName(name: String): Class<T>? {
    return try {
        Class.forName(name) as? Class<T>
    } catch (e: Exception) {
        null
    }
}

/**
 * Get a fragment class with its name, using the [Context] package name as a prefix, and a instance
 * of T as a type hint.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : NavigationFragment> Context.getAppFragmentWithName(name: String): Class<T>? {
    return try {
        // The name is relative to the app package, so "ui.Foo" resolves to "<packageName>.ui.Foo".
        // A missing class returns null instead of throwing.
        Class.forName(packageName + '.' + name) as? Class<T>
    } catch (e: Exception) {
        null
    }
}

/**
 * Tells whether the feature is available, caching the result per feature name.
 */
fun Context.hasFeature(feature: Feature.FeatureInfo, defaultValue: Boolean = false): Boolean {

    val featureName = feature.name
    var hasFeature: Boolean? = hasFeatureMap[featureName]

    if (hasFeature == null) {

        // When the resource is missing, a true default maps to ACTIVATED, which turns the feature
        // on without reading any preference.
        val state = getAppBuildConfigInt(feature.name, if (defaultValue) FEATURE_ACTIVATED else FEATURE_DISABLED)

        val hasPreference = feature
            .preferenceName?.let {
                // The preference is read only for state 1. For example, state 1 with a false
                // preference gives false, and state 2 gives true whatever the preference holds.
                state == FEATURE_ENABLED && this@hasFeature.getSharedBool(it)
            } ?: false

        hasFeature = (state == FEATURE_ACTIVATED || hasPreference)

        hasFeatureMap[featureName] = hasFeature
    }

    return hasFeature
}

/** Same as [Context.hasFeature], in the form that callers with a context parameter use. */
@JvmName("hasFeatureOf")
fun hasFeature(context: Context, feature: Feature.FeatureInfo, defaultValue: Boolean = false): Boolean =
    context.hasFeature(feature, defaultValue)

fun Context.getAppBuildConfigInt(name : String, defaultValue : Int = FEATURE_DISABLED) : Int =
    try {
        // For "google_maps" this looks up "instant_app_id_feature_google_maps". If that resource
        // is missing, getIdentifier returns 0, getInteger then throws, and the default is used.
        resources.getInteger(resources.getIdentifier("instant_app_id_feature_$name", "integer", packageName))
    }catch (e: Exception) {
        defaultValue
    }
