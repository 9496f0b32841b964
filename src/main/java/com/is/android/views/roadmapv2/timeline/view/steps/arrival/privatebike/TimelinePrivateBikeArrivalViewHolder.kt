/*
 * Shows the arrival end of a private bike trip in the roadmap timeline: a header with the arrival
 * time and destination and, when the arrival bike park has alternatives, a tappable count of
 * available parks. The delegate builds the holder from a parent and the compose view model, then
 * calls bindItem with the arrival step and the listener. The header label doubles as the vertical
 * anchor the base class asks for.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.arrival.privatebike

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calberio.core.R as CoreR
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.instantbase.model.trip.results.step.PrivateBikeStep
import com.calberio.instantbase.model.trip.results.step.Step
import com.`is`.android.R
import com.`is`.android.sharedextensions.toHtml
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineBaseStepDecoratableViewHolder
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineViewHolderHelper

class TimelinePrivateBikeArrivalViewHolder(
   parent: ViewGroup,
   composeViewModel: ComposeViewModel
) : TimelineBaseStepDecoratableViewHolder(
   LayoutInflater.from(parent.context).inflate(R.layout.roadmap_v2_timeline_item_private_bike_arrival, parent, false),
   composeViewModel
) {

   override fun getDeparturePointYAnchorView(): View = stepHeaderLabel

   private val stepHeaderLabel: TextView = itemView.findViewById(R.id.step_header_arrival_label)
   private val stepHeaderTitle: TextView = itemView.findViewById(R.id.step_header_title)
   private val bikeParkInfoContainer: ConstraintLayout = itemView.findViewById(R.id.layout_arrival_bike_parks)
   private val arrivalBikeParkInfo: TextView = itemView.findViewById(R.id.bike_park_info)
   private val bikeParkDetail: View = itemView.findViewById(R.id.bikeParkDetail)

   fun bindItem(lastStep: Step, timelineListener: RoadmapV2TimelineListener) {
      stepHeaderTitle.text = getHeaderTitle(lastStep)
      // The header is filled for any step type, but the bike park section needs a PrivateBikeStep,
      // so other steps stop here.
      val privateBikeStep = lastStep as? PrivateBikeStep ?: return

      if (privateBikeStep.arrivalBikePark?.alternatives != null && privateBikeStep.arrivalBikePark.alternatives.isNotEmpty()) {
         bikeParkInfoContainer.visibility = View.VISIBLE
         // The chosen bike park plus its alternatives
         val nbBikeParkAlternatives = privateBikeStep.arrivalBikePark.alternatives.size + 1
         // The count is both the plural selector and the format argument, so two alternatives give
         // 3 and pick the plural form for three parks.
         val parkString = itemView.context.resources.getQuantityString(
            CoreR.plurals.arrival_bike_parks_count,
            nbBikeParkAlternatives,
            nbBikeParkAlternatives
         )
         arrivalBikeParkInfo.text = parkString.toHtml()
         // Tapping the detail view hands the whole step to the listener's bike park picker.
         bikeParkDetail.setOnClickListener {
            timelineListener.pickBikeParkAlternatives(privateBikeStep)
         }
      }
   }

   /**
    * Builds the header from the step's destination and arrival hour. A missing destination passes
    * a null name and city to the helper.
    */
   private fun getHeaderTitle(item: Step): CharSequence {
      val toPoint = item.getTo()
      val arrivalTime = item.getArrivalHour()
      val locationName = toPoint?.getName()
      val cityName = toPoint?.getCity()
      return TimelineViewHolderHelper.getDepartureInfos(arrivalTime, locationName, cityName, stepHeaderLabel.context)
   }

   companion object {
      const val CHANGE_BIKE_PARK_REQUEST_CODE = 2600
   }
}
