/*
 * Turns two places into a push of the route results fragment, named by its class string, with
 * arguments from Route.resultArguments; the class is called as a function.
 */
package com.calberio.features.domain

import com.calberio.features.Route
import com.calberio.features.navigateToFeatureFragment
import com.calberio.model.core.data.place.Poi
import com.ncapdevi.fragnav.NavController

/**
 * Pushes the trip results screen for a trip from one place to another.
 */
class NavigateToTripSearchFragmentUseCase {
    operator fun invoke(navController: NavController, from: Poi, to: Poi) {
        navController.navigateToFeatureFragment(Route.RESULT_FRAGMENT, Route.resultArguments(from, to))
    }
}
