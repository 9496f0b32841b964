package com.calberio.homearoundme.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.features.HomeAroundMe
import com.calberio.homearoundme.R
import com.calberio.homearoundme.ui.home.adapter.bannerAdapter
import com.calberio.homearoundme.ui.home.adapter.bannerAlertDialog
import com.calberio.homearoundme.util.behaviors.ComposeAwareAnchorBottomSheetBehaviour
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.sdk.result.observeEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ncapdevi.fragnav.NavigationFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The home screen: the map with the network's banners and the home bottom sheet over it. The
 * sheet rests at its anchor in START mode, goes down when the user turns to the map (AROUND_ME)
 * and hides while a detail is shown (AROUND_ME_DETAIL). While on screen it is the app's
 * [HomeAroundMe.homeListener].
 */
class HomeFragment : NavigationFragment(), HomeAroundMe.HomeFeatureInterface {

    private val viewModel: HomeViewModel by viewModel()

    private var bottomSheetBehavior: ComposeAwareAnchorBottomSheetBehaviour<View>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.home_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HomeAroundMe.homeListener = this

        val sheet = view.findViewById<View>(R.id.homeBottomSheet)
        bottomSheetBehavior = ComposeAwareAnchorBottomSheetBehaviour.from(sheet).apply {
            state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
        // The sheet content gets this fragment's arguments (screen tag, required widgets only...).
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.homeBottomSheet, HomeBottomSheetFragment().apply { arguments = this@HomeFragment.arguments })
                .commitNow()
        }
        bottomSheetBehavior?.composeScrollable =
            childFragmentManager.findFragmentById(R.id.homeBottomSheet) as? HomeBottomSheetFragment

        val banners = view.findViewById<RecyclerView>(com.`is`.android.R.id.home_banners)
        val adapter = bannerAdapter(
            onCardClicked = { banner -> bannerAlertDialog(requireContext(), banner).show() },
            onCloseClicked = { banner -> viewModel.onBannerDismissed(banner) },
        )
        banners.layoutManager = LinearLayoutManager(requireContext())
        banners.adapter = adapter
        viewModel.banners.observe(viewLifecycleOwner) { list ->
            adapter.items = list
            banners.isVisible = list.isNotEmpty()
        }

        view.findViewById<View>(R.id.map).setOnClickListener { viewModel.mapClicked() }
        viewModel.modeEvent.observeEvent(viewLifecycleOwner) { (_, newMode) -> showMode(newMode) }
        viewModel.hideDetailBottomSheet.observeEvent(viewLifecycleOwner) { showMode(HomeViewModel.HomeMode.AROUND_ME) }

        arguments?.getString(HomeAroundMe.ARG_HOME_FRAGMENT_PROXIMITY_CATEGORY_FILTER)
            ?.let { name -> runCatching { ProximityFilters.Category.valueOf(name) }.getOrNull() }
            ?.let(::onCategorySelected)
    }

    private fun showMode(mode: HomeViewModel.HomeMode) {
        bottomSheetBehavior?.state = when (mode) {
            HomeViewModel.HomeMode.START -> BottomSheetBehavior.STATE_HALF_EXPANDED
            HomeViewModel.HomeMode.AROUND_ME -> BottomSheetBehavior.STATE_COLLAPSED
            HomeViewModel.HomeMode.AROUND_ME_DETAIL -> BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Back from around me returns to START first; in START the press goes on to the activity.
     */
    override fun onBackPressed(): Boolean {
        if (viewModel.currentMode == HomeViewModel.HomeMode.START) return true
        viewModel.updateCurrentMode(HomeViewModel.HomeMode.START)
        return false
    }

    override fun onDestroyView() {
        if (HomeAroundMe.homeListener === this) HomeAroundMe.homeListener = null
        bottomSheetBehavior = null
        super.onDestroyView()
    }

    override fun showDetail(
        latLng: LatLng,
        id: String,
        type: HomeAroundMe.HomeFeatureInterface.DetailType,
        brand: AppNetwork.Operator,
    ) {
        viewModel.showProximityItemInDetailView(viewModel.createMapItem(latLng, id, type, brand))
    }

    override fun launchAroundMe(withFilter: List<ProximityFilters>?) {
        withFilter?.firstOrNull()?.let { viewModel.categoryChanged(it.category) }
        viewModel.updateCurrentMode(HomeViewModel.HomeMode.AROUND_ME)
    }

    override fun onCategorySelected(categoryString: ProximityFilters.Category) {
        viewModel.categoryChanged(categoryString)
        viewModel.updateCurrentMode(HomeViewModel.HomeMode.AROUND_ME)
    }
}
