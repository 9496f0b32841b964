/*
 * Creates one GoogleMapView per composition and forwards the lifecycle owner's events to it.
 */
package com.calberio.maps.google.compose

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.calberio.maps.MapView
import com.calberio.maps.google.GoogleMapView

/**
 * A map view remembered across recompositions, whose lifecycle follows the composition's owner.
 */
@Composable
fun rememberMapViewWithLifecycle(): MapView {
    val context = LocalContext.current
    // Created once per composition site and kept across recompositions; the context is read only
    // on the first composition.
    val mapView = remember { GoogleMapView(context) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle, mapView) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Each create receives a new empty Bundle, so no saved map state is restored.
                Lifecycle.Event.ON_CREATE -> mapView.onCreate(Bundle())
                Lifecycle.Event.ON_START -> mapView.onStart()
                Lifecycle.Event.ON_RESUME -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                Lifecycle.Event.ON_STOP -> mapView.onStop()
                Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
                else -> Unit
            }
        }
        // An observer added late is brought up to the current state, so a map composed while
        // resumed still receives onCreate, onStart and onResume.
        lifecycle.addObserver(observer)
        // Leaving the composition or changing owner stops the forwarding; the view gets no further
        // calls from this observer.
        onDispose { lifecycle.removeObserver(observer) }
    }
    return mapView
}
