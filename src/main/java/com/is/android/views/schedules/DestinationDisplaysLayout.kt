/*
 * A vertical column of plain text lines, rebuilt from a list of strings on each
 * setDestinationDisplays call.
 */
package com.`is`.android.views.schedules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible

/**
 * The destinations that the departures of a timetable show on the vehicle, one line each, hidden
 * when there are none.
 */
class DestinationDisplaysLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setDestinationDisplays(displays: List<String>) {
        // Old lines are removed first, so each call replaces the list. An empty list leaves no
        // children and hides the layout.
        removeAllViews()
        displays.forEach { addView(TextView(context).apply { text = it }) }
        isVisible = displays.isNotEmpty()
    }
}
