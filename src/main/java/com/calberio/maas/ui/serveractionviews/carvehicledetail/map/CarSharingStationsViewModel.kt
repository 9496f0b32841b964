/*
 * Drives a map of car-sharing stations: a search form request sets the booking-window defaults and
 * computes the start and end dates, which then starts a fetch of stations around the POI or the
 * device's last position, with one marker per station. Tapping a marker selects its station,
 * enlarges the marker, fills the vehicle list and shows the bottom sheet. Tapping the map or a
 * camera move with reason 1 hides the sheet and shrinks the marker again. A vehicle click needs
 * dates to be set first: otherwise the date dialog opens, and after confirmation the search reruns
 * and the remembered vehicle is looked up again at the selected station. UI state is published
 * through StateFlows plus one LiveData event, while stations and markers are kept in maps keyed by
 * station id.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.core.R
import com.calberio.core.util.coroutines.task
import com.calberio.core.util.map.IMapKitViewModelDelegate
import com.calberio.core.util.map.MapKitViewModelDelegate
import com.calberio.design.R as DesignR
import com.calberio.log.Timber
import com.calberio.maas.data.carsharingstation.VehicleItem
import com.calberio.maas.data.carsharingstation.toVehicleItem
import com.calberio.maas.data.serveractionviews.carvehicledetail.model.CarStation
import com.calberio.maas.domain.carsharing.GetCarSharingStationsSearchFormUseCase
import com.calberio.maas.domain.carsharing.GetCarSharingStationsUseCase
import com.calberio.maas.domain.carsharing.SelectCarSharingStationUseCase
import com.calberio.maps.MapKit
import com.calberio.maps.OnMapReadyCallback
import com.calberio.maps.model.LatLng
import com.calberio.maps.model.Marker
import com.calberio.maps.model.MarkerOptions
import com.calberio.model.core.data.place.Poi
import com.calberio.model.maas.data.carsharing.CarSharingStation
import com.calberio.model.maas.data.carsharing.CarSharingStationSearchForm
import com.calberio.sdk.result.Event
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.sdktagmanager.events.ContentsquareEvents
import com.`is`.android.sharedextensions.CalendarType
import com.`is`.android.sharedextensions.add
import com.`is`.android.sharedextensions.dp2px
import com.`is`.android.sharedextensions.hasFeatureFlag
import com.`is`.android.sharedextensions.roundMinutesToMultiplier
import com.`is`.android.sharedextensions.set
import java.util.Date
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The class implements IMapKitViewModelDelegate by forwarding to mapDelegate, and onMapReady hands
 * the map to that delegate, so mapDelegate holds the map that addMarker draws on and that
 * clearMarkers clears.
 */
