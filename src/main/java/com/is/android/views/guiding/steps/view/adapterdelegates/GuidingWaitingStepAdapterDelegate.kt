/*
 * Connects GuidingStep.Waiting list items to GuidingWaitingStepViewHolder in an adapter-delegates
 * adapter. It claims an item by type check, builds each holder with the single ComposeViewModel it
 * was given, and binds by passing on the wrapped WaitingStep.
 */
package com.`is`.android.views.guiding.steps.view.adapterdelegates

import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calberio.design.compose.ui.ComposeViewModel
import com.`is`.android.views.guiding.model.GuidingStep

class GuidingWaitingStepAdapterDelegate(private val composeViewModel: ComposeViewModel) :
    AbsListItemAdapterDelegate<GuidingStep.Waiting, GuidingStep, GuidingWaitingStepViewHolder>() {

    override fun isForViewType(item: GuidingStep, items: List<GuidingStep>, position: Int): Boolean {
        return item is GuidingStep.Waiting
    }

    override fun onCreateViewHolder(parent: ViewGroup): GuidingWaitingStepViewHolder {
        return GuidingWaitingStepViewHolder(parent, composeViewModel)
    }

    override fun onBindViewHolder(
        item: GuidingStep.Waiting,
        viewHolder: GuidingWaitingStepViewHolder,
        list: List<Any>
    ) {
        // The payload list is ignored, so every bind, partial or not, fully rebinds the row.
        viewHolder.bindView(item.step)
    }
}
