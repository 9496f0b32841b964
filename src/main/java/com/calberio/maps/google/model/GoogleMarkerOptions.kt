/*
 * Converts the model's MarkerOptions into a new Google MarkerOptions, copying each field one to
 * one. Position and icon are applied only when non-null, so an absent one is left unset on the
 * Google object rather than passed as null.
 */
@file:JvmName("GoogleMarkerOptionsKt")

package com.calberio.maps.google.model

import com.calberio.maps.google.ext.toGoogle
import com.calberio.maps.model.MarkerOptions

fun MarkerOptions.toGoogle(): com.google.android.gms.maps.model.MarkerOptions =
    com.google.android.gms.maps.model.MarkerOptions().also { options ->
        position?.let { options.position(it.toGoogle()) }
        icon?.let { options.icon(it.toGoogle()) }
        options.anchor(anchorU, anchorV)
            .infoWindowAnchor(infoWindowAnchorU, infoWindowAnchorV)
            .title(title)
            .snippet(snippet)
            .zIndex(zIndex)
            .alpha(alpha)
            .rotation(rotation)
            .visible(isVisible)
            .flat(isFlat)
            .draggable(isDraggable)
    }
