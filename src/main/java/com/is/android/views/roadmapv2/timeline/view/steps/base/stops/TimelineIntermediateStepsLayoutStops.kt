/*
 * Builds a vertical column of text lines, one for each indication string, and shows or hides all
 * of them together. The caller passes in the label's arrow, and this view rotates it on every fold
 * and unfold. populateView must run first: it rebuilds the lines, keeps the arrow and applies the
 * first state. After that, toggleIntermediateStepsPanel flips the state. setExpanded always
 * changes isExpanded, line visibility and arrow rotation together, so the three never drift apart.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.base.stops

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calberio.instantbase.model.trip.results.step.Step
import com.`is`.android.R

/**
 * The foldable list of a timeline step's intermediate points (one line each, e.g. the directions
 * of a drive or a walk), under the step's "n stops" label whose arrow turns with it.
 */
class TimelineIntermediateStepsLayoutStops @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Kept from the last populateView so that later toggles can rotate it. It is null until then,
     * and while it is null only the lines change.
     */
    private var arrow: ImageView? = null

    /** Whether the list is unfolded. */
    var isExpanded: Boolean = false
        private set

    init {
        orientation = VERTICAL
    }

    /**
     * Lists [indications] of [step] (the previous list is dropped), unfolded when [expanded];
     * [arrow] (if any) points down while folded and up while unfolded.
     */
    fun populateView(step: Step, indications: List<String>?, expanded: Boolean, arrow: ImageView?) {
        this.arrow = arrow
        // Clearing first stops a recycled row from piling up the lines of an earlier step.
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        indications.orEmpty().forEach { indication ->
            val line = inflater.inflate(R.layout.roadmap_v2_timeline_item_intermediate_step_view, this, false) as TextView
            line.text = indication
            addView(line)
        }
        contentDescription = step.getTimelineIntermediateStepsLabel(context)
        setExpanded(expanded)
    }

    /** Folds the list when unfolded, unfolds it when folded. */
    fun toggleIntermediateStepsPanel() {
        setExpanded(!isExpanded)
    }

    /** The line views of the intermediate points, in order. */
    fun stopViews(): List<View> = (0 until childCount).map { getChildAt(it) }

    private fun setExpanded(expanded: Boolean) {
        isExpanded = expanded
        stopViews().forEach { it.visibility = if (expanded) View.VISIBLE else View.GONE }
        arrow?.rotation = if (expanded) 180f else 0f
    }
}
