/*
 * Adapter delegate for TimelinePriceAdapterItem rows. It holds the timeline state, listener, tag
 * manager and hosting fragment shared by every row, and creates TimelineFooterPriceHolder
 * instances with the two click callbacks. On each bind it passes the item's fare zone, pricing,
 * fare list and journey type, together with the shared objects, into the holder's bind.
 */
package com.`is`.android.views.roadmapv2.timeline.view.footers.price

import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calberio.instantbase.model.roadmapv2.timeline.TimelineAdapterItem
import com.calberio.instantbase.model.trip.JourneyFareInformation
import com.calberio.instantbase.model.trip.results.PricingInformation
import com.calberio.sdktagmanager.SDKTagManager
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener
import com.`is`.android.views.roadmapv2.timeline.TimelineStates
import com.`is`.android.views.roadmapv2.timeline.model.footer.TimelinePriceAdapterItem
import com.ncapdevi.fragnav.NavigationFragment

class TimelinePriceAdapterDelegate(
    private val timelineStates: TimelineStates,
    private val timelineListener: RoadmapV2TimelineListener,
    private val onPricingInformationClickListener: (PricingInformation) -> Unit,
    private val onBuyTitleClickListener: (List<JourneyFareInformation>) -> Unit,
    private val sdkTagManager: SDKTagManager,
    private val fragment: NavigationFragment
) : AbsListItemAdapterDelegate<TimelinePriceAdapterItem, TimelineAdapterItem, TimelineFooterPriceHolder>() {

    override fun isForViewType(item: TimelineAdapterItem, items: List<TimelineAdapterItem>, position: Int): Boolean {
        return item is TimelinePriceAdapterItem
    }

    /**
     * Every new holder gets the same two callbacks; per-item data reaches it only through bind.
     */
    public override fun onCreateViewHolder(parent: ViewGroup): TimelineFooterPriceHolder =
        TimelineFooterPriceHolder(parent, onPricingInformationClickListener, onBuyTitleClickListener)

    override fun onBindViewHolder(item: TimelinePriceAdapterItem, viewHolder: TimelineFooterPriceHolder, list: List<Any>) {
        // The payload list is ignored, so every bind, partial or not, rebuilds the whole footer
        // from the item.
        viewHolder.bind(timelineStates, timelineListener, item.farezone, item.pricing, item.fareInformations, sdkTagManager, fragment, item.journeyType)
    }
}
