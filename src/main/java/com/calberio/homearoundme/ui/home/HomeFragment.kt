/*
 * Wires the home screen's child fragments, its map and its three bottom sheets to HomeViewModel
 * and HomeMapViewModel. HomeViewModel holds the current mode. Its modeEvent, like the view model's
 * hideDetailBottomSheet event, runs showMode, which sets the sheet states and the back button and
 * asks for the position on entering AROUND_ME. Taps, map events and the HomeFeatureInterface calls
 * are passed on to the view models rather than changing views directly. Position results arrive
 * through the locateUser flow, which is collected while the view is started. View references live
 * only from onViewCreated to onDestroyView.
 */
package com.calberio.homearoundme.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.core.util.launchSearch
import com.calberio.core.util.location.FusedLocationClient
import com.calberio.core.util.location.PermissionBehavior
import com.calberio.core.util.location.RegisterLocationPermission
import com.calberio.core.util.location.RequestLocation
import com.calberio.core.util.location.checkLocationPermission
import com.calberio.core.utilities.uicomponents.data.SettingsItem
import com.calberio.features.HomeAroundMe
import com.calberio.features.hasFeature
import com.calberio.core.data.preferences.PreferenceKeys
import com.calberio.homearoundme.R
import com.calberio.homearoundme.data.model.aroundme.list.category.CategoryItem
import com.calberio.homearoundme.databinding.HomeSearchBarBinding
import com.calberio.homearoundme.databinding.ProximityV2SearchBarBinding
import com.calberio.homearoundme.domain.aroundme.v2.toSettingsItem
import com.calberio.homearoundme.ui.accessibility.AroundMeAccessibleFragment
import com.calberio.homearoundme.ui.aroundme.AroundMeBottomSheetFragment
import com.calberio.homearoundme.ui.aroundme.AroundMeDetailBottomSheetFragment
import com.calberio.homearoundme.ui.aroundme.adapter.aroundMeCategoryAdapter
import com.calberio.homearoundme.ui.home.adapter.bannerAdapter
import com.calberio.homearoundme.ui.home.adapter.bannerAlertDialog
import com.calberio.homearoundme.util.behaviors.ComposeAwareAnchorBottomSheetBehaviour
import com.calberio.maps.SupportMapFragment
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.place.Poi
import com.calberio.sdk.result.Event
import com.calberio.sdk.result.observeEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.`is`.android.favorites.repository.FavoriteRepository
import com.`is`.android.sharedextensions.getSharedBool
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

/**
 * The home screen: the map with the network's banners, the around-me categories and the home
 * bottom sheet over it. The home sheet rests at its anchor in START mode; in AROUND_ME the
 * around-me list of the chosen category takes its place and the app asks for the user's position;
 * AROUND_ME_DETAIL shows the detail sheet of the place tapped on the map or in the list. The map's
 * buttons (the search bar's, or the proximity v2 bar's with that feature) locate the user, list the
 * map filters and, out of START, go back to it. While on screen it is the app's [HomeAroundMe.homeListener].
 */
class HomeFragment : NavigationFragment(), HomeAroundMe.HomeFeatureInterface, RegisterLocationPermission {

    /**
     * Both view models come from Koin and are scoped to this fragment, so they survive view
     * recreation.
     */
    private val viewModel: HomeViewModel by viewModel()
    private val mapViewModel: HomeMapViewModel by viewModel()

    /**
     * Set in onViewCreated and cleared in onDestroyView, so that no destroyed view is kept.
     */
    private var bottomSheetBehavior: ComposeAwareAnchorBottomSheetBehaviour<View>? = null
    private var aroundMeSheet: View? = null
    private var detailSheet: View? = null
    private var backButton: View? = null

