/*
 * Shows a map plus a bottom-sheet list of cars, both fed by CarVehicleMapViewModel, which is
 * handed to the map as its ready callback. The view model pushes the car list, one-shot click,
 * no-data and header events, and the fragment only binds them to views and navigates. The call
 * context and date go from newInstance's arguments into the header request and into every vehicle
 * opened, so both belong in the arguments at creation. The binding lives only between onCreateView
 * and onDestroyView.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.calberio.features.InstantBase
import com.calberio.features.navigateToFeatureFragment
import com.calberio.maas.R
import com.calberio.maas.databinding.CarStationMapFragmentBinding
import com.calberio.maps.SupportMapFragment
import com.ncapdevi.fragnav.NavigationFragment
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

/**
 * The car-sharing stations found by the booking form, on a map: a tapped station lists its cars in
 * the bottom sheet (a station with one car opens it at once), a tapped car opens its booking detail
 * with the form's call context and date. The form's dates head the sheet.
 */
class CarVehicleMapFragment : NavigationFragment() {

    private val viewModel: CarVehicleMapViewModel by viewModel()

    /**
     * Nulled in onDestroyView so the fragment holds no views once its view is gone; onViewCreated
     * copies it into a local that the observers capture.
     */
    private var binding: CarStationMapFragmentBinding? = null

    /**
     * Read from the arguments on every access; null when the fragment was built without
     * newInstance.
     */
    private val callContext: String? get() = arguments?.getString(ARG_CALL_CONTEXT)
    private val date: String? get() = arguments?.getString(ARG_DATE)

    /**
     * Built once with the fragment, so it outlives view recreation; a tapped row opens the same
     * detail as the view model's click event.
     */
    private val adapter = carVehicleAdapter { vehicle -> openVehicle(vehicle.id) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CarStationMapFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.recyclerView.adapter = adapter

        // After a configuration change the child manager has already restored the map fragment, so
        // it is reused rather than added twice; otherwise Koin supplies one and commitNow attaches
        // it at once, before getMapAsync is called on it.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map)
            ?: get<Fragment>(named("SupportMapFragmentQualifier")).also {
                childFragmentManager.beginTransaction().replace(R.id.map, it).commitNow()
            }
        (mapFragment as? SupportMapFragment)?.getMapAsync(viewModel)

        viewModel.list.observe(viewLifecycleOwner) { cars ->
            adapter.items = cars
            // An empty list hides the sheet entirely.
            binding.bottomSheet.isVisible = cars.isNotEmpty()
        }
        // Events are consumed once, so re-observing after a view recreation does not navigate or
        // show the error again.
        viewModel.itemClicked.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { openVehicle(it.id) }
        }
        viewModel.noDataError.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { binding.errorCardView.isVisible = true }
        }
        viewModel.header.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { header ->
                binding.homeIndicator.removeAllViews()
                binding.homeIndicator.addView(header)
            }
        }
        // Asks the view model to build the header from the form's context and date; the result
        // comes back through the header observer above.
        viewModel.getHeaderView(layoutInflater, callContext, date)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun openVehicle(vehicleId: String) {
        findNavController().navigateToFeatureFragment(
            InstantBase.COMMERCIAL_BRAND_FRAGMENT,
            InstantBase.CommercialBrand.carFormArguments(vehicleId, callContext, date)
        )
    }

    companion object {
        const val ARG_CALL_CONTEXT = "callContext"
        const val ARG_DATE = "date"

        /**
         * Both values go into the arguments, and either may be null.
         */
        fun newInstance(callContext: String?, date: String?) = CarVehicleMapFragment().apply {
            arguments = bundleOf(ARG_CALL_CONTEXT to callContext, ARG_DATE to date)
        }
    }
}
