package com.`is`.android.views.roadmapv2.timeline.view.steps.obstacles

import android.content.Context
import com.calberio.instantbase.model.trip.results.obstacle.step.WalkPathObstacle
import com.calberio.maps.model.LatLng
import com.calberio.maps.model.MarkerOptions

/** The map marker of an obstacle on a walking path: at its position, titled with its description. */
fun WalkPathObstacle.getMarker(context: Context): MarkerOptions =
    MarkerOptions().position(LatLng(lat, lon)).title(description)
