/*
 * Composes the map area of a search screen: an embedded Android map view, a loading overlay drawn
 * over it and, when actions are enabled, corner tools plus a bottom slot. The bottom slot switches
 * between a continue button and an address-pick helper depending on canContinue. Map readiness,
 * continue and bearing reset are reported through onEvent, while locate-me uses its own callback.
 */
package com.calberio.tod.ui.components.map

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.calberio.design.compose.util.primaryAction
import com.calberio.maps.google.compose.MapLoader
import com.calberio.maps.google.compose.rememberMapViewWithLifecycle
import com.calberio.model.maas.data.tod.TodType
import com.calberio.tod.ui.components.AddressPickHelper
import com.calberio.tod.ui.search.TodSearchUiEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun TodMap(
    bearing: Float,
    isMapLoaded: Boolean,
    onLocateMe: () -> Unit,
    todType: TodType,
    modifier: Modifier = Modifier,
    showActions: Boolean = true,
    isDeparture: Boolean = true,
    canContinue: Boolean = false,
    onEvent: (TodSearchUiEvent) -> Unit
) {
    // Remembered so recompositions reuse the same map view instead of creating a new one.
    val mapView = rememberMapViewWithLifecycle()
    val mapScope = rememberCoroutineScope()

    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        // The factory runs only when the AndroidView is first created, so the async map request is
        // made once per created view; with no update block, later parameter changes never reach
        // the map view here.
        AndroidView(
            factory = {
                mapScope.launch(Dispatchers.Main) {
                    // Passes the callback's receiver to the caller inside MapReady, so the caller
                    // gets its map handle through this event.
                    mapView.getMapAsync { onEvent(TodSearchUiEvent.MapReady(this)) }
                }
                mapView.get()
            }
        )
        // Declared after the map inside the Box, so it is drawn on top of it.
        MapLoader(
            isMapLoaded = isMapLoaded,
            modifier = Modifier.fillMaxSize()
        )
        // With showActions false, only the map and its loader are shown.
        if (showActions) {
            SearchTools(
                bearing = bearing,
                onResetBearing = { onEvent(TodSearchUiEvent.BearingReset) },
                modifier = Modifier.align(Alignment.TopEnd),
                onLocateMe = onLocateMe
            )
            // This block and the next use opposite visible flags, so one replaces the other; when
            // canContinue turns true, the helper fades and slides down while the button fades in.
            AnimatedVisibility(
                modifier = Modifier.align(Alignment.BottomCenter),
                visible = canContinue,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Button(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(24.dp, 16.dp)
                        .primaryAction(),
                    onClick = { onEvent(TodSearchUiEvent.Next) },
                    content = ComposableSingletons.continueButtonContent
                )
            }
            AnimatedVisibility(
                modifier = Modifier.align(Alignment.BottomCenter),
                visible = !canContinue,
                enter = fadeIn() + slideInHorizontally { it },
                exit = fadeOut() + slideOutVertically { it }
            ) {
                AddressPickHelper(isDeparture, todType)
            }
        }
    }
}

/**
 * Stacks the locate-me button above the compass button at the end edge, 8 dp apart.
 */
@Composable
private fun SearchTools(
    bearing: Float,
    onResetBearing: () -> Unit,
    modifier: Modifier = Modifier,
    onLocateMe: () -> Unit
) {
    Column(
        modifier =
        modifier
            .padding(24.dp, 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.End
    ) {
        LocationButton(onClick = onLocateMe)
        CompassButton(bearing = bearing, onResetBearing = onResetBearing)
    }
}
