/*
 * Starts route planning toward a place, filling in a missing start point first. Each entry point
 * launches a coroutine, shows a toast and stops when the Route feature is absent, and otherwise
 * resolves the origin before handing both ends to Route.startRoute. The origin is an explicit Poi,
 * a fresh device position wrapped as a Poi, or one picked through Search. The fragment helpers
 * take the location client and navigator from Koin and build their scope from the fragment's
 * lifecycle.
 */
package com.calberio.core.util

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.calberio.core.R
import com.calberio.core.util.location.FusedLocationClient
import com.calberio.features.Route
import com.calberio.features.Search
import com.calberio.features.domain.NavigateToTripSearchFragmentUseCase
import com.calberio.features.hasFeature
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.place.Poi
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.ncapdevi.fragnav.NavController
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

fun Context.goTo(
    from: Poi? = null,
    to: Poi,
    navController: NavController,
    scope: CoroutineScope,
    client: FusedLocationClient,
    navigator: NavigateToTripSearchFragmentUseCase,
) {
    scope.launch {
        if (!hasFeature(Route))
            return@launch Toast.makeText(
                    this@goTo,
                    "App missing search feature",
                    Toast.LENGTH_SHORT
            )
                .show()
        // The origin falls back to the user's location; if that also yields null, the coroutine
        // ends silently without starting a route.
        Route.startRoute(navigator, navController, from ?: getUserLocation(to, client) ?: return@launch, to)
    }
}

fun NavigationFragment.launchSearch(destinationPoi: Poi? = null) =
    lifecycleScope.launch(Dispatchers.Main) {
        // The last known position is read only when this resource flag is set; otherwise geo stays
        // null and the search screen supplies the origin.
        val geo: LatLng? = if (resources.getBoolean(R.bool.use_current_location_for_search))
            get<FusedLocationClient>().getLastKnownPosition()
        else null

        // With both a position and a destination, from is left null, so goTo asks for a fresh
        // position instead of reusing this last known one.
        if (geo != null && destinationPoi != null) {
            goTo(to = destinationPoi)
        } else {
            val (origin, destination) = Search.getFromToPoi(
                requireActivity(),
                geo,
                hasDestination = destinationPoi != null,
                destinationPoi = destinationPoi
            )
            goTo(
                from = if (geo == null) origin else null,
                to = destination
            )
        }
    }

fun NavigationFragment.goTo(
    from: Poi? = null,
    to: Poi
) = requireContext().goTo(from, to, findNavController(), CoroutineScope(lifecycleScope.coroutineContext + get<CoroutinesDispatcherProvider>().main), get(), get())

fun Context.goFrom(
    from: Poi,
    scope: CoroutineScope,
    navController: NavController,
    navigator: NavigateToTripSearchFragmentUseCase,
) {
    scope.launch {
        if (!hasFeature(Route))
            Toast.makeText(this@goFrom, "App missing search feature", Toast.LENGTH_SHORT).show()
        else Route.startRoute(
                navigator,
                navController,
                from,
                Search.getPoi(this@goFrom, Search.SearchMode.DESTINATION, from = from)
            )
    }
}

private suspend fun Context.getUserLocation(to: Poi, client: FusedLocationClient): Poi? {
    // A cached fix is accepted up to the cacheTimeout of 30_000, and waiting is capped by the
    // timeout of 300; null means no fix was obtained.
    val position = client.requestPositionNoOlderThan(cacheTimeout = 30_000L, timeout = 300L)
    if (position != null)
        return Poi(
            name = getString(R.string.mypos),
            id = "MY_POSITION",
            latLng = LatLng(position.latitude, position.longitude)
        )
    // Without Search there is no way to pick an origin, so null makes the caller abort.
    if (!hasFeature(Search)) {
        Toast.makeText(this, R.string.error_generic, Toast.LENGTH_SHORT).show()
        return null
    } else
        return Search.getPoi(this, Search.SearchMode.ORIGIN, from = to)
}
