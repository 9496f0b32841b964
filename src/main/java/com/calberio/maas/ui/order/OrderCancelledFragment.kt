/*
 * Shows a booking-cancelled screen with an error animation, a description built from the fragment
 * arguments and the network's brand map, and one button that navigates back. Arguments are read
 * lazily on first use, so they must be set before the view is created.
 */
package com.calberio.maas.ui.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calberio.design.ui.Paul
import com.calberio.maas.R
import com.calberio.maas.databinding.OrderCancelledFragmentBinding
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdk.tools.fragment.autoClearedValue
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.android.ext.android.inject

class OrderCancelledFragment : NavigationFragment() {

    override fun hasToolbar() = ToolbarOptions(
        title = getString(R.string.maas_booking_info_cancelled_title)
    )

    private var binding by autoClearedValue<OrderCancelledFragmentBinding>()

    private val appNetworkManager: AppNetworkManager by inject()

    /**
     * Used as a key into appNetworkManager.network.brands; a missing id or an unknown brand leaves
     * the brand name empty in the description.
     */
    private val brandId: String? by lazy {
        arguments?.get(INTENT_BRAND_ID) as String?
    }

    private val bookingId: String? by lazy {
        arguments?.get(INTENT_BOOKING_ID) as String?
    }

    private val reference: String? by lazy {
        arguments?.get(INTENT_REFERENCE) as String?
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OrderCancelledFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            animationWrapper.addView(Paul.error(requireContext()))
            // The second argument prefers reference, then bookingId, then an empty string; a null
            // reference with bookingId "B1" gives "B1".
            description.text = getString(
                R.string.maas_booking_info_cancelled_description,
                appNetworkManager.network.brands[brandId]?.name ?: "",
                reference ?: bookingId ?: ""
            )
            primaryAction.setOnClickListener {
                findNavController().popBack()
            }
        }
    }

    companion object {
        /**
         * Callers must store String values under these keys, because the casts accept only String
         * or null.
         */
        const val INTENT_BRAND_ID = "brandId"
        const val INTENT_BOOKING_ID = "bookingId"
        const val INTENT_REFERENCE = "reference"
    }
}
