/*
 * Ties a Compose map screen with a bottom sheet to its view model. The arguments are read through
 * delegates and passed in the view model's parameters, and SetContent collects the view model's
 * state flows. User actions (search, date cells, dialog buttons, vehicle taps) go back as calls
 * such as onPlacePicked and onDateTimeSet, or arrive as vehicleClickedEvent and lead to
 * navigation. Several click handlers are small named classes built from this fragment or the view
 * model. The bottom sheet follows bottomSheetIsHidden, and the date and error dialogs show only
 * while their flags are true.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.calberio.design.compose.ui.ComposeFragment
import com.calberio.features.InstantBase
import com.calberio.features.Search
import com.calberio.features.navigateToFeatureFragment
import com.calberio.maas.R
import com.calberio.maps.MapView
import com.calberio.model.core.data.transport.Poi
import com.calberio.sdktagmanager.SDKTagManager
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.Calendar

/**
 * Car-sharing stations on a map, around the given place or the user: a search bar for another
 * place, the start and end dates of the rental, and a bottom sheet listing the vehicles of the
 * selected station. A tapped vehicle opens its booking detail once the dates are set.
 *
 * Arguments: [ARG_CAR_STATION_ID] (station to select), [ARG_POI] (place to center on),
 * [ARG_CALL_CONTEXT] (passed on to the booking).
 */
class CarSharingStationsMapFragment : ComposeFragment() {

    /**
     * Each delegate reads the argument stored under its ARG_ key; poi uses its own provider for
     * the place type.
     */
    private val carStationId: String? by CarSharingStationsMapFragmentArgumentProvider(ARG_CAR_STATION_ID)
    private val poi: com.calberio.model.core.data.place.Poi? by PoiArgumentLazyProvider(ARG_POI)
    private val callContext: String? by CarSharingStationsMapFragmentArgumentProvider(ARG_CALL_CONTEXT)

    /**
     * parameters is a lambda, so the three arguments are read only when the view model is first
     * created.
     */
    internal val viewModel: CarSharingStationsViewModel by lazy(
        CarSharingStationsViewModelProducer(
            fragment = this,
            qualifier = null,
            ownerProducer = FragmentProducer(this),
            extrasProducer = null,
            parameters = { parametersOf(carStationId, poi, callContext) }
        )
    )

    private val sdkTagManager: SDKTagManager by inject()

    /**
     * Resolved from Koin with the fragment's context on first use, so the fragment must be
     * attached by then.
     */
    private val mapView: MapView by lazy { get<MapView> { parametersOf(requireContext()) } }

