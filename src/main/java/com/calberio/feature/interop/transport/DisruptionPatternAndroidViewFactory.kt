/*
 * Returns nothing; the views are added to the container, built with the activity and the line.
 */
package com.calberio.feature.interop.transport

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import com.calberio.model.core.data.transport.Line

/**
 * Adds to [container] one view per disruption pattern (the affected part of the [line]).
 */
interface DisruptionPatternAndroidViewFactory {
    fun applyTo(activity: ComponentActivity, container: ViewGroup, patterns: List<String>, line: Line)
}
