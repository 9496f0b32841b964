/*
 * Turns RidesharingAd items into tappable cards in a list adapter. The factory passes a diff
 * callback and one delegate to AdapterBuilder; the delegate inflates each card's binding, fills it
 * from the ad and sends taps to the caller's callback. One-way ads show one date and time. Other
 * ads show their calendar days and the first calendar entry's outward and return hours.
 */
package com.calberio.homearoundme.ui.aroundme.adapter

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

fun ridesharingTripAdapter(context: Context, onItemClicked: (RidesharingAd) -> Unit): AsyncListDifferDelegationAdapter<RidesharingAd> {
    // The inflater is built once from the given context and passed to build, so the adapter's
    // cards are inflated with it.
    val inflater = LayoutInflater.from(context)
    return AdapterBuilder<RidesharingAd>().apply {
        diffCallback(NotificationItemDiff)
        withDataView(
            notificationItemDelegate(onItemClicked)
        )
    }.build(inflater)
}

private fun notificationItemDelegate(onClickListener: (RidesharingAd) -> Unit) =
    AdapterDelegateDataBuilder<RidesharingAd, RidesharingAd, HomeBottomSheetItemProposedTripBinding>().apply {
        bindBinding { inflater, parent ->
            HomeBottomSheetItemProposedTripBinding.inflate(inflater, parent, false)
        }

        bindLayout { item, binding, _ ->
            binding.apply {
                // Set days
                tripDays.text = if (item.isOneWayTrip()) {
                    DateTools.getWeekDayAndDateFormatted(item.outwardmindeparturedate)
                } else {
                    // With one calendar entry the text is the occurrence label, a space and that
                    // weekday. With several entries it is their weekdays joined by spaces, and an
                    // empty list also takes the else branch and gives an empty string.
                    when (item.calendars.size) {
                        1 -> {
                            (root.context.resources.getString(R.string.widget_ridesharing_proposed_trip_occurences) + " " + DateTools.getWeekDayById(item.calendars.first().day, false))
                        }
                        else -> item.calendars.joinToString(" ") {
                            DateTools.getWeekDayById(
                                it.day,
                                true
                            )
                        }
                    }
                }
                // Set departure and arrival addresses
                departure.text = item.addressFrom
                arrival.text = item.addressTo
                // These two flags are always opposite, so each card shows exactly one of the
                // varied-times view and the schedules block.
                differentTimes.visibility = if (!item.isFixedTime()) View.VISIBLE else View.GONE
                schedulesLayout.visibility = if (item.isFixedTime()) View.VISIBLE else View.GONE

                // One-way ads format the time from outwardmindeparturedate; other ads show the
                // first calendar entry's outward hour text as it is.
                arrivalValue.text = when (item.isOneWayTrip()) {
                    true -> DateTools.getTimeFormatted(item.outwardmindeparturedate)
                    false -> item.calendars.first().outwardminhour
                }

                retourTitle.visibility = if (item.isOneWayTrip()) View.GONE else View.VISIBLE
                retourValue.visibility = if (item.isOneWayTrip()) View.GONE else View.VISIBLE
                // Runs for one-way trips as well; an empty calendar list leaves the text empty.
                retourValue.text = item.calendars.firstOrNull()?.returnminhour

            }
        }

        bindEvents { item, binding ->
            binding.root.setOnClickListener {
                // item is called when the tap happens, so the callback gets whatever it returns at
                // that moment.
                onClickListener(item())
            }
        }
    }
