/*
 * Shows a collapsible disruption header for one timeline step. When the step has both a line and
 * at least one disruption, the header shows the first disruption's icon and title, and a list of
 * all the disruptions goes into an expandable panel; otherwise the whole view is hidden. Every
 * constructor runs initLayout, so the child views are bound before populateView can use them.
 * Whether the panel is open is stored per adapter position in TimelineStates under
 * "disruptions_expanded". Each bind restores that flag on a recycled view, and each click flips it
 * before toggling the panel.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.publictransport

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.`is`.android.R
import com.calberio.design.view.StopsExpandableLayout
import com.calberio.feature.interop.transport.DisruptionPatternAndroidViewFactory
import com.calberio.instantbase.model.disruptions.getDrawable
import com.calberio.instantbase.model.trip.results.step.Step
import com.calberio.sdktagmanager.SDKTagManager
import com.`is`.android.domain.trip.results.step.PTStep
import com.`is`.android.domain.trip.results.step.StepWithLineDisruption
import com.`is`.android.sharedextensions.displayHtmlText
import com.`is`.android.sharedextensions.findParent
import com.`is`.android.tools.Tools
import com.`is`.android.views.guiding.steps.view.GuidingStepCardScrollView
import com.`is`.android.views.roadmapv2.timeline.TimelineStates

class TimelineDisruptionsLayout : LinearLayout {
  /**
   * Read once from a boolean resource when the view is built, and only handed on to the list
   * adapter.
   */
  private val disruptionALaSytral: Boolean = resources.getBoolean(R.bool.roadmap_sytral_disruptions_for_pt)
  private lateinit var stepDisruptionExpandable: StopsExpandableLayout
  private lateinit var stepDisruptionAlertLabel: TextView
  private lateinit var stepDisruptionAlertArrow: ImageView

  constructor(context: Context) : super(context, null, R.attr.timelineDisruptionsStyle) {
    initLayout()
  }

  constructor(context: Context, attrs: AttributeSet) : super(
    context,
    attrs,
    R.attr.timelineDisruptionsStyle
  ) {
    initLayout()
  }

  /**
   * defStyleAttr is ignored, so all three constructors apply the same style attribute.
   */
  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, R.attr.timelineDisruptionsStyle) {
    initLayout()
  }

  private fun initLayout() {
    // Inflating into this view must happen before the lookups, or the lateinit fields stay unset
    // and populateView throws.
    View.inflate(context, R.layout.roadmap_v2_timeline_disruptions_layout, this)
    stepDisruptionAlertLabel = findViewById(R.id.step_alert_traffic_header_label)
    stepDisruptionAlertArrow = findViewById(R.id.step_alert_traffic_header_arrow)
    stepDisruptionExpandable = findViewById(R.id.step_disruptions_expandable)
  }

  /**
   * Gives null when the step is not a PTStep or has no disruptions; only the first disruption's
   * criticity is read.
   */
  internal fun getStepDisruptionCriticity(step:Step): String? {
    return (step as? PTStep)?.disruptions?.firstOrNull()?.criticity
  }

  fun populateView(
    step: Step,
    timelineStates: TimelineStates,
    adapterPos: Int,
    tagManager: SDKTagManager,
    patternViewFactory: DisruptionPatternAndroidViewFactory?,
    activity: ComponentActivity?
  ) {
    stepDisruptionExpandable.arrowView = stepDisruptionAlertArrow
    // Clearing first stops a recycled view from stacking a second list on top of one from an
    // earlier bind.
    stepDisruptionExpandable.removeAllViews()
    // Applies the stored panel state for this position on every bind; a position with no stored
    // value starts collapsed.
    if (timelineStates.getStateBoolean(adapterPos, "disruptions_expanded", false)) {
      stepDisruptionExpandable.expand(false, false)
    } else {
      stepDisruptionExpandable.collapse(false, false)
    }
    val disruptions = (step as? StepWithLineDisruption)?.disruptions
    val line = (step as? StepWithLineDisruption)?.line
    // Both a line and a non-empty disruption list are needed to show anything; if either is
    // missing the view is set to GONE.
    if (line != null){
      if (!disruptions.isNullOrEmpty()) {
        visibility = View.VISIBLE
        val disruption = disruptions.first()

        stepDisruptionAlertLabel.setCompoundDrawablesWithIntrinsicBounds(
          disruption.getDrawable(),
          0,
          0,
          0
        )

        stepDisruptionAlertLabel.compoundDrawablePadding =
          Tools.convertDpToPixel(12f, context).toInt()

        stepDisruptionAlertLabel.displayHtmlText(disruption.title)
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager= LinearLayoutManager(context)
        // The adapter gets the full disruption list, while the header above shows only the first
        // entry.
        recyclerView.adapter= DisruptionsRecyclerViewAdapter(context,disruptions,disruptionALaSytral,patternViewFactory,activity,line)

        stepDisruptionExpandable.addView(recyclerView)
      } else {
        visibility = View.GONE
      }
    }
    else {
      visibility = View.GONE
    }

    // The listener is replaced on every bind, so it always holds the current step and adapter
    // position.
    setOnClickListener {
      // Tracking runs only when going from collapsed to expanded, because the flag is read before
      // toggleDisruptionsAlertPannel flips it.
      if (!timelineStates.getStateBoolean(adapterPos, "disruptions_expanded", false)) {
        tagManager.track {
          getStepDisruptionCriticity(step)
        }
      }
      toggleDisruptionsAlertPannel(adapterPos, timelineStates)
    }
  }

  private fun toggleDisruptionsAlertPannel(adapterPos: Int, timelineStates: TimelineStates) {
    // The stored flag is flipped before the panel toggles. The two stay in step only while the
    // panel still matches the state applied at bind.
    timelineStates.storeState(
      adapterPos,
      "disruptions_expanded",
      !timelineStates.getStateBoolean(adapterPos, "disruptions_expanded", false)
    )
    stepDisruptionExpandable.toggle(false) {
      // Nudge the enclosing scroll view once the panel has been toggled
      val scroll =
        stepDisruptionExpandable.findParent(GuidingStepCardScrollView::class.java).firstOrNull()
      // If there is no such ancestor, scroll is null and nothing is posted.
      scroll?.post {
        scroll.smoothScrollBy(0, 10)
      }
    }
  }
}
