/*
 * Builds a list adapter that shows ridesharing ads as proposed-trip cards and reports taps. The
 * factory registers a diff callback and a single delegate, which inflates the binding, fills texts
 * and visibilities per ad, and sets a root click listener.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.calberio.core.R
import com.calberio.core.util.adapters.AdapterBuilder
import com.calberio.core.util.adapters.AdapterDelegateDataBuilder
import com.`is`.android.data.ridesharing.RidesharingAd
import com.`is`.android.databinding.HomeBottomSheetItemProposedTripBinding
import com.`is`.android.tools.date.DateTools

fun ridesharingTripAdapter(
    context: Context,
    onItemClicked: ((RidesharingAd) -> Unit)
): AsyncListDifferDelegationAdapter<RidesharingAd> {
    val inflater = LayoutInflater.from(context)
    return AdapterBuilder<RidesharingAd>().apply {
        // RidesharingTripItemDiff decides which rows the differ keeps as unchanged.
        diffCallback(RidesharingTripItemDiff)
        withDataView(ridesharingTripItemDelegate(onItemClicked))
    }.build(inflater)
}

private fun ridesharingTripItemDelegate(
    onClickListener: (RidesharingAd) -> Unit
) = AdapterDelegateDataBuilder<RidesharingAd, RidesharingAd, HomeBottomSheetItemProposedTripBinding>().apply {
    this.bindBinding { inflater, parent ->
        HomeBottomSheetItemProposedTripBinding.inflate(inflater, parent, false)
    }

    this.bindLayout { item, binding, _ ->
        binding.tripDays.text = if (item.isOneWayTrip) {
            DateTools.getWeekDayAndDateFormatted(item.outwardmindeparturedate)
        } else {
            // One calendar entry shows the occurrences label plus one weekday with the flag false.
            // Three entries show three weekdays with the flag true, joined by spaces, and an empty
            // list shows nothing.
            if (item.calendars.size == 1) binding.root.context.resources.getString(R.string.widget_ridesharing_proposed_trip_occurences) + " " + DateTools.getWeekDayById(item.calendars.first().day, false)
            else item.calendars.joinToString(" ") { calendar -> DateTools.getWeekDayById(calendar.day, true) }
        }
        binding.departure.text = item.addressFrom
        binding.arrival.text = item.addressTo

        // Exactly one of differentTimes and schedulesLayout is visible, chosen by isFixedTime.
        binding.differentTimes.visibility = if (!item.isFixedTime) View.VISIBLE else View.GONE
        binding.schedulesLayout.visibility = if (item.isFixedTime) View.VISIBLE else View.GONE

        // For round trips this reads the first calendar's outward hour, so calendars must be
        // non-empty there or first() throws.
        binding.arrivalValue.text = if (item.isOneWayTrip) DateTools.getTimeFormatted(item.outwardmindeparturedate) else item.calendars.first().outwardminhour

        binding.retourTitle.visibility = if (!item.isOneWayTrip) View.VISIBLE else View.GONE
        binding.retourValue.visibility = if (item.isOneWayTrip) View.GONE else View.VISIBLE
        // This runs for one-way trips too, even though the view is hidden, so an empty calendars
        // list leaves the text blank.
        binding.retourValue.text = item.calendars.firstOrNull()?.returnminhour
    }

    this.bindEvents { item, binding ->
        binding.root.setOnClickListener {
            // item is invoked at click time, so the listener receives the ad bound when tapped
            // rather than when the listener was set.
            onClickListener(item())
        }
    }
}
