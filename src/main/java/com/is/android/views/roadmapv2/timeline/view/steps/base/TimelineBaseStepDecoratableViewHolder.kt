package com.`is`.android.views.roadmapv2.timeline.view.steps.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calberio.design.compose.ui.ComposeViewModel

/**
 * A step row of the roadmap timeline that the timeline decoration draws beside: the departure point
 * at the height of [getDeparturePointYAnchorView], and a point for each intermediate stop at the
 * heights of [getIntermediatesPointsY]. The rows keep the [ComposeViewModel] (theme of their Compose
 * parts) themselves when they use it.
 */
abstract class TimelineBaseStepDecoratableViewHolder(
    itemView: View,
    composeViewModel: ComposeViewModel,
) : RecyclerView.ViewHolder(itemView) {

    /** The view whose vertical centre is the step's departure point on the timeline. */
    abstract fun getDeparturePointYAnchorView(): View

    /** Y of each intermediate stop point, relative to the row; none by default. */
    open fun getIntermediatesPointsY(): IntArray = IntArray(0)

    /** Alpha (0 hidden, 1 shown) of each point of [getIntermediatesPointsY]; none by default. */
    open fun getIntermediatesPointsYVisibility(): FloatArray = FloatArray(0)
}