    override val locationClient: FusedLocationClient by inject()
    /**
     * Event(false) is the starting value, so nothing runs until a real request arrives; Event lets
     * each value be handled only once.
     */
    override val locationUsability = MutableStateFlow(Event(false))
    override val locateUser = MutableStateFlow(Event(false))
    /**
     * The launchers are created in property initializers, that is, while the fragment is being
     * constructed.
     */
    override var locationPermissionResultLauncher: ActivityResultLauncher<Array<String>> = registerLocationPermission(this)
    override var settingsPermissionResultLauncher: ActivityResultLauncher<Intent> = registerSettingsPermission(this)
    override var settingsLocationResultLauncher: ActivityResultLauncher<IntentSenderRequest> = registerSettingsLocation(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.home_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This fragment registers itself on every view creation; onDestroyView clears the
        // registration only if it is still this fragment.
        HomeAroundMe.homeListener = this

        val sheet = view.findViewById<View>(R.id.homeBottomSheet)
        bottomSheetBehavior = ComposeAwareAnchorBottomSheetBehaviour.from(sheet).apply {
            // The home sheet starts half expanded; showMode below then applies the state of the
            // current mode.
            state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
        aroundMeSheet = view.findViewById(R.id.aroundMeBottomSheet)
        detailSheet = view.findViewById(com.`is`.android.R.id.aroundMeDetailBottomSheet)
        // The sheet content gets this fragment's arguments (screen tag, required widgets only...).
        if (savedInstanceState == null) {
            // commitNow makes the child fragments exist right away, so the lookups just below find
            // them. On a restore they come back by themselves, and this block is skipped.
            childFragmentManager.beginTransaction()
                .replace(R.id.homeBottomSheet, HomeBottomSheetFragment().apply { arguments = this@HomeFragment.arguments })
                .replace(R.id.aroundMeBottomSheet, AroundMeBottomSheetFragment())
                .replace(com.`is`.android.R.id.aroundMeDetailBottomSheet, AroundMeDetailBottomSheetFragment())
                .replace(R.id.map, get<Fragment>(named("SupportMapFragmentQualifier")))
                .commitNow()
        }
        // Hands the sheet content to the behaviour as its ComposeScrollable; the value is null if
        // the fragment found is not a HomeBottomSheetFragment.
        bottomSheetBehavior?.composeScrollable =
            childFragmentManager.findFragmentById(R.id.homeBottomSheet) as? HomeBottomSheetFragment
        (childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment)?.getMapAsync(mapViewModel)

        val banners = view.findViewById<RecyclerView>(com.`is`.android.R.id.home_banners)
        val adapter = bannerAdapter(
            onCardClicked = { banner -> bannerAlertDialog(requireContext(), banner).show() },
            onCloseClicked = { banner -> viewModel.onBannerDismissed(banner) },
        )
        banners.layoutManager = LinearLayoutManager(requireContext())
        banners.adapter = adapter
        // The banner list is hidden whenever it is empty and shown again once banners arrive.
        viewModel.banners.observe(viewLifecycleOwner) { list ->
            adapter.items = list
            banners.isVisible = list.isNotEmpty()
        }

        // A null category from the adapter only clears the filter and leaves the mode as it is; a
        // category selects it and switches to AROUND_ME.
        val categories = aroundMeCategoryAdapter { category ->
            if (category == null) viewModel.categoryChanged(null) else onCategorySelected(category)
        }
        view.findViewById<RecyclerView>(com.`is`.android.R.id.around_me_categories).adapter = categories
        // Rebuilds the rows with their positions; the selected flag is null when nothing is
        // chosen. For categories [a, b] with b chosen the rows are (a, 0, false) and (b, 1, true);
        // with nothing chosen both flags are null.
        fun showCategories(chosen: ProximityFilters.Category?) {
            categories.items = mapViewModel.categories.value.orEmpty().mapIndexed { position, category ->
                CategoryItem.Mode(category, position, chosen?.let { it == category })
            }
        }
        // A new category list is redrawn with the current choice kept.
        mapViewModel.categories.observe(viewLifecycleOwner) { showCategories(viewModel.categoryChanged.value) }
        // A new choice is redrawn and also passed to the map.
        viewModel.categoryChanged.observe(viewLifecycleOwner) { category ->
            showCategories(category)
            mapViewModel.showCategory(category)
        }

        val searchBar = HomeSearchBarBinding.bind(view.findViewById(com.`is`.android.R.id.home_search_bar))
        val proximityBar = ProximityV2SearchBarBinding.bind(view.findViewById(com.`is`.android.R.id.proximity_v2_search_bar))
        // The ProximityV2 feature decides which bar is visible; listeners are set on both bars,
        // but only the visible bar can be tapped.
        val proximityV2 = requireContext().hasFeature(HomeAroundMe.ProximityV2)
        searchBar.root.isVisible = !proximityV2
        proximityBar.root.isVisible = proximityV2
        backButton = searchBar.back
        searchBar.back.setOnClickListener { viewModel.updateCurrentMode(HomeViewModel.HomeMode.START) }
        searchBar.locateMe.setOnClickListener { requestLocation() }
        proximityBar.actionCenterPosition.setOnClickListener { requestLocation() }
        searchBar.layersFab.setOnClickListener { showMapFilters() }
        proximityBar.actionMapOptions.setOnClickListener { showMapFilters() }
        proximityBar.actionMapCompass.setOnClickListener { mapViewModel.turnMapNorth() }
        // Each radar event gives an observer that is attached to the view's lifecycle, so it
        // follows that lifecycle's start and stop.
        mapViewModel.radar.observeEvent(viewLifecycleOwner) { viewLifecycleOwner.lifecycle.addObserver(it) }

        view.findViewById<View>(R.id.map).setOnClickListener { viewModel.mapClicked() }
        mapViewModel.markerClicked.observeEvent(viewLifecycleOwner) { viewModel.mapItemClicked(it) }
        mapViewModel.movedByUser.observeEvent(viewLifecycleOwner) { viewModel.mapMoved() }
        // Each event carries the old and the new mode; the accessible list opens only on a START
        // to AROUND_ME change while the preference is on.
        viewModel.modeEvent.observeEvent(viewLifecycleOwner) { (oldMode, newMode) ->
            showMode(newMode)
            // With the accessibility setting of around me, around me is the accessible list of the stops near the user.
            if (oldMode == HomeViewModel.HomeMode.START && newMode == HomeViewModel.HomeMode.AROUND_ME &&
                requireContext().getSharedBool(PreferenceKeys.PREF_KEY_DISPLAY_AROUNDME_DISABLED_PEOPLE_ON_LAUNCH)
            ) {
                findNavController().navigate(AroundMeAccessibleFragment())
            }
        }
        // Re-applies the AROUND_ME_DETAIL layout (detail sheet half expanded, the others hidden)
        // without changing viewModel.currentMode.
        viewModel.hideDetailBottomSheet.observeEvent(viewLifecycleOwner) { showMode(HomeViewModel.HomeMode.AROUND_ME_DETAIL) }
        // Applies the view model's current mode at once, so that a recreated view matches it
        // without waiting for a new mode event.
        showMode(viewModel.currentMode)

        // Once the position is known, the list and the map turn to it.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is started: collection stops on stop and starts again
            // on start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // getContentIfNotHandled handles each request once and skips the starting false
                // value.
                locateUser.collect { event ->
                    if (event.getContentIfNotHandled() == true) {
                        (childFragmentManager.findFragmentById(R.id.aroundMeBottomSheet) as? AroundMeBottomSheetFragment)?.reload()
                        // With no last known position, the list still reloads but the map does not
                        // move.
                        locationClient.getLastKnownPosition()?.let { mapViewModel.moveMapTo(it, HomeMapViewModel.DEFAULT_ZOOM) }
                    }
                }
            }
        }

