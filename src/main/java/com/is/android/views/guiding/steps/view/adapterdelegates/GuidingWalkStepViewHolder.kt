/*
 * Extends the basic guiding step holder for walk rows. After the shared bind, it turns the
 * overflow control into an itinerary button when the current network lists the step's mode among
 * its external guidance modes. It then sets the destination stop's name as the subtitle.
 */
package com.`is`.android.views.guiding.steps.view.adapterdelegates

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import com.calberio.core.R as CoreR
import com.calberio.design.R
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdktagmanager.SDKTagManager
import com.`is`.android.views.guiding.model.GuidingStep
import com.`is`.android.views.roadmapv2.timeline.TimelineStates
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineViewHolderHelper

open class GuidingWalkStepViewHolder(parent: ViewGroup, composeViewModel: ComposeViewModel) :
    GuidingBasicStepViewHolder(parent, composeViewModel) {

    fun bindItem(
        step: GuidingStep.Walk,
        timelineStates: TimelineStates,
        itineraryClickListener: GuidingBasicStepAdapterDelegate.ItineraryClickListener?,
        appNetworkManager: AppNetworkManager,
        sdkTagManager: SDKTagManager,
    ) {
        // The base bind must run first, so that the walk-specific button and subtitle below
        // overwrite what it set on the shared views.
        super.bindItem(step, timelineStates, sdkTagManager)

        with(itemView.context) {
            val isItineraryButtonShown =
                appNetworkManager.network.externalGuidanceModes.contains(step.mode)
            stepOverflow.run {
                // Both conditions must hold. If stepOverflow is not a MaterialButton, or the mode
                // is not listed, this block leaves the overflow exactly as the base bind left it.
                if (this is MaterialButton && isItineraryButtonShown) {
                    isVisible = true
                    text = getText(CoreR.string.guiding_steps_item_itinerary)
                    // The tap hands this row's step to the listener. The safe call turns the tap
                    // into a no-op when no listener was given.
                    setOnClickListener { itineraryClickListener?.onStepActionClicked(step) }
                    setIconResource(R.drawable.ic_exit_app_black_24dp)
                    iconTint = ColorStateList.valueOf(Color.WHITE)
                }
            }
        }

        stepSubtitle.text = TimelineViewHolderHelper.formatSubtitle(step.toStop.displayName, stepSubtitle.context)
        // Runs after the text is set, so the subtitle is hidden whenever formatting yields empty
        // text.
        TimelineViewHolderHelper.hideTextViewIfEmpty(stepSubtitle)
    }

    /**
     * The empty override makes walk rows skip the frame-layout move that the base holder defines.
     */
    override fun moveStepFrameLayout() {}
}
