/*
 * Gives Java callers a callback-based entry to the suspending place search, under a fixed class
 * name for Java imports.
 */
@file:JvmName("TripSearchJavaCompatKt")

package com.`is`.android.views.trip.search

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.calberio.features.Search
import com.calberio.model.core.data.place.Poi
import kotlinx.coroutines.launch

/**
 * Opens the place search from Java code and hands the picked place to [onPoiSelected], on the
 * main thread, while the activity lives.
 */
fun ComponentActivity.launchSearch(
    onPoiSelected: (Poi) -> Unit,
    mode: Search.SearchMode = Search.SearchMode.SEARCH
) {
    // The coroutine is cancelled when the activity is destroyed, so the callback never runs after
    // that.
    lifecycleScope.launch {
        onPoiSelected(Search.getPoi(this@launchSearch, mode))
    }
}
