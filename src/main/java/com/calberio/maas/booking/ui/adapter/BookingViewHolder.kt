/*
 * Binds one booking row. The row click is wired once when the holder is created, and bindTo fills
 * operator, mode, optional profile, date, time and logo from a BookingItem.Booking each time
 * RecyclerView reuses the row. Each visibility flag is set either way on every bind, so a recycled
 * row never keeps the state of the booking it showed before.
 */
package com.calberio.maas.booking.ui.adapter

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.calberio.core.domain.BuildParameterResolver
import com.calberio.maas.R
import com.calberio.maas.booking.data.model.BookingItem
import com.calberio.maas.databinding.BookingItemBinding
import com.calberio.maaspro.domain.profileName
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.maas.data.booking.Booking
import com.`is`.android.sharedextensions.capitalized
import com.`is`.android.sharedextensions.getCompatColor
import com.`is`.android.sharedextensions.isToday
import com.`is`.android.sharedextensions.isTomorrow
import com.`is`.android.sharedextensions.toString

class BookingViewHolder(
    private val binding: BookingItemBinding,
    private val onBookingClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.rootView) {

    companion object {
        const val LAST_ELAPSED_MINUTES = 15
    }

    private var booking: BookingItem.Booking? = null

    init {
        // bindingAdapterPosition is read at click time, so the callback gets the row's current
        // position even after items above it have shifted.
        binding.rootView.setOnClickListener {
            onBookingClick(bindingAdapterPosition)
        }
    }

    fun bindTo(booking: BookingItem.Booking?) {
        // A null item leaves the row's views as they were.
        booking ?: return

        this.booking = booking

        binding.cancelled.isVisible = booking.status == Booking.Status.CANCELED

        val context = binding.root.context

        binding.operatorName.text = booking.brand.name

        binding.mobilityType.text = context.getString(booking.modeNameRes).capitalized()

        // Profile text is resolved only when an id exists; otherwise the label is hidden.
        binding.bookingProfile.text = booking.maasProProfileId?.let { BuildParameterResolver.profileName(context, it) }
        binding.bookingProfile.isVisible = booking.maasProProfileId != null


        // Ongoing needs both ONGOING status and a non-null end date, so an ONGOING booking without
        // an end date still shows its at-time label.
        val isOngoing =
            booking.status == Booking.Status.ONGOING && booking.endDate != null

        binding.bookingDate.text = when {
            booking.startDate.isToday() -> StringResource(R.string.maas_bookings_today)
            booking.startDate.isTomorrow() -> StringResource(R.string.maas_bookings_tomorrow)
            else -> StringResource(
                booking.startDate
                    .toString(context.getString(com.calberio.core.R.string.day_month_date_format))
                    .capitalized()
            )
        }.getString(context)

        binding.bookingTime.text = StringResource(
            R.string.maas_bookings_time,
            booking.startDate.toString("HH':'mm")
        ).getString(context)

        binding.bookingTime.setTextColor(
            context.getCompatColor(com.calberio.design.R.color.black_light)
        )

        // Hide at time if ongoing
        binding.bookingAtTime.isGone = isOngoing

        binding.imageOperator.load(booking.brand.logoUrl)
    }
}