        // At start, applies the category named in the arguments, if there is one.
        notifyArgumentsChanged()
        // Runs only on first creation, so recreating the view does not open the search again.
        if (savedInstanceState == null && arguments?.getBoolean(HomeAroundMe.ARG_HOME_FRAGMENT_LAUNCH_SEARCH) == true) {
            launchSearchFromWidget(arguments?.getString(HomeAroundMe.ARG_HOME_FRAGMENT_LAUNCH_SEARCH_DESTINATION))
        }
    }

    /**
     * The search the app's widget asked for; with a destination (HOME, WORK), towards the user's
     * favourite place of that kind, when there is one.
     */
    private fun launchSearchFromWidget(destination: String?) {
        // Runs on the view's lifecycle scope, so the search is not started once the view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            // If the repository cannot be obtained or its read throws, this counts as no
            // favourites. A place matches when its picto name equals the destination, for example
            // "HOME".
            val place = destination?.let { kind ->
                runCatching { get<FavoriteRepository>().favPlaces }.getOrNull().orEmpty().firstOrNull { it.picto?.name == kind }
            }
            // No destination, no matching favourite, or a favourite without a position each lead
            // to launchSearch(null).
            launchSearch(place?.let { favorite -> favorite.position?.let { Poi(name = favorite.label, latLng = LatLng(it.latitude, it.longitude)) } })
        }
    }

    private fun showMode(mode: HomeViewModel.HomeMode) {
        // The home sheet is half expanded only in START and hidden in both around-me modes.
        bottomSheetBehavior?.state = when (mode) {
            HomeViewModel.HomeMode.START -> BottomSheetBehavior.STATE_HALF_EXPANDED
            HomeViewModel.HomeMode.AROUND_ME, HomeViewModel.HomeMode.AROUND_ME_DETAIL -> BottomSheetBehavior.STATE_HIDDEN
        }
        aroundMeSheet?.show(mode == HomeViewModel.HomeMode.AROUND_ME)
        detailSheet?.show(mode == HomeViewModel.HomeMode.AROUND_ME_DETAIL)
        backButton?.isVisible = mode != HomeViewModel.HomeMode.START
        // The position is asked for every time AROUND_ME is applied, including re-applications of
        // the same mode.
        if (mode == HomeViewModel.HomeMode.AROUND_ME) requestLocation()
    }

    /**
     * Sets visibility and sheet state together; the view must carry a BottomSheetBehavior in its
     * layout params, because BottomSheetBehavior.from throws otherwise.
     */
    private fun View.show(shown: Boolean) {
        isVisible = shown
        BottomSheetBehavior.from(this).state =
            if (shown) BottomSheetBehavior.STATE_HALF_EXPANDED else BottomSheetBehavior.STATE_HIDDEN
    }

    /** Around me needs the user's position: asks for the permission when not granted yet. */
    private fun requestLocation() {
        val data = RequestLocation(
            resultLauncher = locationPermissionResultLauncher,
            settingsLauncher = settingsPermissionResultLauncher,
            behaviour = PermissionBehavior.ASK_PERMISSION,
        )
        // locateUser runs only when checkLocationPermission returns true; a null activity counts
        // as not granted.
        if (activity?.checkLocationPermission(data = data, onPermissionGranted = {}) == true) {
            locateUser(this)
        }
    }

    /** The around-me map filters, each row on while its filter is: a tap turns it on or off. */
    private fun showMapFilters() {
        // With no filters loaded yet, no dialog opens.
        val filters = mapViewModel.mapFilters.value ?: return
        // Labels and checked states come from toSettingsItem with callbacks that do nothing; any
        // other kind of item is labelled with its category name and shown checked.
        val rows = filters.map { filter ->
            when (val row = filter.toSettingsItem(requireContext(), { _, _ -> }, { _, _ -> })) {
                is SettingsItem.Switch -> row.label to row.enabled
                is SettingsItem.SwitchValue -> row.label to row.enabled
                else -> filter.filters.category.name to true
            }
        }
        // The dialog's indexes follow the filters list, so which points straight at a filter; each
        // toggle is applied at once, and there is no OK button.
        AlertDialog.Builder(requireContext())
            .setTitle(com.`is`.android.R.string.proximity_trip_options_title)
            .setMultiChoiceItems(rows.map { it.first }.toTypedArray(), rows.map { it.second }.toBooleanArray()) { _, which, checked ->
                mapViewModel.setMapFilterState(filters[which].filters.category, checked)
            }
            .show()
    }

    /**
     * Back from the detail returns to the list, from the list to START; in START the press goes on
     * to the activity.
     */
    override fun onBackPressed(): Boolean {
        // Only START returns true; the other modes move one level up and then return false.
        when (viewModel.currentMode) {
            HomeViewModel.HomeMode.START -> return true
            HomeViewModel.HomeMode.AROUND_ME -> viewModel.updateCurrentMode(HomeViewModel.HomeMode.START)
            HomeViewModel.HomeMode.AROUND_ME_DETAIL -> viewModel.updateCurrentMode(HomeViewModel.HomeMode.AROUND_ME)
        }
        return false
    }

    override fun onDestroyView() {
        // Compared by identity, so a newer HomeFragment that has registered since then is not
        // unset.
        if (HomeAroundMe.homeListener === this) HomeAroundMe.homeListener = null
        bottomSheetBehavior = null
        aroundMeSheet = null
        detailSheet = null
        backButton = null
        super.onDestroyView()
    }

    override fun showDetail(
        latLng: LatLng,
        id: String,
        type: HomeAroundMe.HomeFeatureInterface.DetailType,
        brand: AppNetwork.Operator,
    ) {
        // Builds a map item from the raw values and asks the view model to show it in the detail
        // view.
        viewModel.showProximityItemInDetailView(viewModel.createMapItem(latLng, id, type, brand))
    }

    override fun launchAroundMe(withFilter: List<ProximityFilters>?) {
        // Only the first filter's category is used; a null or empty list keeps the current
        // category, and the mode still switches to AROUND_ME.
        withFilter?.firstOrNull()?.let { viewModel.categoryChanged(it.category) }
        viewModel.updateCurrentMode(HomeViewModel.HomeMode.AROUND_ME)
    }

    /** The category that the arguments ask for (at start, or from the rocket hub on a shown home). */
    override fun notifyArgumentsChanged() {
        // A name that is not a constant of Category makes valueOf throw, which is caught and
        // ignored, so nothing changes.
        arguments?.getString(HomeAroundMe.ARG_HOME_FRAGMENT_PROXIMITY_CATEGORY_FILTER)
            ?.let { name -> runCatching { ProximityFilters.Category.valueOf(name) }.getOrNull() }
            ?.let(::onCategorySelected)
    }

    override fun onCategorySelected(categoryString: ProximityFilters.Category) {
        // The category is set first and the mode second; both go through the view model.
        viewModel.categoryChanged(categoryString)
        viewModel.updateCurrentMode(HomeViewModel.HomeMode.AROUND_ME)
    }
}
