/*
 * Holds one popup menu entry: an id, its icon and a string resource for its title.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.base

import android.graphics.drawable.Drawable
import androidx.annotation.StringRes

data class RoadMapPopupMenuItem(val id: Int, val drawable: Drawable, @StringRes val resTitle: Int)
