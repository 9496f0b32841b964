/*
 * Runs a step-by-step booking flow for a virtual on-demand trip along a single line. It moves a
 * TodState through four steps: from-address, to-address, search and book. The state is exposed as
 * a StateFlow, along with one-shot data events, stop-point search results and the loaded form.
 * init must run first, because it stores the direction and loads the line, and every later step
 * reads lineDirection and state.value.line. launchSearch fetches a bookable timesheet and switches
 * to TodBook, then book submits the selected times, and failures from either are shown through
 * showPaulErrors.
 */
package com.calberio.tod.domain.searchdelegate

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.calberio.core.feature.maas.MaasRepository
import com.calberio.core.util.coroutines.task
import com.calberio.core.util.dialog.PaulAlerts
import com.calberio.core.utilities.result.Result
import com.calberio.feature.interop.schedules.domain.GetLineWithDirectionsUseCase
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.transport.Direction
import com.calberio.model.core.data.transport.getDirection
import com.calberio.model.core.data.transport.getTodOperatorId
import com.calberio.model.core.data.transport.toPoiList
import com.calberio.model.maas.data.tod.TodForm
import com.calberio.model.maas.data.tod.TodType
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.calberio.sdk.result.Event
import com.calberio.tod.data.TodDataState
import com.calberio.tod.data.TodState
import com.calberio.tod.data.TodState.TodBook
import com.calberio.tod.data.TodState.TodFromAddress
import com.calberio.tod.data.TodState.TodSearch
import com.calberio.tod.data.TodState.TodToAddress
import com.calberio.tod.data.TodTripQuote
import com.calberio.tod.domain.BookVirtualTodTripsUseCase
import com.calberio.tod.domain.GetVirtualTodBookableTimesheetUseCase
import com.calberio.tod.domain.SearchTodFormUseCase
import com.`is`.android.sharedextensions.CalendarType
import com.`is`.android.sharedextensions.add
import com.`is`.android.sharedextensions.atTime
import com.`is`.android.sharedextensions.onEachData
import com.`is`.android.sharedextensions.onError
import com.`is`.android.sharedextensions.toDateFromIso8601Expanded
import com.`is`.android.tools.StringTools
import com.ncapdevi.fragnav.NavController
import java.util.Date
import java.util.Locale
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update