public class CarSharingStationsViewModel(
  /**
   * Station preselected once its marker is added to the map.
   */
  private val carStationId: String?,
  internal val poi: Poi?,
  private val callContext: String?,
  internal val getCarStationSearchForm: GetCarSharingStationsSearchFormUseCase,
  internal val getCarStationsWithVehicles: GetCarSharingStationsUseCase,
  private val selectCarSharingStation: SelectCarSharingStationUseCase,
  internal val mapDelegate: MapKitViewModelDelegate,
  val sdkTagManager: SDKTagManager,
  private val context: Context,
) : ViewModel(), OnMapReadyCallback, IMapKitViewModelDelegate by mapDelegate {

  /**
   * mapZoomLevel is used for the initial position, for the fallback camera move after a fetch and
   * for station selection; markerSize is in dp and goes through dp2px for resizing and badges.
   */
  public companion object {
    public const val mapZoomLevel = 16f
    public const val markerSize = 28
  }

  /**
   * The marker currently drawn at double scale, kept so that the next selection, map tap or camera
   * move can shrink it back; it is null when no marker is enlarged.
   */
  internal var currentBigMarker: Marker? = null
  /**
   * Stays false until the dialog is confirmed or a date is set while the dialog is closed; until
   * then, vehicle clicks open the date dialog instead of emitting an event.
   */
  private var isDateTimeSet = false
  /**
   * Vehicle remembered while the date dialog interrupts a click; handleClickedVehicle consumes it
   * and always resets it to null.
   */
  private var vehicleClickedId: String? = null

  internal var _state = MutableStateFlow(
    VehiclesViewState(
      isLoading = true,
    ),
  )
  public val state: StateFlow<VehiclesViewState> get() = _state

  internal var _bottomSheetState = MutableStateFlow(
    BottomSheetViewState(),
  )
  public val bottomSheetState: StateFlow<BottomSheetViewState> get() = _bottomSheetState

  private var _searchBarState = MutableStateFlow(SearchBarState())
  public val searchBarState: StateFlow<SearchBarState> get() = _searchBarState

  /**
   * Both start at the current time and are replaced once setupInitialDates runs after the search
   * form loads.
   */
  internal var selectedStartDate = Date()
  internal var selectedEndDate = Date()

  private var _datesState = MutableStateFlow(
    DatesViewState(
      startDate = selectedStartDate,
      endDate = selectedEndDate,
    ),
  )
  public val datesViewState: StateFlow<DatesViewState> get() = _datesState
  /**
   * Holds the dates being edited in the dialog; it changes on every onDateTimeSet, while
   * _datesState changes only when a search is run with the dates.
   */
  private var _datesDialogState = MutableStateFlow(
    DatesViewState(
      startDate = selectedStartDate,
      endDate = selectedEndDate,
    ),
  )
  public val datesDialogState: StateFlow<DatesViewState> get() = _datesDialogState

  public val items: MutableStateFlow<List<VehicleItem>> = MutableStateFlow(emptyList())

  private val _showDateTimeDialog = MutableStateFlow(false)
  public val showDateTimeDialog: StateFlow<Boolean> = _showDateTimeDialog.asStateFlow()
  private val _showErrorDialog = MutableStateFlow(false)
  public val showErrorDialog: StateFlow<Boolean> = _showErrorDialog.asStateFlow()
  internal val _showGenericErrorDialog = MutableStateFlow(false)
  public val showGenericErrorDialog: StateFlow<Boolean> = _showGenericErrorDialog.asStateFlow()

  private val _vehicleClickedEvent = MutableLiveData<Event<String>>()
  public val vehicleClickedEvent: LiveData<Event<String>> get() = _vehicleClickedEvent

  /**
   * Station id to marker, rebuilt on each fetch; the icon callback in addMarker iterates it to
   * swap bitmaps.
   */
  internal val _markers: LinkedHashMap<String, Marker> = LinkedHashMap()
  internal val _items: MutableMap<String, CarSharingStation> = mutableMapOf()

  /**
   * Replaced field by field in setupInitialDates; until then onDateTimeSet rounds and offsets with
   * these defaults for step and delta.
   */
  private var searchParameters = CarSharingStationSearchForm(60, 300, 15, 30)

  /**
   * Starts from the preselected id and is overwritten by selectStation, so every refetch reselects
   * the last station the user chose.
   */
  private var selectedStationId: String? = carStationId
  private val onCameraMoveStarted = MapKit.OnCameraMoveStartedListener {
    // Only reason 1 hides the sheet and shrinks the enlarged marker; other move reasons leave both
    // as they are.
    if (it == 1) {
      _bottomSheetState.value = BottomSheetViewState(bottomSheetIsHidden = true)
      currentBigMarker?.let { currentBigMarker ->
        changeMarkerSize(currentBigMarker, isReduced = true)
        this.currentBigMarker = null
      }
    }
  }

  /**
   * Order matters only loosely: the map moves to the POI once ready, and the first station fetch
   * waits for the search form, because setupInitialDates starts it.
   */
  init {
    setInitialMapPosition()
    _bottomSheetState.value = BottomSheetViewState(bottomSheetIsHidden = true)
    getCarsharingStationsSearchForm()
  }

  /**
   * Reattaches the marker, map and camera listeners when the screen resumes; an exception from
   * waiting on the map is logged, not rethrown.
   */
  public fun resume() {
    viewModelScope.launch(Dispatchers.Main) {
      try {
        whenMapIsReady {
          it.setOptions()
        }
      } catch (e: Exception) {
        Timber.w(e)
      }
    }
  }

  /**
   * The flag is set before the refetch so that handleClickedVehicle, run on that fetch's success,
   * emits the pending vehicle.
   */
  public fun onDateTimeDialogConfirm() {
    isDateTimeSet = true
    _showDateTimeDialog.value = false
    updateSearchWithNewDates()
  }

  public fun onDateTimeDialogDismiss() {
    _showDateTimeDialog.value = false
  }

  public fun onErrorDialogDismiss() {
    _showErrorDialog.value = false
  }

  /**
   * When dates are not yet set, the id is kept so that the vehicle can be checked against fresh
   * availability after the dialog is confirmed.
   */
  public fun onVehicleClicked(vehicle: VehicleItem) {
    sdkTagManager.track { vehicle.id }
    vehicleClickedId = vehicle.id
    if (isDateTimeSet) {
      _vehicleClickedEvent.value = Event(vehicle.id)
    } else {
      sdkTagManager.track(ContentsquareEvents.MAAS_BOOKING_DATES_POPUP.value) {}
      _showDateTimeDialog.value = true
    }
  }

  private fun setInitialMapPosition() {
    viewModelScope.launch(Dispatchers.Main) {
      whenMapIsReady { map ->
        poi?.latLng?.let { moveMapTo(map, it, mapZoomLevel) }
      }
    }
  }

  /**
   * The POI position is used directly; without one, the position comes from the location client in
   * a coroutine. Either way, selectedStationId is passed so that the chosen station is reselected.
   */
  private fun fetchStationsAroundMe() {
    if (poi != null) {
      getStations(poi.latLng, selectedStationId)
    } else {
      viewModelScope.launch {
        val location = locationClient.getLastPositionInBoundsOrNetworkPosition()
        getStations(location, selectedStationId)
      }
    }
  }

  /**
   * On success, all markers and cached stations are dropped and rebuilt from the new result;
   * addMarker itself selects the station whose id equals selectedStationId.
   */
  private fun getStations(latLng: LatLng?, carStationId: String?) {
    viewModelScope.task<List<CarSharingStation>> {
      request { loadStations(latLng!!) }
      success { stations ->
        clearMarkers()
        _items.clear()
        stations.forEach { station ->
          _items[station.id] = station
          addMarker(station)?.let { marker -> _markers[station.id] = marker }
        }
        // Runs after all markers exist, so the station has already been reselected before its
        // vehicle list is checked for the pending click.
        stations.firstOrNull { it.id == carStationId }?.let { handleClickedVehicle(it) }
        // With a station id, the camera is moved by selectStation to that station; without one
        // (for example after onPlacePicked), it moves to the searched point.
        if (carStationId == null) {
          animateMapTo(latLng!!, mapZoomLevel)
        }
      }
      error { _showGenericErrorDialog.value = true }
    }
  }

  /**
   * Example: the user taps vehicle A before choosing dates, then confirms; if the refetched
   * station still lists A, the click event fires, otherwise the not-available event is tracked and
   * the error dialog opens. The pending id is cleared even when dates are not set.
   */
  internal fun handleClickedVehicle(station: CarSharingStation) {
    if (isDateTimeSet && vehicleClickedId != null) {
      val clickedVehicle = station.vehicles.firstOrNull { it.id == vehicleClickedId }
      if (clickedVehicle != null) {
        _vehicleClickedEvent.value = Event(clickedVehicle.id)
      } else {
        sdkTagManager.track(ContentsquareEvents.MAAS_VEHICLE_NOT_AVAILABLE.value) {}
        _showErrorDialog.value = true
      }
    }
    vehicleClickedId = null
  }

  private fun getCarsharingStationsSearchForm() {
    viewModelScope.task<CarSharingStationSearchForm> {
      request { getCarStationSearchForm() }
      success { setupInitialDates(it) }
    }
  }

  /**
   * Example with a form of startDate 60, endDate 300 and step 15: start is now plus 60 minutes,
   * with seconds zeroed and minutes rounded by roundMinutesToMultiplier to a multiple of 15; end
   * is that start plus 300 minutes, with seconds zeroed and no further rounding. Both date flows
   * get these values, and then the first fetch runs.
   */
  internal fun setupInitialDates(searchForm: CarSharingStationSearchForm) {
    searchParameters = searchParameters.copy(
      startDate = searchForm.startDate,
      endDate = searchForm.endDate,
      step = searchForm.step,
      delta = searchForm.delta,
    )
    // 1st step: add start date offset to now and round minutes
    selectedStartDate = Date().add(CalendarType.MINUTE, searchParameters.startDate)
      .set(CalendarType.SECOND, 0)
      .roundMinutesToMultiplier(searchForm.step)
    // 2nd step: add default duration (end date) to start date
    selectedEndDate = selectedStartDate.add(CalendarType.MINUTE, searchParameters.endDate)
      .set(CalendarType.SECOND, 0)
    _datesState.value = DatesViewState(
      startDate = selectedStartDate,
      endDate = selectedEndDate,
    )
    _datesDialogState.value = DatesViewState(
      startDate = selectedStartDate,
      endDate = selectedEndDate,
    )
    fetchStationsAroundMe()
  }

  /**
   * Keeps the window valid: a start date in the past snaps to now, and any other start date moves
   * the end to start plus delta; an end date that is not more than delta after the start is pushed
   * to start plus delta.
   */
  public fun onDateTimeSet(date: Date, type: CarSharingStationFormDate) {
    when (type) {
      CarSharingStationFormDate.START_DATE -> {
        when {
          // The minutes are rounded by roundMinutesToMultiplier to a multiple of step.
          date < Date() -> {
            selectedStartDate = Date()
              .set(CalendarType.SECOND, 0)
              .roundMinutesToMultiplier(searchParameters.step)
          }

          // A start at or after the current end pushes the end to the picked date plus delta
          // before the start itself is set.
          date >= selectedEndDate -> {
            selectedEndDate = date
              .set(CalendarType.SECOND, 0)
              .add(CalendarType.MINUTE, searchParameters.delta)
              .roundMinutesToMultiplier(searchParameters.step)
            selectedStartDate = date.set(CalendarType.SECOND, 0)
              .roundMinutesToMultiplier(searchParameters.step)
          }

          date > selectedEndDate.add(CalendarType.MINUTE, searchParameters.delta) -> {
            selectedStartDate = date.set(CalendarType.SECOND, 0)
              .roundMinutesToMultiplier(-searchParameters.step)
          }

          else -> {
            selectedStartDate = date.set(CalendarType.SECOND, 0)
              .roundMinutesToMultiplier(searchParameters.step)
            selectedEndDate = date
              .set(CalendarType.SECOND, 0)
              .add(CalendarType.MINUTE, searchParameters.delta)
              .roundMinutesToMultiplier(searchParameters.step)
          }
        }
      }

      CarSharingStationFormDate.END_DATE -> {
        // Example: with start 12:15 and delta 30, picking 12:30 gives an end from 12:45, rounded
        // with a negative step; picking 13:20 keeps 13:20, rounded with the positive step.
        selectedEndDate = if (date <= selectedStartDate.add(CalendarType.MINUTE, searchParameters.delta)) {
          selectedStartDate
            .set(CalendarType.SECOND, 0)
            .add(CalendarType.MINUTE, searchParameters.delta)
            .roundMinutesToMultiplier(-searchParameters.step)
        } else {
          date
            .set(CalendarType.SECOND, 0)
            .roundMinutesToMultiplier(searchParameters.step)
        }
      }
    }
    // While the dialog is open, only the dialog state changes and confirmation applies it; a date
    // set with the dialog closed is applied at once, drops any pending vehicle and marks dates as
    // set.
    _datesDialogState.value = DatesViewState(
      startDate = selectedStartDate,
      endDate = selectedEndDate,
    )
    if (!_showDateTimeDialog.value) {
      vehicleClickedId = null
      updateSearchWithNewDates()
      isDateTimeSet = true
    }
  }

  private fun updateSearchWithNewDates() {
    _datesState.value = DatesViewState(
      startDate = selectedStartDate,
      endDate = selectedEndDate,
    )
    fetchStationsAroundMe()
  }

  /**
   * The delegate receives the map first, so mapDelegate.map is set before listeners attach and
   * markers are added.
   */
  override fun onMapReady(map: MapKit) {
    mapDelegate.onMapReady(map)
    map.setOptions()
  }

  override fun MapKit.setOptions() {
    setOnMarkerClickListener(
      object : MapKit.OnMarkerClickListener {
        override fun onMarkerClick(marker: Marker): Boolean {
          // The tag is always a CarSharingStation set in addMarker.
          val station = marker.tag as CarSharingStation
          // Dispatchers.Main posts instead of running inline, so currentBigMarker is already the
          // tapped marker when selectStation enlarges it.
          viewModelScope.launch(Dispatchers.Main) {
            selectStation(item = station)
          }
          currentBigMarker?.let { changeMarkerSize(it, isReduced = true) }
          currentBigMarker = marker
          return true
        }
      },
    )
    setOnMapClickListener(
      object : MapKit.OnMapClickListener {
        override fun onMapClick(it: LatLng) {
          _bottomSheetState.value = BottomSheetViewState(bottomSheetIsHidden = true)
          currentBigMarker?.let { currentBigMarker ->
            changeMarkerSize(currentBigMarker, isReduced = true)
            this@CarSharingStationsViewModel.currentBigMarker = null
          }
        }
      },
    )
    setOnCameraMoveStartedListener(onCameraMoveStarted)
  }

  /**
   * Animates the scale from 2 to 1 when reduced and from 1 to 2 otherwise; the vehicle count is
   * passed only under the count-badge flag, as in addMarker.
   */
  internal fun changeMarkerSize(marker: Marker, isReduced: Boolean) {
    mapDelegate.animateMarkerItemSize(
      iconSize = mapDelegate.context.dp2px(markerSize),
      brand = (marker.tag as CarSharingStation).operator,
      counter = if (context.hasFeatureFlag(R.bool.pref_map_count_badge)) (marker.tag as CarSharingStation).vehicles.size else null,
      marker = marker,
      fromToValues = if (isReduced) 2f to 1f else 1f to 2f,
    )
  }

  /**
   * Draws the station's vehicle count as a badge, used only when the count-badge flag is on.
   */
  private fun addCounterToMarker(marker: Marker) {
    mapDelegate.addCounterBadgeToMarker(
      brand = (marker.tag as CarSharingStation).operator,
      counter = (marker.tag as CarSharingStation).vehicles.size,
      iconSize = mapDelegate.context.dp2px(markerSize),
      marker = marker,
    )
  }

  /**
   * A null station id makes the camera move to the picked place, but selectedStationId itself is
   * unchanged, so addMarker still reselects that station if it appears in the new results.
   */
  public fun onPlacePicked(pickedPoi: Poi) {
    getStations(pickedPoi.latLng, null)
    _searchBarState.value = SearchBarState(address = pickedPoi.name)
  }

  /**
   * Records the id for later refetches, notifies the selection use case, swaps in the station's
   * vehicle list with loading turned off and shows the sheet; the enlarge and camera move wait
   * until the map is ready.
   */
  internal fun selectStation(item: CarSharingStation) {
    selectedStationId = item.id
    selectCarSharingStation(item)
    _state.value = VehiclesViewState(
      isLoading = false,
      items = item.vehicles.map { it.toVehicleItem(mapDelegate.context) }.toImmutableList(),
    )
    _bottomSheetState.value = BottomSheetViewState(bottomSheetIsHidden = false)
    _searchBarState.value = SearchBarState(address = item.label)
    viewModelScope.launch {
      whenMapIsReady {
        currentBigMarker?.let { changeMarkerSize(it, isReduced = false) }
        animateMapTo(item.latLng, mapZoomLevel)
      }
    }
  }

  internal fun addMarker(item: CarSharingStation): Marker? {
    // The result is null when the delegate has no map, and then no tag, selection or badge is
    // applied.
    return mapDelegate.map?.addMarker(
      MarkerOptions().apply {
        position(item.latLng)
        anchor(0.5f, 1f)
        // When the operator bitmap arrives later, every marker in _markers whose operator id
        // equals the callback's first argument gets it; a null descriptor falls back to the
        // generic car-sharing station icon and color.
        icon(
          getBitmapDescriptor(
            brand = item.operator,
            iconSize = mapDelegate.markerSize,
            onBitmapRetrieved = { carStationId, bitmapDescriptor ->
              _markers.forEach { (_, marker) ->
                if ((marker.tag as? CarSharingStation)?.operator?.id == carStationId) {
                  try {
                    marker.setIcon(bitmapDescriptor)
                  } catch (e: Exception) {
                    Timber.d(e)
                  }
                }
              }
            },
          ) ?: getBitmapDescriptor(
            iconSize = mapDelegate.markerSize,
            iconRes = R.drawable.ic_mode_carsharingstation,
            colorRes = DesignR.color.mode_carsharingstation,
          ),
        )
      },
    )?.apply {
      // The tag must be set first, because selectStation's marker resize and the badge code both
      // read it from the marker.
      tag = item
      if (item.id == selectedStationId) {
        currentBigMarker = this
        selectStation(item)
      }
      if (context.hasFeatureFlag(R.bool.pref_map_count_badge)) {
        addCounterToMarker(this)
      }
    }
  }

  /**
   * Map-side cleanup goes through the delegate; _items is left to the caller, and getStations
   * clears it separately.
   */
  internal fun clearMarkers() {
    mapDelegate.onCleared()
    _markers.clear()
  }

  /**
   * Markers are cleared when the view model is destroyed.
   */
  public override fun onCleared() {
    super.onCleared()
    clearMarkers()
  }
}
