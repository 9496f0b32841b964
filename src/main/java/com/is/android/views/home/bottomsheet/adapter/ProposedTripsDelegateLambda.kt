/*
 * Binds a ProposedTrip row as a paged carousel: a ViewPager2 holding at most three ads, a
 * TabLayout kept in step with it, and a page transformer that slides neighbouring pages inward so
 * their edges show beside the current page. Taps on pages reach the listener through
 * ProposedTripsAdapterLambda. Each call creates a new pager adapter and attaches a new
 * TabLayoutMediator.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.`is`.android.databinding.HomeBottomSheetItemProposedTripsBinding
import com.`is`.android.sharedextensions.dp2px
import com.`is`.android.sharedextensions.dp2pxFromRes
import com.calberio.core.R as coreR

internal class ProposedTripsDelegateLambda(
    private val holder: AdapterDelegateViewBindingViewHolder<ProposedTrip, HomeBottomSheetItemProposedTripsBinding>,
    private val listener: HomeItemInteraction
) : (List<Any>) -> Unit {

    override fun invoke(it: List<Any>) {

        holder.binding.root.apply {
            holder.binding.setData(holder.item)
            // A new adapter is created and set on every bind rather than reused.
            val adapter = ridesharingTripAdapter(holder.binding.root.context, ProposedTripsAdapterLambda(listener))
            holder.binding.viewPager.adapter = adapter
            // Only the first three ads are shown; for example, five ads give three pages, and two
            // ads give two pages.
            adapter.setItems(holder.item.ads.take(3))

            // Turning clipping off on the pager lets the pages shifted by the transformer draw
            // outside the current page's bounds.
            holder.binding.viewPager.clipToPadding = false
            holder.binding.viewPager.clipChildren = false
            // A limit of 3 keeps pages on either side created and laid out, so the peeking
            // neighbours are drawn.
            holder.binding.viewPager.offscreenPageLimit = 3

            val pagerWidth = holder.context.dp2px(16)
            val pagerPadding = holder.context.dp2px(4)
            // offsetPx is 2 × 4 dp + 16 dp, which is 24 dp converted to pixels.
            val offsetPx = 2 * pagerPadding + pagerWidth

            holder.binding.viewPager.setPageTransformer { page, position ->
                val pager = page.parent.parent as ViewPager2
                // The position is relative to the current page. At position 1 the next page moves
                // by -offsetPx toward the centre, at -1 the previous page moves by +offsetPx, and
                // at 0 the page stays put.
                val offset = (position * -offsetPx)
                if (pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    // In right-to-left layouts, later pages lie to the left, so the shift is
                    // negated.
                    page.translationX = if (ViewCompat.getLayoutDirection(pager) == ViewCompat.LAYOUT_DIRECTION_RTL) -offset else offset
                } else {
                    page.translationY = offset
                }
            }

            // Tabs only serve as page indicators, so they get no content
            TabLayoutMediator(
                holder.binding.tabLayout,
                holder.binding.viewPager
            ) { _, _ ->

            }.attach()

            // The dimen margin is applied top and bottom only. The cast assumes the root view's
            // layout params belong to a RecyclerView.
            val margin = holder.context.dp2pxFromRes(coreR.dimen.home_bottom_sheet_margin_adapter_item)
            (holder.binding.root.layoutParams as RecyclerView.LayoutParams).setMargins(0, margin, 0, margin)
        }
    }
}
