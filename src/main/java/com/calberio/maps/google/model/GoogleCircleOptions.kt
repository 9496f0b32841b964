/*
 * Builds Google circle options from the app's CircleOptions, copying every field across.
 */
@file:JvmName("GoogleCircleOptionsKt")

package com.calberio.maps.google.model

import com.calberio.maps.google.ext.toGoogle
import com.calberio.maps.model.CircleOptions

fun CircleOptions.toGoogle(): com.google.android.gms.maps.model.CircleOptions =
    com.google.android.gms.maps.model.CircleOptions().also { options ->
        center?.let { options.center(it.toGoogle()) }
        options.radius(radius)
            .strokeColor(strokeColor)
            .strokeWidth(strokeWidth)
            .fillColor(fillColor)
            .zIndex(zIndex)
            .visible(isVisible)
            .clickable(isClickable)
    }
