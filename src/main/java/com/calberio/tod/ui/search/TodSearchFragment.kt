/*
 * Hosts an on-demand transport search as a Compose screen: a map with a bottom sheet whose content
 * follows the view model's TodState, from picking departure and destination on the map, through
 * the search form, to the results. The view model owns all state, and the fragment collects its
 * flows, turns sheet callbacks into TodSearchUiEvent values through onEvent, and reacts to its
 * one-shot data events. While a map state is active, a search field is placed above the pager
 * through the shared toolbarOptions, and it is removed otherwise. Location permission and the
 * locate-me action go through the RegisterLocationPermission launchers and the locateUser flow.
 */
package com.calberio.tod.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calberio.core.util.location.FusedLocationClient
import com.calberio.core.util.location.PermissionBehavior
import com.calberio.core.util.location.RegisterLocationPermission
import com.calberio.core.util.location.RequestLocation
import com.calberio.core.util.location.checkLocationPermission
import com.calberio.design.compose.ui.ComposeFragment
import com.calberio.model.core.data.transport.getDirection
import com.calberio.model.maas.data.tod.TodForm
import com.calberio.model.maas.data.tod.TodType
import com.calberio.sdk.result.Event
import com.calberio.sdk.result.observeEvent
import com.calberio.tod.data.TodDataState
import com.calberio.tod.data.TodState
import com.calberio.tod.data.isMapState
import com.calberio.tod.ui.todalternatives.TodAlternativesFragment
import com.calberio.tod.data.TodTripQuote
import com.calberio.tod.ui.components.TodResultsSheet
import com.calberio.tod.ui.components.TodSearchSheet
import com.calberio.tod.ui.components.VirtualTodResultsSheet
import com.calberio.tod.ui.components.map.PoiSearchToolbar
import com.calberio.tod.ui.components.map.TodMap
import com.`is`.android.sharedextensions.dp2px
import com.ncapdevi.fragnav.ToolbarOptions
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TodSearchFragment : ComposeFragment(modeToolbarTitle = com.calberio.core.R.string.mode_tod),
    RegisterLocationPermission {

    /**
     * Koin-provided view model; SetContent, the search toolbar and the sheet all read state,
     * todForm and todType from it, so they stay in step.
     */
    internal val viewModel: TodSearchViewModel by viewModel()

    /**
     * A single instance is reused: updateToolbar changes its title and above-pager view in place
     * and hands it to updateNavComponent again, and hasToolbar returns the same object.
     */
    private val toolbarOptions: ToolbarOptions = ToolbarOptions(
        navigationClickListener = { onBackPressed() }
    )

    /**
     * The view model decides whether back leaves the screen: the fragment is popped only when
     * onBack returns true. The result is false whichever branch runs.
     */
    override fun onBackPressed(): Boolean {
        if(viewModel.onBack()) {
            findNavController().popBack()
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection runs only while the fragment is at least STARTED and restarts on each return
        // to it. peekContent reads the flag without consuming the event, and a StateFlow replays
        // its current value, so a pending true value triggers locating again on each restart.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                locateUser.collect {
                    if(it.peekContent()) {
                        locateUser(this@TodSearchFragment)
                    }
                }
            }
        }
        // Events are observed with the view lifecycle owner. Success lets the view model finish
        // initialising. Error hands it the context, requestLocation as a callback, and the current
        // event content, read again with peekContent.
        viewModel.dataState.observeEvent(viewLifecycleOwner) {
            when(it) {
                is TodDataState.Success -> {
                    viewModel.onInitSuccess()
                }
                is TodDataState.Error -> {
                    viewModel.onDataError(view.context, { requestLocation() }, viewModel.dataState.value?.peekContent())
                }
                else -> {}
            }
        }
    }

    override fun hasToolbar(): ToolbarOptions {
        return toolbarOptions
    }

    /**
     * Builds a standalone ComposeView for the above-pager slot, disposed when its view tree
     * lifecycle is destroyed. It collects state itself, so the direction label can change without
     * rebuilding the view. The label is shown only when the view model has a line direction and
     * the current line resolves it.
     */
    private fun searchToolbar(context: Context, text: String, onSearch: () -> Unit): View {
        return ComposeView(context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by viewModel.state.collectAsState()
                val display = viewModel.lineDirection?.let { direction ->
                    state.line?.getDirection(direction)?.display
                }
                PoiSearchToolbar(
                    text,
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                        .height(if(viewModel.todType == TodType.VIRTUAL) 80.dp else 48.dp),
                    display,
                    onSearch
                )
            }
        }
    }

    /**
     * Called from SetContent whenever the map state or the endpoints change. The field shows the
     * endpoint being edited: the departure name in TodFromAddress and the destination name in any
     * other map state, falling back to a prompt. PMR uses the address prompts and every other type
     * uses the stop prompts.
     */
    private fun updateToolbar(state: TodState, context: Context, onSearch: () -> Unit) {

        if(state.isMapState()) {
            val name = if(viewModel.todType == TodType.PMR) {
                when(state) {
                    is TodState.TodFromAddress -> state.from?.name
                        ?: getString(com.calberio.tod.R.string.tod_search_from)
                    else -> state.to?.name ?: getString(com.calberio.tod.R.string.tod_search_to)
                }
            } else {
                when (state) {
                    is TodState.TodFromAddress -> state.from?.name
                        ?: getString(com.calberio.tod.R.string.tod_search_from_stop)
                    else -> state.to?.name ?: getString(com.calberio.tod.R.string.tod_search_to_stop)
                }
            }
            updateNavComponent(
                toolbarOptions.apply {
                    title = requireContext().getString(com.calberio.core.R.string.mode_tod)
                    this.abovePagerView = searchToolbar(context, name, onSearch)
                    // The slot height is the field plus its 16dp bottom padding: 80 + 16 = 96dp
                    // for VIRTUAL and 48 + 16 = 64dp otherwise, converted to pixels.
                    this.abovePagerViewHeight = context.dp2px(if(viewModel.todType == TodType.VIRTUAL) 96 else 64)
                }
            )
        } else {
            // Outside the map states the slot is emptied and given zero height.
            updateNavComponent(
                toolbarOptions.apply {
                    title = requireContext().getString(com.calberio.core.R.string.mode_tod)
                    this.abovePagerView = null
                    this.abovePagerViewHeight = context.dp2px(0)
                }
            )
        }
    }

    /**
     * Every value read here comes from view model StateFlows, so a new TodState recomposes the
     * sheet, the peek height, the toolbar and the map together. sheetContentHeight, in pixels, is
     * the only local state, and it is fed back by onGloballyPositioned on the sheet content.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun SetContent() {

        val context = LocalContext.current
        val localDensity = LocalDensity.current
        val configuration = LocalConfiguration.current

        val state by viewModel.state.collectAsState()
        val bearing by viewModel.bearing.collectAsState()
        val isMapLoaded by viewModel.mapLoaded.collectAsState()

        var sheetContentHeight by remember { mutableStateOf(0) }
        val scaffoldState =
            rememberBottomSheetScaffoldState(bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed))
        val onEvent = viewModel::onEvent
        val todForm by viewModel.todForm.collectAsState()

        // the sheet is hidden on the map and shown for the search and the results
        LaunchedEffect(scaffoldState.bottomSheetState, state.isMapState()) {
            if(state.isMapState()) {
                scaffoldState.bottomSheetState.collapse()
            } else {
                scaffoldState.bottomSheetState.expand()
            }
        }

        // peek height of the sheet, between 40% and 70% of the screen, also used as the map bottom padding
        val bottomPadding = remember(state.isMapState(), sheetContentHeight) {
            if(!state.isMapState() && (state !is TodState.TodSearch || todForm != null)) {
                min(
                    configuration.screenHeightDp.dp * 0.7f,
                    max(configuration.screenHeightDp.dp * 0.4f, with(localDensity) { sheetContentHeight.toDp() })
                )
            } else {
                0.dp
            }.also {
                // The pixel value goes to the view model as the map's bottom padding. Because it
                // runs inside the remember block, it is sent only when the map state flag or the
                // measured height changes.
                viewModel.setMapBottomPadding(with(localDensity) { it.toPx() }.toInt())
            }
        }

        // re set up the toolbar when we are back to the map or when a localization is selected (to add the above toolbar)
        LaunchedEffect(state.isMapState(), state.from, state.to, state is TodState.TodFromAddress) {
            // Tapping the toolbar field opens the search of a point (or an address).
            updateToolbar(state, context, SearchPoiAction(this@TodSearchFragment))
        }

        // The top corners keep the theme's large rounding, and the bottom corners are square.
        val shape = MaterialTheme.shapes.large.copy(bottomStart = CornerSize(0.dp), bottomEnd = CornerSize(0.dp))

        // onShowAlternatives opens TodAlternativesFragment in the bottom sheet flow with the
        // quote's requested time; nothing happens while todType is null.
        BottomSheetScaffold(
            sheetContent = {
                SheetContent(
                    state = state,
                    form = todForm,
                    fragmentManager = parentFragmentManager,
                    onEvent = onEvent,
                    onValidate = {
                        viewModel.validate(context, findNavController(), parentFragmentManager, viewLifecycleOwner.lifecycleScope)
                    },
                    modifier = Modifier.onGloballyPositioned {
                        // The height is in pixels; any change reruns the bottomPadding
                        // computation, which is keyed on it.
                        sheetContentHeight = it.size.height
                    },
                    onShowAlternatives = { ride ->
                        viewModel.todType?.let { todType ->
                            findBottomSheetFlowController().displayInBottomSheet(
                                TodAlternativesFragment.newInstance(ride.requestedTime.time, todType)
                            )
                        }
                    }
                )
            },
            scaffoldState = scaffoldState,
            sheetShape = shape,
            sheetElevation = 16.dp,
            sheetPeekHeight = bottomPadding
        ) {
            Column {
                // While an address is being resolved on the map, a 2dp progress bar is shown.
                // Otherwise a 2dp primary-coloured spacer takes its place, so the map below keeps
                // its position when loading starts or ends.
                if((state is TodState.TodFromAddress || state is TodState.TodToAddress) && state.isLoading) {
                    LinearProgressIndicator(
                        modifier = Modifier
                            .height(2.dp)
                            .fillMaxWidth()
                    )
                } else {
                    Spacer(modifier = Modifier
                        .height(2.dp)
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.primary)
                    )
                }
                // todType is asserted non-null here, so it must be set before this screen
                // composes. canContinue is true only when the endpoint being edited on the map has
                // been chosen, for example TodFromAddress with from set. Map actions are shown
                // only in map states.
                TodMap(
                    bearing = bearing,
                    isMapLoaded = isMapLoaded,
                    onLocateMe = ::requestLocation,
                    todType = viewModel.todType!!,
                    showActions = state.isMapState(),
                    isDeparture = state is TodState.TodFromAddress,
                    canContinue = (state is TodState.TodFromAddress && state.from != null) ||
                        (state is TodState.TodToAddress && state.to != null),
                    onEvent = onEvent
                )
            }
        }
    }

    /**
     * Chooses the sheet body for the current state and only forwards callbacks. Each UI callback
     * becomes one TodSearchUiEvent passed to onEvent, while validation and alternatives go to the
     * caller's lambdas. Address states and any state not listed render nothing.
     */
    @Composable
    internal fun SheetContent(
        state: TodState,
        form: TodForm?,
        fragmentManager: FragmentManager,
        onEvent: (TodSearchUiEvent) -> Unit,
        onValidate: () -> Unit,
        modifier: Modifier = Modifier,
        onShowAlternatives : (TodTripQuote.BaseQuote) -> Unit
    ) {
        when (state) {
            is TodState.TodFromAddress, is TodState.TodToAddress -> {
                // rien
            }
            is TodState.TodSearch -> {
                // form
                if (form != null) {
                    // The form appears only once the view model has loaded one; until then
                    // TodSearch leaves the sheet empty.
                    TodSearchSheet(
                        state,
                        form,
                        fragmentManager,
                        { old, new -> onEvent(TodSearchUiEvent.DateEdited(old, new)) },
                        { onEvent(TodSearchUiEvent.DateAdded(it)) },
                        { onEvent(TodSearchUiEvent.DateDeleted(it)) },
                        { onEvent(TodSearchUiEvent.TimeSelected(it)) },
                        { onEvent(TodSearchUiEvent.PassengersChanged(it)) },
                        modifier,
                        onValidate
                    )
                }
            }
            is TodState.TodBook -> {
                // results
                when(viewModel.todType) {
                    TodType.VIRTUAL -> {
                        // Virtual rides choose a time from a bookable timesheet. A null time
                        // coming back from the sheet is dropped and no event is sent.
                        VirtualTodResultsSheet(
                            state,
                            onValidate,
                            { onEvent(TodSearchUiEvent.RecapClick) },
                            { index, time -> time?.let { onEvent(TodSearchUiEvent.BookableTimesheetTimeSelected(index, it)) } },
                            modifier
                        )
                    }
                    else -> {
                        // Other types choose among quotes, and they can open the alternatives for
                        // a quote through onShowAlternatives.
                        TodResultsSheet(
                            state,
                            onValidate,
                            { onEvent(TodSearchUiEvent.RecapClick) },
                            { onEvent(TodSearchUiEvent.QuoteSelected(it)) },
                            modifier,
                            onShowAlternatives
                        )
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Used by the map's locate-me button and passed to onDataError. It asks for permission through
     * the registered launchers, and the user is located at once only when checkLocationPermission
     * reports true. If the fragment has no activity, the comparison with true fails and nothing
     * happens.
     */
    internal fun requestLocation() {
        val data = RequestLocation(
            resultLauncher = locationPermissionResultLauncher,
            settingsLauncher = settingsPermissionResultLauncher,
            behaviour = PermissionBehavior.ASK_PERMISSION
        )
        if (activity?.checkLocationPermission(data = data, onPermissionGranted = {}) == true) {
            locateUser(this)
        }
    }

    /**
     * Koin injects this lazily, on first access.
     */
    override val locationClient: FusedLocationClient by inject()
    /**
     * The launchers are created in property initialisers, so they exist from the moment the
     * fragment is constructed.
     */
    override var locationPermissionResultLauncher: ActivityResultLauncher<Array<String>> =
        registerLocationPermission(this)
    override var settingsPermissionResultLauncher: ActivityResultLauncher<Intent> =
        registerSettingsPermission(this)
    override var settingsLocationResultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerSettingsLocation(this)

    /**
     * Both flows start with a false event. The collector in onViewCreated acts only once
     * locateUser holds a true one.
     */
    override val locationUsability = MutableStateFlow(Event(false))
    override val locateUser = MutableStateFlow(Event(false))
}
