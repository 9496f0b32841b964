/*
 * Reads its arguments lazily and hands bookingId and brandId to the view model's factory;
 * reference only travels on to the cancellation screen. Observers turn the view model's outcomes
 * into navigation. Success opens BookingsFragment, and an IS_CANCELLED error or a successful
 * cancel by the user opens OrderCancelledFragment with all three values. Any other error pops
 * back. The cancel button is disabled while loading is true.
 */
package com.calberio.maas.ui.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.calberio.design.ui.Paul
import com.calberio.maas.R
import com.calberio.maas.booking.ui.BookingsFragment
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Waits while the provider confirms a requested booking: the view model polls it. A confirmed or
 * started booking opens the bookings, a cancelled one the cancellation screen; the user may also
 * cancel the request.
 */
class OrderWaitingFragment : NavigationFragment() {

    private val bookingId: String? by lazy { arguments?.getString(INTENT_BOOKING_ID) }
    private val brandId: String? by lazy { arguments?.getString(INTENT_BRAND_ID) }
    private val reference: String? by lazy { arguments?.getString(INTENT_REFERENCE) }

    /**
     * parametersOf runs when the view model is first requested, reading the lazy arguments then;
     * either may be null when it was not supplied.
     */
    private val viewModel: OrderWaitingViewModel by viewModel { parametersOf(bookingId, brandId) }

    override fun hasToolbar() = ToolbarOptions(
        title = getString(R.string.maas_booking_info_booking_accepted_title)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.order_waiting_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new waiting animation view is added each time the view is created.
        view.findViewById<FrameLayout>(R.id.animationWrapper).addView(Paul.waiting(requireContext()))
        view.findViewById<TextView>(R.id.title).setText(R.string.maas_booking_waiting_description)
        val cancel = view.findViewById<Button>(R.id.primaryAction)
        cancel.setOnClickListener {
            // A failed cancel is ignored here, and the user stays on this screen.
            viewModel.cancelBooking(bookingId, brandId, success = { showCancelled() }, error = {})
        }
        // A null loading value leaves the button enabled.
        viewModel.loading.observe(viewLifecycleOwner) { cancel.isEnabled = it != true }
        viewModel.bookingSuccess.observe(viewLifecycleOwner) {
            findNavController().navigate(BookingsFragment())
        }
        viewModel.bookingError.observe(viewLifecycleOwner) { error ->
            when (error) {
                // Only IS_CANCELLED leads to the cancellation screen; every other error state
                // leaves this screen by popping back.
                OrderWaitingViewModel.ErrorState.IS_CANCELLED -> showCancelled()
                else -> findNavController().popBack()
            }
        }
    }

    private fun showCancelled() {
        findNavController().navigate(
            OrderCancelledFragment(),
            bundleOf(
                OrderCancelledFragment.INTENT_BRAND_ID to brandId,
                OrderCancelledFragment.INTENT_BOOKING_ID to bookingId,
                OrderCancelledFragment.INTENT_REFERENCE to reference
            )
        )
    }

    companion object {
        const val INTENT_BRAND_ID = "brandId"
        const val INTENT_BOOKING_ID = "bookingId"
        const val INTENT_REFERENCE = "reference"
    }
}
