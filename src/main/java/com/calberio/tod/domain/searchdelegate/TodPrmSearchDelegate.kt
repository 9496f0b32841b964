/*
 * Drives a step-by-step on-demand trip search and booking flow for the PMR type by moving one
 * TodState through pickup address, drop-off address, search parameters and quote booking. Callers
 * advance with toNextStep and toPreviousStep, and edit the current step through setters that act
 * only when the state is the matching subtype. Zone details and the trip form load on an internal
 * coroutine scope and report their outcomes on dataState. Search and booking run in the caller's
 * coroutine and send failures to showPaulErrors. The loaded form supplies the time shift used for
 * default dates.
 */
package com.calberio.tod.domain.searchdelegate

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.calberio.core.feature.maas.MaasRepository
import com.calberio.core.util.coroutines.task
import com.calberio.core.util.dialog.PaulAlerts
import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.transport.Direction
import com.calberio.model.maas.data.tod.TodForm
import com.calberio.model.maas.data.tod.TodType
import com.calberio.repository.maas.data.tod.toTodLocation
import com.calberio.sdk.result.Event
import com.calberio.tod.data.TodDataState
import com.calberio.tod.data.TodState
import com.calberio.tod.data.TodTripQuote
import com.calberio.tod.data.getAlternativesForTime
import com.calberio.tod.data.toTodTripQuotes
import com.calberio.tod.domain.BookTodTripsUseCase
import com.calberio.tod.domain.SearchTodFormUseCase
import com.calberio.tod.domain.SearchTodTripUseCase
import com.calberio.tod.domain.TodDetailsUseCase
import com.`is`.android.sharedextensions.CalendarType
import com.`is`.android.sharedextensions.add
import com.`is`.android.sharedextensions.atTime
import com.ncapdevi.fragnav.NavController
import java.util.Date
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Every setter reads state.value, checks its subtype, and writes a replacement through update, so
 * a call made at the wrong step changes nothing.
 */
