/*
 * Delegate and holder for walk and wait steps. The delegate accepts any WalkStep or WaitingStep
 * and inflates the shared step layout through view binding. It then hands the step to the holder's
 * bind, which fills the header, the destination and the duration, and hides the duration when it
 * is not positive. Every rebind redraws the whole row from the step alone.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.walk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.instantbase.model.roadmapv2.timeline.TimelineAdapterItem
import com.calberio.instantbase.model.trip.results.step.Step
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.`is`.android.databinding.RoadmapV2TimelineItemStepViewBinding
import com.`is`.android.domain.trip.results.step.WaitingStep
import com.`is`.android.domain.trip.results.step.WalkStep
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineBaseStepDecoratableViewHolder
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineViewHolderHelper

/** Timeline rows of the walks and waits of a journey. */
class TimelineWalkStepAdapterDelegate(private val composeViewModel: ComposeViewModel) :
    AbsListItemAdapterDelegate<Step, TimelineAdapterItem, TimelineWalkStepViewHolder>() {

    /**
     * Both step kinds share one holder and one layout. The delegate's item type is Step, so
     * onBindViewHolder can receive either kind.
     */
    override fun isForViewType(item: TimelineAdapterItem, items: List<TimelineAdapterItem>, position: Int): Boolean =
        item is WalkStep || item is WaitingStep

    override fun onCreateViewHolder(parent: ViewGroup): TimelineWalkStepViewHolder =
        TimelineWalkStepViewHolder(RoadmapV2TimelineItemStepViewBinding.inflate(LayoutInflater.from(parent.context), parent, false), composeViewModel)

    override fun onBindViewHolder(item: Step, viewHolder: TimelineWalkStepViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }
}

/** Timeline row of a walk or a wait: where and when it starts, where it leads ("Walk to <stop>"), its duration. */
class TimelineWalkStepViewHolder(private val binding: RoadmapV2TimelineItemStepViewBinding, composeViewModel: ComposeViewModel) :
    TimelineBaseStepDecoratableViewHolder(binding.root, composeViewModel) {

    override fun getDeparturePointYAnchorView(): View = binding.stepHeaderTitle

    fun bind(step: Step) {
        val context = itemView.context
        // The header depends on the base holder's getShowPMRIcons value as well as on the step. A
        // change to that value therefore shows only after a rebind.
        binding.stepHeaderTitle.text = TimelineViewHolderHelper.formatHeaderTitle(step, getShowPMRIcons(), context)
        TimelineViewHolderHelper.hideTextViewIfEmpty(binding.stepHeaderTitle)
        binding.stepSubtitle.text = TimelineViewHolderHelper.formatDestination(step, context.resources)
        val duration = step.timelineDurationInSec
        // Only a positive duration is shown. A walk or wait of 0 s hides the view, although its
        // text is still set.
        binding.stepDuration.visibility = if (duration > 0) View.VISIBLE else View.GONE
        binding.stepDuration.text = TimelineViewHolderHelper.formatDuration(duration, context.resources)
    }
}