class TodVirtualSearchDelegate(
    private val getLine: GetLineWithDirectionsUseCase,
    private val searchTodForm: SearchTodFormUseCase,
    private val getBookableTimesheet: GetVirtualTodBookableTimesheetUseCase,
    private val paulAlerts: PaulAlerts,
    private val maasRepository: MaasRepository,
    private val bookTodTrips: BookVirtualTodTripsUseCase,
    private val dispatcherProvider: CoroutinesDispatcherProvider,
    private val appNetworkManager: AppNetworkManager
) : TodSearchDelegate {

    /**
     * Holds the line collection started by the last init, so a repeated init cancels it before
     * another load can write to state.
     */
    private var getLineJob: Job? = null
    /**
     * Set only by init; launchSearch, book, initPointsSearch and filterPointsByText return early,
     * or return an empty result, while it is null.
     */
    private var lineDirection: Direction.DirectionType? = null
    /**
     * Becomes true when init received both from and to; after that, toPreviousStep on TodSearch
     * reports true instead of going back to address entry.
     */
    private var skipFromToStep = false
    /**
     * Fallback shift used when the form has no timeShiftInMinutes or is not loaded yet; for
     * example, with 120 a search started at 14:00 defaults to 16:00.
     */
    private val DEFAULT_TIME_SHIFT_IN_MINUTES = 120

    /**
     * Each step change replaces the whole state object with the subclass for the new step.
     */
    private val _state = MutableStateFlow<TodState>(TodFromAddress())
    override val state: MutableStateFlow<TodState>
        get() = _state

    /**
     * Wrapped in Event so each outcome is handled once; it is written with postValue because
     * writers run on background coroutines.
     */
    private val _dataState = MutableLiveData<Event<TodDataState>>()
    override val dataState: MutableLiveData<Event<TodDataState>>
        get() = _dataState

    private val _searchItems = MutableStateFlow<List<Poi>>(emptyList())
    override val searchItems: MutableStateFlow<List<Poi>>
        get() = _searchItems

    private val _todForm = MutableStateFlow<TodForm?>(null)
    override val todForm: MutableStateFlow<TodForm?>
        get() = _todForm

    /**
     * SupervisorJob keeps one failed child from cancelling the other coroutines started here.
     */
    private val scope = CoroutineScope(SupervisorJob())

    override suspend fun init(
        from: Poi?,
        to: Poi?,
        bookingId: String?,
        lineId: String?,
        date: String?,
        lineDirection: Direction.DirectionType?,
        fresh: Boolean
    ) {
        // The direction is stored and loading is shown even when lineId is null and no line is
        // requested.
        this.lineDirection = lineDirection
        _state.update { TodFromAddress(isLoading = true) }
        if (lineId == null) return

        scope.launch(Dispatchers.IO) {
            getLineJob?.cancel()
            // onEachData runs for each successful emission, and launchIn(this) binds the
            // collection to this launched coroutine.
            getLineJob = getLine(lineId, fresh).onEachData { line ->
                if (from != null && to != null) {
                    skipFromToStep = true
                    _state.update { TodSearch(from = from, to = to, line = line, isLoading = false) }
                    // If the date string does not parse, the search keeps its default dates;
                    // otherwise the parsed date replaces them, and the copy is taken from the
                    // TodSearch state just set.
                    date?.toDateFromIso8601Expanded()?.let { parsedDate ->
                        (state.value as? TodSearch)?.let { searchState ->
                            _state.update { searchState.copy(dates = persistentListOf(parsedDate)) }
                        }
                    }
                } else {
                    // Only the line is kept; the flow restarts from address entry.
                    _state.update { TodFromAddress(line = line, isLoading = false) }
                }
                _dataState.postValue(Event(TodDataState.Success.LineSuccess))
            }.onError {
                _dataState.postValue(Event(TodDataState.Error.LineError))
            }.launchIn(this)
        }
    }

    override fun setFrom(poi: Poi) {
        // Keeps only the line, so any destination, dates and passengers chosen earlier are
        // discarded.
        _state.update { TodFromAddress(line = it.line, from = poi) }
    }

    override fun setTo(to: Poi) {
        // Without a from point this call does nothing.
        val from = state.value.from ?: return
        _state.update { TodToAddress(from = from, line = it.line, to = to) }
    }

    override fun addDate(date: Date) {
        val todSearch = state.value as? TodSearch ?: return
        // Appends without checking, so the same date can be added twice.
        _state.update { todSearch.copy(dates = (todSearch.dates + date).toImmutableList()) }
    }

    override fun editDate(initialDate: Date, newDate: Date) {
        val todSearch = state.value as? TodSearch ?: return
        // Removes every entry equal to initialDate and appends newDate at the end; if initialDate
        // is absent, newDate is simply added.
        _state.update { todSearch.copy(dates = (todSearch.dates.filter { date -> date != initialDate } + newDate).toImmutableList()) }
    }

    override fun removeDate(date: Date) {
        val todSearch = state.value as? TodSearch ?: return
        // Removes every occurrence of the date, so duplicates go together.
        _state.update { todSearch.copy(dates = todSearch.dates.filter { currentDate -> currentDate != date }.toImmutableList()) }
    }

    override fun setTime(date: Date) {
        val todSearch = state.value as? TodSearch ?: return
        // Passes each stored date to atTime with the given date, so all dates change in one call.
        _state.update { todSearch.copy(dates = (todSearch.dates.map { currentDate -> currentDate.atTime(date) }).toImmutableList()) }
    }

    override fun setPassengers(passengers: Int) {
        (state.value as? TodSearch)?.let { todSearch ->
            _state.update { todSearch.copy(passengers = passengers) }
        }
    }

    /**
     *  Not used for Virtual TOD connector
     */
    override fun getAlternatives(time: Long) = emptyList<TodTripQuote>()

    override suspend fun launchSearch(context: Context, navController: NavController, onRerun: () -> Unit) {
        val todSearch = state.value as? TodSearch ?: return
        // Only the error branch reaches the reset at the end; success returns after switching
        // state.
        _state.update { todSearch.copy(isLoading = true) }
        val direction = lineDirection ?: return
        val line = todSearch.line ?: return

        when (val result = getBookableTimesheet(
            line.id ?: return,
            direction.name,
            todSearch.from!!.id,
            todSearch.to!!.id,
            todSearch.dates
        )) {
            is Result.Success -> {
                // The success path moves to TodBook, carrying the search fields plus the returned
                // timesheet.
                _state.update {
                    TodBook(
                        from = todSearch.from,
                        to = todSearch.to,
                        line = todSearch.line,
                        dates = todSearch.dates,
                        passengers = todSearch.passengers,
                        bookableTimesheet = result.data
                    )
                }
                return
            }
            is Result.Error -> {
                val error = result.toTodError()
                // The operator is looked up by the line's operator id among network brands; a
                // missing entry passes null to showPaulErrors.
                val operator = appNetworkManager.network.brands[line.getTodOperatorId()] as AppNetwork.Operator?
                showPaulErrors(error, context, navController, onRerun, operator, paulAlerts, maasRepository)
            }
        }
        _state.update { todSearch.copy(isLoading = false) }
    }

    override suspend fun book(context: Context, navController: NavController, onRerun: () -> Unit) {
        // Needs a TodBook state, a line and a direction; otherwise it returns before showing
        // loading.
        val book = state.value as? TodBook ?: return
        val line = book.line ?: return
        val lineDirection = lineDirection ?: return
        _state.update { book.copy(isLoading = true) }

        // Gathers selected times from every timesheet entry; for example, two departures with one
        // selected time each yield two times.
        val times = book.bookableTimesheet.map { it.times.filter { time -> time.isSelected } }.flatten()
        // The success alert takes its operator from the zone's brand, while errors use the network
        // brand lookup below.
        val operator = book.zone?.brand
        when (val result = bookTodTrips(line.getTodOperatorId(), line.id, lineDirection, book.from, book.to, book.passengers, times)) {
            is Result.Success -> {
                // The alert is shown on the main dispatcher because it touches the UI.
                withContext(dispatcherProvider.main) {
                    paulAlerts.showBookingSuccess(
                        operator,
                        context,
                        {
                            // bookingId is cleared before navigating to the booking identified by
                            // the result pair.
                            _state.update { book.copy(bookingId = null) }
                            maasRepository.navigateToBooking(navController, result.data.first, result.data.second)
                        },
                        { navController.popBackToRootFragment() },
                        false
                    )
                }
            }
            is Result.Error -> {
                val error = result.toTodError()
                val operator = appNetworkManager.network.brands[line.getTodOperatorId()] as AppNetwork.Operator?
                showPaulErrors(error, context, navController, onRerun, operator, paulAlerts, maasRepository)
            }
        }
        // Runs after both branches and copies the snapshot taken before the call, with loading
        // cleared.
        _state.update { book.copy(isLoading = false) }
    }

    /**
     * Returns true when this flow has no earlier step, so the caller may leave; otherwise it moves
     * back one step and returns false.
     */
    override fun toPreviousStep(): Boolean {
        when (val current = state.value) {
            is TodFromAddress -> return true
            is TodToAddress -> _state.update { TodFromAddress(line = current.line) }
            is TodSearch -> {
                if (skipFromToStep) return true
                _state.update { TodToAddress(from = current.from, line = current.line) }
            }
            is TodBook -> {
                // Going back from booking drops the timesheet but keeps dates and passengers.
                _state.update { TodSearch(from = current.from, to = current.to, line = current.line, dates = current.dates, passengers = current.passengers) }
            }
        }
        return false
    }

    override fun selectQuote(quoteId: String, time: Long) {
        // Not used in Virtual context
    }

    override fun selectBookableTimesheetTime(timeId: Int, time: Date) {
        val book = state.value as? TodBook ?: return
        // Only the entry whose departureAt equals time changes: the time with vehicleJourney
        // timeId flips, and every other time in it is deselected. For example, with A selected,
        // tapping B selects B and clears A; tapping B again clears all.
        _state.update { book.copy(bookableTimesheet = book.bookableTimesheet.map { item -> if (item.departureAt == time) (item.copy(times = item.times.map { localTime -> localTime.copy(isSelected = localTime.vehicleJourney == timeId && localTime.isSelected.not()) })) else item }) }
    }

    override fun resetZone() {
        /* Not used in Virtual context */
    }

    override fun selectAlternative(quoteId: String, time: Long) {
        /* Not used in Virtual context */
    }

    override suspend fun toNextStep(fresh: Boolean) {
        when (val currentState = state.value) {
            is TodFromAddress -> {
                // A step needs its point before it can advance; TodFromAddress without from stays
                // put.
                if (currentState.from == null) return
                _state.update { TodToAddress(from = currentState.from!!, line = it.line, isLoading = false) }
                _dataState.postValue(Event(TodDataState.Success.LineSuccess))
            }
            is TodToAddress -> {
                val to = currentState.to ?: return
                _state.update {
                    // The search starts with one date, now plus the form's shift or the fallback.
                    val defaultDate = Date().add(CalendarType.MINUTE, todForm.value?.timeShiftInMinutes ?: DEFAULT_TIME_SHIFT_IN_MINUTES)
                    TodSearch(from = currentState.from, to = to, line = currentState.line, dates = persistentListOf(defaultDate))
                }
            }
            else -> {}
        }
    }

    override fun initPointsSearch() {
        val direction = lineDirection ?: return
        _searchItems.update {
            // The suggestions are the stop points of the line's stored direction, or an empty list
            // when the line or direction has none.
            state.value.line?.getDirection(direction)?.stopPoints?.toPoiList() ?: emptyList()
        }
    }

    override fun searchPointsByText(textValue: String) {
        _searchItems.update { filterPointsByText(textValue) }
    }

    /**
     * Each stop name goes through StringTools.normalize and has hyphens turned into spaces; only
     * the query is lowercased, with Locale.ROOT, before the contains check.
     */
    fun filterPointsByText(textValue: String): List<Poi> {
        val direction = lineDirection ?: return emptyList()
        val stopPoints = state.value.line?.getDirection(direction)?.stopPoints?.toPoiList() ?: return emptyList()
        return stopPoints.filter {
            val name = StringTools.normalize(it.name)
            name.replace("-", " ").contains(textValue.lowercase(Locale.ROOT))
        }
    }

    override suspend fun initTodForm() {
        // task runs the request block in this scope, then either success or error.
        scope.task {
            request {
                searchTodForm(TodType.VIRTUAL)
            }
            success { data ->
                _todForm.update { data }
                (state.value as? TodSearch)?.let {
                    // When the form arrives while a search has no dates, one default date is added
                    // using the shift just loaded.
                    if (it.dates.isEmpty()) {
                        val defaultDate = Date().add(CalendarType.MINUTE, todForm.value?.timeShiftInMinutes ?: DEFAULT_TIME_SHIFT_IN_MINUTES)
                        addDate(defaultDate)
                    }
                }
            }
            error {
                // A form failure only posts an event; the fallback shift keeps later default dates
                // working.
                _dataState.postValue(Event(TodDataState.Error.TodFormError))
            }
        }
    }
}
