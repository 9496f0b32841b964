/*
 * Builds a view-binding adapter delegate that renders bookings inside a home list of mixed items.
 * It claims only HomeBookingItem entries, sets the container click listener once when the view
 * holder is created, and fills the text, logo and card options each time an item is bound.
 */
package com.calberio.maas.booking.ui.home

import androidx.core.view.isVisible
import coil.load
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.calberio.core.feature.home.HomeItem
import com.calberio.core.feature.home.applyOptionsToView
import com.calberio.maas.R
import com.calberio.maas.booking.data.model.HomeBookingItem
import com.calberio.maas.databinding.HomeBottomSheetItemBookingBinding
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.maas.data.booking.Booking
import com.`is`.android.sharedextensions.capitalized
import com.`is`.android.sharedextensions.getCompatColor
import com.`is`.android.sharedextensions.isToday
import com.`is`.android.sharedextensions.isTomorrow
import com.`is`.android.sharedextensions.toString
import com.calberio.core.R as CoreR
import com.calberio.design.R as CoreDesignR

class DefaultBookingDelegate : BookingDelegate {
    override operator fun invoke(onClick: (HomeBookingItem) -> Unit) =
        adapterDelegateViewBinding<HomeBookingItem, HomeItem, HomeBottomSheetItemBookingBinding>(
            { layoutInflater, root -> HomeBottomSheetItemBookingBinding.inflate(layoutInflater, root, false) },
            { item, _, _ -> item is HomeBookingItem }
        ) {
            // Set once per view holder, but item is read when the click happens, so it is the
            // booking most recently bound to this view.
            binding.itemContainer.setOnClickListener {
                onClick(item)
            }

            bind {
                binding.data = item
                binding.brandName.text = item.brand.name
                binding.modeName.text = context.getString(item.mode).capitalized()
                // The end time is shown only for an ongoing booking that has one; otherwise the
                // start date is used and the "at" label stays visible.
                val showEndTime = item.status == Booking.Status.ONGOING && item.endDate != null
                val date = item.endDate?.takeIf { showEndTime } ?: item.startDate
                // Today and tomorrow get fixed labels; any other date is formatted with the shared
                // day-month pattern and then capitalized.
                binding.day.text = when {
                    date.isToday() -> StringResource(R.string.maas_bookings_today)
                    date.isTomorrow() -> StringResource(R.string.maas_bookings_tomorrow)
                    else -> StringResource(
                        date.toString(context.getString(CoreR.string.day_month_date_format)).capitalized()
                    )
                }.getString(context)
                binding.hour.text =
                    StringResource(R.string.maas_bookings_time, date.toString("HH':'mm")).getString(context)
                binding.hour.setTextColor(context.getCompatColor(CoreDesignR.color.black_light))
                binding.at.isVisible = showEndTime.not()

                binding.brandIcon.load(item.brand.logoUrl)

                // Card options are applied only when present; when they are null, the container
                // keeps whatever option state it already had.
                item.cardOptions?.let { applyOptionsToView(it, binding.itemContainer) }
            }
        }
}
