/*
 * Describes a feature and helps open its results screen. resultArguments packs two places under
 * the ARG_ keys. startRoute hands both places to a navigation use case, which pushes the fragment
 * named by RESULT_FRAGMENT with those arguments.
 */
package com.calberio.features

import androidx.core.os.bundleOf
import com.calberio.features.domain.NavigateToTripSearchFragmentUseCase
import com.calberio.model.core.data.place.Poi
import com.ncapdevi.fragnav.NavController

/**
 * Trip results between two places (com.calberio.route).
 */
object Route : Feature.FeatureInfo {
    override val name: String = "route"
    override val preferenceName: String? = PREFERENCE_NAME
    override val koinModule: String = KOIN_MODULES

    const val PREFERENCE_NAME = "pref_route"
    const val KOIN_MODULES = "com.calberio.route.koin.RouteModules"
    const val RESULT_FRAGMENT = "com.calberio.route.ui.result.ResultFragment"

    const val ARG_FROM = "arg_route_from"
    const val ARG_TO = "arg_route_to"

    /**
     * Both places go into one bundle, so Poi must be a type that bundleOf accepts, or this throws
     * at runtime.
     */
    fun resultArguments(from: Poi, to: Poi) = bundleOf(ARG_FROM to from, ARG_TO to to)

    /** Opens the trip results from [from] to [to]. */
    fun startRoute(navigator: NavigateToTripSearchFragmentUseCase, navController: NavController, from: Poi, to: Poi) =
        navigator(navController, from, to)
}