    /**
     * A cancelled search returns null and leaves the map as it is.
     */
    private val searchForPoi = registerForActivityResult(Search.SearchForPoiContract()) { poi ->
        poi?.let { viewModel.onPlacePicked(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tracked on every view creation, so coming back from the back stack counts again.
        sdkTagManager.track(CarSharingStationsMapFragmentViewCreatedTrack)
        // The vehicle id and the callContext argument become the arguments of the commercial brand
        // feature screen. A null result from getContentIfNotHandled skips navigation.
        viewModel.vehicleClickedEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { vehicleId ->
                findNavController().navigateToFeatureFragment(
                    InstantBase.COMMERCIAL_BRAND_FRAGMENT,
                    InstantBase.CommercialBrand.carFormArguments(vehicleId, callContext)
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only on the first display.
        viewModel.resume()
    }

    /** Opens the place search; the picked place moves the map and reloads the stations. */
    internal fun onSearchItemClick() {
        sdkTagManager.track(CarSharingStationsMapFragmentSearchItemClickTrack)
        searchForPoi.launch(Search.intent(requireContext(), Search.SearchMode.SEARCH))
    }

    /** Picks a day then a time for the given end of the rental. */
    internal fun clickOnDate(type: CarSharingStationFormDate) {
        // Reads the current dates straight from the flow's value, so the picker opens on the
        // stored start or end date of the chosen side.
        val dates = viewModel.datesViewState.value
        val calendar = Calendar.getInstance().apply {
            time = if (type == CarSharingStationFormDate.START_DATE) dates.startDate else dates.endDate
        }
        // Two dialogs in turn: the day picker's callback opens a 24-hour time picker, so nothing
        // is reported until both are chosen, and dismissing either one reports nothing.
        DatePickerDialog(
            requireContext(),
            { _, year, month, day ->
                TimePickerDialog(
                    requireContext(),
                    { _, hour, minute ->
                        calendar.set(year, month, day, hour, minute, 0)
                        // calendar now holds the picked day and time with the seconds zeroed. E.g.
                        // a day and then 14:05 gives that day at 14:05:00, and the milliseconds of
                        // the stored date are kept.
                        viewModel.onDateTimeSet(calendar.time, type)
                    },
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    true
                ).show()
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun SetContent() {
        val vehicles by viewModel.state.collectAsState()
        val bottomSheet by viewModel.bottomSheetState.collectAsState()
        val showDateTimeDialog by viewModel.showDateTimeDialog.collectAsState()
        val showErrorDialog by viewModel.showErrorDialog.collectAsState()
        // Starts collapsed, which with a 0 dp peek height means out of view until
        // bottomSheetIsHidden turns false.
        val sheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
        val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)

        // Restarts whenever the flag changes and animates the sheet to match. A drag by the user
        // does not write back to the view model.
        LaunchedEffect(bottomSheet.bottomSheetIsHidden) {
            if (bottomSheet.bottomSheetIsHidden) sheetState.collapse() else sheetState.expand()
        }

        // The sheet's content is rebuilt only when vehicles changes, thanks to remember(vehicles).
        BottomSheetScaffold(
            scaffoldState = scaffoldState,
            sheetPeekHeight = 0.dp,
            sheetContent = remember(vehicles) { BottomSheetVehicleContent(vehicles, this) },
            content = BottomSheetScaffoldContent {
                Box(modifier = Modifier.fillMaxSize()) {
                    // The map comes first and the toolbar second, because later children of a Box
                    // draw on top.
                    FragmentContentMap(mapView, this@CarSharingStationsMapFragment)
                    CarSharingStationsMapFragmentHasToolbarContent(this@CarSharingStationsMapFragment).invoke()
                }
            }
        )

        // Shown while the view model's flag is true; confirm and dismiss go to the view model, and
        // nothing here clears the flag.
        if (showDateTimeDialog) {
            DateTimeDialog(
                onConfirm = CarSharingStationsMapFragmentSetContentDateTimeConfirm(viewModel),
                onDismiss = CarSharingStationsMapFragmentSetContentDateTimeDismiss(viewModel),
            )
        }
        // A tap outside the dialog and the card's button use the same view-model handler.
        if (showErrorDialog) {
            Dialog(onDismissRequest = CarSharingStationsMapFragmentSetContentErrorDismiss(viewModel)) {
                ErrorAlertCard(
                    alertTitle = R.string.no_vehicles_text,
                    alertDescription = com.calberio.core.R.string.error_generic,
                    onDismiss = CarSharingStationsMapFragmentSetContentErrorDismiss(viewModel),
                )
            }
        }
    }

    /** The search bar and the dates bar over the map. */
    @Composable
    internal fun HeaderContent(address: String?, dates: DatesViewState, vehicles: VehiclesViewState) {
        // The search card can always be tapped, while the date cells are disabled during vehicle
        // loading so the dates cannot change in the middle of a request.
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = CarSharingStationsMapFragmentSearchBarItemClick(this@CarSharingStationsMapFragment))
            ) {
                CarSharingStationsMapFragmentSearchBarLabel(address).invoke()
            }
            DatesBar(dates, enabled = !vehicles.isLoading)
        }
    }

    @Composable
    private fun DatesBar(dates: DatesViewState, enabled: Boolean) {
        Card(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Both cells take equal width through weight(1f), start on the left and end on the
                // right.
                DateCell(dates.getDateForm(CarSharingStationFormDate.START_DATE), enabled, DatesBarStartDateClick(this@CarSharingStationsMapFragment), Modifier.weight(1f))
                DateCell(dates.getDateForm(CarSharingStationFormDate.END_DATE), enabled, DatesBarEndDateClick(this@CarSharingStationsMapFragment), Modifier.weight(1f))
            }
        }
    }

    @Composable
    private fun DateCell(form: DateForm, enabled: Boolean, onClick: () -> Unit, modifier: Modifier) {
        Column(modifier = modifier.clickable(enabled = enabled, onClick = onClick).padding(12.dp)) {
            Text(text = stringResource(form.labelResId))
            // Date and time are shown side by side, separated by a space.
            Text(text = "${form.dateText} ${form.timeText}")
        }
    }

    /** Asks for the rental dates before a vehicle can be opened. */
    @Composable
    private fun DateTimeDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
        // Reads datesDialogState, a separate flow from the header's datesViewState, and always
        // enables its date cells.
        val dates by viewModel.datesDialogState.collectAsState()
        // A tap outside the dialog and the dismiss button share the same handler.
        Dialog(onDismissRequest = DismissClickHandler(onDismiss)) {
            Card {
                Column(modifier = Modifier.padding(16.dp)) {
                    DatesBar(dates, enabled = true)
                    Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                        TextButton(onClick = DismissClickHandler(onDismiss), content = ComposableSingletonsCarSharingStationsMapFragmentKt.lambda_1)
                        TextButton(onClick = ConfirmClickHandler(onConfirm), content = ComposableSingletonsCarSharingStationsMapFragmentKt.lambda_2)
                    }
                }
            }
        }
    }

    /**
     * The argument delegates above read these keys, so callers must put their values under these
     * names.
     */
    companion object {
        const val ARG_CAR_STATION_ID = "carStationId"
        const val ARG_POI = "poi"
        const val ARG_CALL_CONTEXT = "callContext"
    }
}
