/*
 * Mirrors the map camera's bearing into the view model's bearing state on each camera move,
 * writing only when it differs.
 */
package com.calberio.tod.ui.search

import com.calberio.maps.MapKit
import kotlinx.coroutines.flow.update

internal class CameraBearingListener(private val kit: MapKit, private val model: TodSearchViewModel) : MapKit.OnCameraMoveListener
{
    override fun onCameraMove()
    {
        if (kit.cameraPosition.bearing != model.bearing.value) model._bearing.update { kit.cameraPosition.bearing }
    }
}
