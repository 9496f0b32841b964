/*
 * Shows the zone of one on-demand line. showFragment passes the line id as an argument,
 * onViewCreated hands it to the view model, and the zone comes back as an event that sets the
 * title, draws the polygon and fills the card. The map fragment is found or created and gets the
 * view model as its map-ready callback, so the drawing happens whenever both the zone and the map
 * exist. Loading and errors arrive through their own LiveData.
 */
package com.`is`.android.views.schedules.toddetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.calberio.core.databinding.BottomSheetDetailModularBinding
import com.calberio.core.ui.inflate
import com.calberio.instantbase.model.line.Line
import com.calberio.maps.SupportMapFragment
import com.`is`.android.sharedextensions.toast
import com.`is`.android.R
import com.`is`.android.data.zone.TodZoneInfo
import com.`is`.android.views.MainCalbeRio
import com.ncapdevi.fragnav.NavigationFragment
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

/**
 * The zone of an on-demand (TOD) line of the schedules: its shape on the map ([TodDetailViewModel])
 * and its card (name, mode, description, how long ahead to book).
 */
class TodDetailFragment : NavigationFragment() {

    private val viewModel: TodDetailViewModel by viewModel()

    private var card: BottomSheetDetailModularBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tod_detail_fragment, container, false).also {
            // The card binding is inflated and attached into the layout's card container, and it
            // is kept until onDestroyView clears it.
            card = BottomSheetDetailModularBinding.inflate(inflater, it.findViewById(R.id.tod_detail_card), true)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reusing a map fragment already held by the child manager avoids adding a second one when
        // the view is recreated. Otherwise Koin supplies one, committed synchronously so it exists
        // before getMapAsync.
        val mapFragment = childFragmentManager.findFragmentById(R.id.tod_detail_map)
            ?: get<Fragment>(named("SupportMapFragmentQualifier")).also {
                childFragmentManager.beginTransaction().replace(R.id.tod_detail_map, it).commitNow()
            }
        (mapFragment as? SupportMapFragment)?.getMapAsync(viewModel)

        viewModel.loadingProgress.observe(viewLifecycleOwner) { card?.progress?.isVisible = it }
        viewModel.todZone.observe(viewLifecycleOwner) { event -> event.getContentIfNotHandled()?.let(::show) }
        viewModel.onError.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { context?.toast(com.calberio.core.R.string.error_network_not_connected) }
        }
        // Without the line id argument nothing is fetched, so the card stays empty.
        arguments?.getString(ARG_LINE_ID)?.let(viewModel::fetchTodZoneFromLineId)
    }

    private fun show(zone: TodZoneInfo) {
        activity?.title = zone.name
        // Drawn now if the map is ready, else by onMapReady.
        viewModel.todZoneInfo = zone
        viewModel.drawPolygon(zone.coordinates, zone.strokeColor, zone.fillColor)
        // The polygon is drawn even when the binding is gone; only the card fill stops here.
        val card = card ?: return
        val info = zone.detailViewInfo
        card.icon.setImageResource(info.iconRes)
        card.icon.setColorFilter(ContextCompat.getColor(requireContext(), info.colorRes))
        card.title.text = info.title
        card.type.text = info.subTitle?.getString(requireContext())
        card.description.text = info.description
        card.description.isVisible = !info.description.isNullOrBlank()
        // Clearing the blocks first keeps a second zone from adding its info blocks after the
        // previous zone's blocks.
        card.flowLayoutBlocks.removeAllViews()
        info.infoBlocks.inflate(card.flowLayoutBlocks, layoutInflater)
    }

    override fun onDestroyView() {
        // show checks the binding for null, so clearing it here stops later writes into the
        // destroyed layout.
        card = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_LINE_ID = "tod_detail_line_id"

        /** Opens the zone of the TOD [line]. */
        fun showFragment(activity: MainCalbeRio, line: Line) {
            // The line id travels as a fragment argument, which the framework keeps when the
            // fragment is recreated.
            activity.navController.navigate(TodDetailFragment(), bundleOf(ARG_LINE_ID to line.id))
        }
    }
}
