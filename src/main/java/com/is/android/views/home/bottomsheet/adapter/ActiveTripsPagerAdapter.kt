/*
 * Supplies one ViewPager page per ridesharing journey. instantiateItem inflates a data-bound
 * layout and adds avatar icons plus a "+n" overflow bubble. It then picks the status text and icon
 * from the journey's ready, driver and request state, and sends clicks to the listener. The root
 * view is attached to the container and returned as the page key, which isViewFromObject and
 * destroyItem both rely on.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.PagerAdapter

import coil.load
import coil.transform.CircleCropTransformation

import com.calberio.design.R
import com.`is`.android.databinding.HomeBottomSheetItemActiveTripBinding
import com.`is`.android.sharedextensions.dp2px
import com.`is`.android.sharedextensions.getCompatColorList

class ActiveTripsPagerAdapter(
    private val context: Context,
    private val journeys: List<UserJourneyRidesharing>,
    private val listener: HomeItemInteraction
) : PagerAdapter() {

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Pages are keyed by their root view, because instantiateItem returns binding.root as the
        // object.
        return view == obj
    }

    override fun getCount(): Int {
        return journeys.size
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // attachToParent is false because the root is added to the container explicitly at the end
        // of instantiateItem.
        val binding = HomeBottomSheetItemActiveTripBinding.inflate(
            LayoutInflater.from(context),
            collection,
            false
        )

        val ridesharing = journeys[position]
        binding.data = ridesharing

        ridesharing.requests?.takeIf { it.isNotEmpty() }?.let { requests ->
            val layoutParams = LinearLayout.LayoutParams(context.dp2px(24), context.dp2px(24))
            layoutParams.setMargins(context.dp2px(4), 0, 0, 0)

            val iconMaxSize = 4
            // Only the first four requests are examined, and refused or canceled ones are skipped
            // without a later request taking their slot. For example, 5 requests with the first
            // refused show 3 avatars plus "+1".
            Math.min(requests.size, iconMaxSize).let { iconsCount ->
                for (index in 0 until iconsCount) {
                    val request = requests[index]
                    if (request.status != "REFUSED" && request.status != "CANCELED") {
                        val imageView = ImageView(context)
                        imageView.layoutParams = layoutParams
                        imageView.load(request.otherUser?.imageUrl) {
                            transformations(CircleCropTransformation())
                        }
                        binding.iconsArea.addView(imageView)
                    }
                }
            }

            (requests.size - iconMaxSize).takeIf { it > 0 }?.let {
                // The overflow count is requests.size minus 4 whatever the statuses are, e.g. 7
                // requests give "+3". No label is added for four requests or fewer.
                val textView = TextView(context)
                textView.layoutParams = layoutParams
                textView.gravity = Gravity.CENTER
                textView.setTextColor(ContextCompat.getColor(binding.root.context, R.color.white))
                textView.setBackgroundResource(com.`is`.android.R.drawable.circle)
                // The tint recolors the circle drawable set just above, giving a colored round
                // badge behind the white text.
                ViewCompat.setBackgroundTintList(
                    textView,
                    binding.root.context.getCompatColorList(
                        com.`is`.android.R.color.active_trip_more_more_users_color
                    )
                )
                textView.text = "+$it"
                binding.iconsArea.addView(textView)
            }

        }

        // Text priority: ready first, then the driver texts (requests from others or waiting),
        // then the passenger texts (awaiting confirmation or awaiting a driver).
        binding.textTrip.text = if (ridesharing.isReady()) {
            context.getString(com.calberio.core.R.string.active_trips_ridesharing_accepted)
        }  else if (ridesharing.isDriver()) {
            if (ridesharing.requestsHaveOtherUsers()) {
                // The plural quantity is the full requests list size, so refused or canceled
                // requests are counted too.
                context.resources.getQuantityString(com.calberio.core.R.plurals.active_trips_passengers_want_ridesharing_quantity,
                    ridesharing.requests.size
                )
            } else {
                context.getString(com.calberio.core.R.string.active_trips_waiting_for_passenger)
            }
        } else {
            if (ridesharing.requestsHaveOtherUsers()) {
                context.getString(com.calberio.core.R.string.active_trips_waiting_for_driver_confirmation)
            } else {
                context.getString(com.calberio.core.R.string.active_trips_waiting_for_driver)
            }
        }

        // A passenger with pending requests falls through to the hourglass; only a driver with
        // requests from others gets the ridesharing icon.
        if (ridesharing.isReady()) {
            binding.guidingIcon.setImageResource(com.`is`.android.R.drawable.ic_trip_ready)
        } else if (ridesharing.requestsHaveOtherUsers() && ridesharing.isDriver()) {
            binding.guidingIcon.setImageResource(com.calberio.core.R.drawable.ic_mode_ridesharing)
        } else {
            binding.guidingIcon.setImageResource(com.`is`.android.R.drawable.ic_hourglass_half_empty_white)
        }

        binding.root.setOnClickListener {
            listener.onActiveTripItemClick(ridesharing)
        }

        // The adapter must attach the page itself before returning it, since inflate was called
        // without attaching.
        collection.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        // The object received is the root view returned by instantiateItem, so the cast holds.
        container.removeView(view as View)
    }
}
