package com.calberio.core.domain

import android.content.Context
import com.calberio.features.Ridesharing
import com.calberio.features.hasFeature
import com.`is`.android.sharedextensions.getIdentifier

/**
 * The parameters that a build of the app sets in its resources (what it offers, names of its
 * profiles); the feature extensions of each part add their own lookups.
 */
object BuildParameterResolver {

    /** Whether the legacy ride sharing is on. */
    fun hasRidesharing(context: Context): Boolean = context.hasFeature(Ridesharing)

    /** Whether the build has network plans (bool resource `has_network_plan`, off when absent). */
    fun hasNetworkPlan(context: Context): Boolean =
        context.getIdentifier("has_network_plan", "bool")?.let { context.resources.getBoolean(it) } ?: false
}