internal class TodPrmSearchDelegate(
    private val todDetails: TodDetailsUseCase,
    private val searchTods: SearchTodTripUseCase,
    private val paulAlerts: PaulAlerts,
    private val maasRepository: MaasRepository,
    private val bookTodTrips: BookTodTripsUseCase,
    private val searchTodForm: SearchTodFormUseCase,
) : TodSearchDelegate {

    /**
     * Fallback offset for the default date when no form has loaded or the form gives no shift; at
     * 10:00 the default date becomes 12:00.
     */
    private val DEFAULT_TIME_SHIFT_IN_MINUTES = 120
    /**
     * Starts at the pickup step with no zone; each step is a new TodState value, not a mutation of
     * the old one.
     */
    private val _state: MutableStateFlow<TodState> = MutableStateFlow(TodState.TodFromAddress())
    override val state: MutableStateFlow<TodState>
        get() = _state

    /**
     * Zone and form outcomes are posted here with postValue because they are produced inside tasks
     * on the internal scope.
     */
    private val _dataState: MutableLiveData<Event<TodDataState>> = MutableLiveData()
    override val dataState: MutableLiveData<Event<TodDataState>>
        get() = _dataState

    private val _searchItems: MutableStateFlow<List<Poi>> = MutableStateFlow(listOf())
    override val searchItems: MutableStateFlow<List<Poi>>
        get() = _searchItems

    /**
     * Null until initTodForm succeeds; toNextStep and initTodForm read its timeShiftInMinutes for
     * default dates.
     */
    private val _todForm: MutableStateFlow<TodForm?> = MutableStateFlow(null)
    override val todForm: MutableStateFlow<TodForm?>
        get() = _todForm

    /**
     * With a SupervisorJob, a failing task does not cancel the scope, so later init or initTodForm
     * calls can still launch.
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
        // Resets to a loading pickup step, discarding any earlier from, to or zone.
        _state.update { TodState.TodFromAddress(isLoading = true) }

        // Zone details are fetched only when a lineId is given, through task on the internal
        // scope.
        lineId?.let {
            scope.task {
                request { todDetails(it, fresh) }

                success { todDetailsValue ->
                    _state.update { TodState.TodFromAddress(todDetailsValue) }
                    // The pickup step is rebuilt from the fetched details before ZoneSuccess is
                    // posted, so observers of the event already see the zone in state.
                    _dataState.postValue(Event(TodDataState.Success.ZoneSuccess))
                }

                error {
                    // Failure clears loading but sets no zone.
                    _state.update { TodState.TodFromAddress(isLoading = false) }
                    _dataState.postValue(Event(TodDataState.Error.ZoneError))
                }
            }
        }
    }

    override suspend fun initTodForm() {
        scope.task {
            request { searchTodForm(TodType.PMR) }

            success { todFormValue ->
                _todForm.value = todFormValue
                (state.value as? TodState.TodSearch)?.let {
                    if (it.dates.isEmpty()) {
                        // With a 45-minute shift at 09:30, the added date is 10:15.
                        addDate(
                            Date().add(
                                CalendarType.MINUTE,
                                todForm.value?.timeShiftInMinutes ?: DEFAULT_TIME_SHIFT_IN_MINUTES
                            )
                        )
                    }
                }
            }

            // Failure only posts an event; todForm keeps its previous value, so defaults may fall
            // back to 120 minutes.
            error { _dataState.postValue(Event(TodDataState.Error.TodFormError)) }
        }
    }

    /**
     * Only the pickup step has its zone cleared; other steps keep theirs.
     */
    override fun resetZone() {
        (state.value as? TodState.TodFromAddress)?.let { todFrom ->
            _state.update { todFrom.copy(zone = null) }
        }
    }

    override fun setFrom(poi: Poi) {
        // From any step this returns to the pickup step, keeping the current zone and dropping
        // data from later steps.
        _state.update { TodState.TodFromAddress(zone = it.zone, from = poi) }
    }

    override fun setTo(to: Poi) {
        // Ignored until a pickup is chosen; otherwise it jumps to the drop-off step from whatever
        // step is current.
        val from = state.value.from ?: return
        _state.update { TodState.TodToAddress(zone = it.zone, from = from, to = to) }
    }

    override fun addDate(date: Date) {
        (state.value as? TodState.TodSearch)?.let { todSearchState ->
            _state.update {
                // Duplicates are not checked, so the same date can appear twice; editDate and
                // removeDate then act on every copy.
                todSearchState.copy(dates = (todSearchState.dates + date).toImmutableList())
            }
        }
    }

    override fun editDate(initialDate: Date, newDate: Date) {
        (state.value as? TodState.TodSearch)?.let { todSearchState ->
            _state.update {
                // Every date equal to initialDate is removed and newDate goes to the end, so [A,
                // B, C] with A edited to D becomes [B, C, D]. If initialDate is absent, newDate is
                // simply appended.
                todSearchState.copy(
                    dates = (todSearchState.dates.filter { it != initialDate } + newDate)
                        .toImmutableList()
                )
            }
        }
    }

    override fun removeDate(date: Date) {
        (state.value as? TodState.TodSearch)?.let { todSearchState ->
            _state.update {
                todSearchState.copy(dates = todSearchState.dates.filter { it != date }
                    .toImmutableList())
            }
        }
    }

    override fun setTime(date: Date) {
        (state.value as? TodState.TodSearch)?.let { todSearchState ->
            _state.update {
                // atTime is applied with the same date to every stored date, so one time choice
                // affects all of them.
                todSearchState.copy(dates = todSearchState.dates.map { it.atTime(date) }
                    .toImmutableList())
            }
        }
    }

    override fun setPassengers(passengers: Int) {
        (state.value as? TodState.TodSearch)?.let { todSearchState ->
            _state.update { todSearchState.copy(passengers = passengers) }
        }
    }

    override fun getAlternatives(requestedTimeMillis: Long): List<TodTripQuote> {
        // Empty outside the booking step; otherwise the quotes decide the alternatives for that
        // requested time.
        return (state.value as? TodState.TodBook)?.quotes?.getAlternativesForTime(
            requestedTimeMillis
        )
            ?: emptyList()
    }

    override fun selectAlternative(quoteId: String, quoteRequestedTimeMillis: Long) {
        (state.value as? TodState.TodBook)?.let { todBookState ->
            val updatedQuotes = todBookState.quotes.map { book ->
                if (book is TodTripQuote.BaseQuote && book.requestedTime.time == quoteRequestedTimeMillis) {
                    // Among base quotes with this requested time, the one with quoteId becomes
                    // shown and selected and the rest become hidden and deselected. Quotes for
                    // other times and non-base quotes are left untouched.
                    val isShown = book.quoteId == quoteId
                    book.copy(
                        isShown = isShown,
                        isSelected = isShown
                    )
                } else {
                    book
                }
            }
            _state.update { todBookState.copy(quotes = updatedQuotes) }
        }
    }

    override fun selectQuote(quoteId: String, quoteRequestedTimeMillis: Long) {
        (state.value as? TodState.TodBook)?.let { todBookState ->
            val updatedQuotes = todBookState.quotes.map { book ->
                if (book is TodTripQuote.BaseQuote && book.requestedTime.time == quoteRequestedTimeMillis) {
                    // The matching quote flips its selection while its siblings for the same time
                    // are deselected, so at most one stays selected per time; selecting it twice
                    // leaves none. isShown is not changed.
                    val isSelected = (book.quoteId == quoteId && !book.isSelected)
                    book.copy(
                        isSelected = isSelected
                    )
                } else {
                    book
                }
            }
            _state.update { todBookState.copy(quotes = updatedQuotes) }
        }
    }

    override suspend fun launchSearch(
        context: Context,
        navController: NavController,
        onRerun: () -> Unit
    ) {
        (state.value as? TodState.TodSearch)?.let { todSearchState ->
            _state.update { todSearchState.copy(isLoading = true) }
            // Runs in the caller's coroutine after the loading flag is set on the snapshot taken
            // above.
            when (val result = searchTods(
                todSearchState.from.toTodLocation(),
                todSearchState.to.toTodLocation(),
                todSearchState.dates,
                todSearchState.passengers,
                true,
                todSearchState.bookingId
            )) {
                is Result.Success -> {
                    _state.update {
                        // Quotes converted from the result replace the search step with the
                        // booking step, which carries over zone, route, dates and passengers.
                        TodState.TodBook(
                            zone = todSearchState.zone,
                            from = todSearchState.from,
                            to = todSearchState.to,
                            dates = todSearchState.dates,
                            passengers = todSearchState.passengers,
                            quotes = result.data.toTodTripQuotes()
                        )
                    }
                    // Returning skips the reset below, which would otherwise overwrite the booking
                    // step with the old search snapshot.
                    return
                }

                is Result.Error -> showPaulErrors(
                    result.toTodError(),
                    context,
                    navController,
                    onRerun,
                    todSearchState.zone?.brand,
                    paulAlerts,
                    maasRepository
                )
            }
            // Reached only after an error. It restores the pre-search snapshot with loading
            // cleared, so changes made to state during the call are lost.
            _state.update { todSearchState.copy(isLoading = false) }
        }
    }

    override suspend fun book(context: Context, navController: NavController, onRerun: () -> Unit) {
        (state.value as? TodState.TodBook)?.let { todBookState ->
            val quotesToBook = todBookState.quotes.filter {
                // Books every shown quote except base quotes that are shown but not selected; a
                // shown quote of another subtype always counts.
                it.isShown && (it as? TodTripQuote.BaseQuote)?.isSelected != false
            }
            // The zone's brand serves as the operator for both the booking call and the alerts; it
            // is null when no zone is set.
            val network: AppNetwork.Operator? = todBookState.zone?.brand
            _state.update { todBookState.copy(isLoading = true) }
            when (val resultBook = bookTodTrips(network, quotesToBook)) {
                is Result.Success -> {
                    // The state change and the success dialog run on the main dispatcher.
                    withContext(Dispatchers.Main) {
                        val (bookingId, providerId) = resultBook.data
                        _state.update {
                            // Copying the snapshot taken before isLoading was set also clears
                            // loading, which is why the later reset can be skipped.
                            todBookState.copy(
                                zone = null,
                            )
                        }
                        // The positive action opens the new booking using the ids returned by the
                        // booking call; the negative action pops back to the root fragment.
                        paulAlerts.showBookingSuccess(
                            network,
                            context,
                            onPositiveClick = {
                                maasRepository.navigateToBooking(
                                    navController,
                                    bookingId,
                                    providerId
                                )
                            },
                            onNegativeClick = { navController?.popBackToRootFragment() },
                            isCarpoolingBooking = false
                        )
                    }
                    return
                }

                is Result.Error -> showPaulErrors(
                    resultBook.toTodError(),
                    context,
                    navController,
                    onRerun,
                    network,
                    paulAlerts,
                    maasRepository
                )
            }
            // Reached only after an error, restoring the pre-booking state with loading cleared.
            _state.update { todBookState.copy(isLoading = false) }
        }
    }

    override fun initPointsSearch() = Unit

    override fun searchPointsByText(textValue: String) = Unit

    override fun selectBookableTimesheetTime(timeId: Int, time: Date) = Unit

    /**
     * Returns true only at the pickup step, telling the caller there is no earlier step; every
     * other step moves back one and returns false.
     */
    override fun toPreviousStep(): Boolean {
        when (val currentState = state.value) {
            is TodState.TodFromAddress -> return true
            is TodState.TodToAddress -> {
                // Going back from drop-off keeps only the zone, so the chosen pickup is dropped
                // too.
                _state.update {
                    TodState.TodFromAddress(
                        zone = currentState.zone
                    )
                }
            }

            is TodState.TodSearch -> {
                // Going back from search keeps zone and pickup but clears drop-off, dates and
                // passengers.
                _state.update {
                    TodState.TodToAddress(
                        zone = currentState.zone,
                        from = currentState.from
                    )
                }
            }

            is TodState.TodBook -> {
                _state.update {
                    // Going back from booking discards the quotes and returns route, dates and
                    // passengers to the search step; the zone is read from the live state.
                    TodState.TodSearch(
                        zone = it.zone,
                        from = currentState.from,
                        to = currentState.to,
                        dates = currentState.dates,
                        passengers = currentState.passengers
                    )
                }
            }
        }
        return false
    }

    override suspend fun toNextStep(fresh: Boolean) {
        val currentState = state.value
        // Search and booking steps are not advanced here; they move on through launchSearch and
        // book.
        when (currentState) {
            is TodState.TodFromAddress -> {
                // Stays at pickup until a from address is set.
                val from = currentState.from ?: return
                _state.update {
                    TodState.TodToAddress(
                        zone = it.zone,
                        from = from,
                        isLoading = false
                    )
                }
            }

            is TodState.TodToAddress -> {
                // Stays until a drop-off is set, then starts the search step with one date: now
                // plus the form's shift, or 120 minutes without one.
                val to = currentState.to ?: return
                _state.update {
                    TodState.TodSearch(
                        zone = currentState.zone,
                        from = currentState.from,
                        to = to,
                        dates = persistentListOf(
                            Date().add(
                                CalendarType.MINUTE,
                                todForm.value?.timeShiftInMinutes ?: DEFAULT_TIME_SHIFT_IN_MINUTES
                            )
                        )
                    )
                }
            }
            else -> return
        }
    }
}
