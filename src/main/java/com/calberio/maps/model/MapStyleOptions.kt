/*
 * Wraps style JSON as text; loadRawResourceStyle reads a raw resource whole through a buffered
 * reader that use closes, even on failure.
 */
package com.calberio.maps.model

import android.content.Context
import androidx.annotation.RawRes

/**
 * A map style as the JSON text of the style rules.
 */
data class MapStyleOptions(val json: String) {
    companion object {
        fun loadRawResourceStyle(context: Context, @RawRes resourceId: Int): MapStyleOptions =
            context.resources.openRawResource(resourceId).bufferedReader().use { MapStyleOptions(it.readText()) }
    }
}
