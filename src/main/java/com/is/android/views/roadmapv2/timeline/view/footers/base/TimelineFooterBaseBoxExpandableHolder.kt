/*
 * Builds a footer row as a TimelineFooterItemBoxExpandable created in code and binds it in a
 * single call. bindItem fills the header texts and card, then puts the given details view into the
 * expandable layout. It restores the folded or unfolded state from TimelineStates, keyed by the
 * row's bindingAdapterPosition and type. Taps on the card or arrow flip that stored flag and the
 * layout together, so the next bind of the same position restores what the user left.
 */
package com.`is`.android.views.roadmapv2.timeline.view.footers.base

import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calberio.sdktagmanager.SDKTagManager
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener
import com.`is`.android.views.roadmapv2.timeline.TimelineStates

/**
 * A footer row of the roadmap timeline shown as a box that unfolds its details; whether it is
 * unfolded is kept in the timeline states under the row's position and the footer's type.
 */
open class TimelineFooterBaseBoxExpandableHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    TimelineFooterItemBoxExpandable(parent.context).apply {
        /**
         * The box is built without a parent, so it gets full width and content height here before
         * the RecyclerView adds it.
         */
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
) {

    // itemView is always the box passed to the constructor, so this cast holds.
    val timelineFooterItemBoxExpandable: TimelineFooterItemBoxExpandable = itemView as TimelineFooterItemBoxExpandable

    /**
     * Shows [title], the header's [icon], [description] and [price] (each hidden when empty) on a
     * [backgroundColor] card (none when [isContentTransparent]); [expandedView] is the box's
     * details, folded or not as the row was left, and the first unfolding is tracked under [type].
     * The action button shows [buyTitleString] and runs [onBuyTitleClickListener]; without a title
     * it is hidden.
     */
    fun bindItem(
        timelineStates: TimelineStates,
        timelineListener: RoadmapV2TimelineListener,
        type: String,
        title: String,
        description: String,
        price: String?,
        @DrawableRes icon: Int,
        @ColorRes backgroundColor: Int,
        isContentTransparent: Boolean,
        expandedView: View?,
        hasPricingInformation: Boolean,
        sdkTagManager: SDKTagManager,
        buyTitleString: String?,
        onBuyTitleClickListener: () -> Unit,
    ) {
        val binding = timelineFooterItemBoxExpandable.binding
        val context = itemView.context
        binding.title.text = title
        binding.titleInfoIcon.visibility = if (hasPricingInformation) View.VISIBLE else View.GONE
        binding.headerIcon.setImageResource(icon)
        binding.headerText.text = description
        binding.headerText.visibility = if (description.isEmpty()) View.GONE else View.VISIBLE
        binding.headerValue.text = price
        binding.headerValue.visibility = if (price.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A transparent card drops its background entirely, and backgroundColor is then never
        // read.
        if (isContentTransparent) {
            binding.headerCard.background = null
        } else {
            binding.headerCard.setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
        }

        val expandable = binding.expandableLayout
        // A recycled row still holds the details of its previous item, so they are removed before
        // anything is added.
        expandable.removeAllViews()
        // Captured once per bind; both the restore and the tap handler use this position, so the
        // state stays tied to the position the item was bound at.
        val position = bindingAdapterPosition
        // Without details the arrow is hidden and the card's old click listener is cleared, so
        // tapping the header does nothing.
        if (expandedView == null) {
            binding.headerArrow.visibility = View.GONE
            binding.headerCard.setOnClickListener(null)
            expandable.collapse(false, false)
        } else {
            expandable.addView(expandedView)
            binding.headerArrow.visibility = View.VISIBLE
            // When nothing is stored yet the flag reads as false, so a box first opens folded.
            if (timelineStates.getStateBoolean(position, type, false)) {
                expandable.expand(false, false)
            } else {
                expandable.collapse(false, false)
            }
            val toggle = View.OnClickListener {
                // The flag is read at tap time, not taken from the bind, so repeated taps
                // alternate.
                val expanded = timelineStates.getStateBoolean(position, type, false)
                // Every change from folded to unfolded sends a tracking event under type; folding
                // sends none.
                if (!expanded) sdkTagManager.track { mixpanel(type) }
                timelineStates.toggleStateBoolean(position, type, expanded)
                // The stored flag and the view are flipped in the same tap.
                expandable.toggle(true)
            }
            binding.headerCard.setOnClickListener(toggle)
            binding.headerArrow.setOnClickListener(toggle)
        }

        // Only null hides the button; an empty title still shows it, and the click listener is set
        // either way.
        binding.primaryButton.visibility = if (buyTitleString == null) View.GONE else View.VISIBLE
        binding.primaryButton.text = buyTitleString
        binding.primaryButton.setOnClickListener { onBuyTitleClickListener() }
    }
}
