/*
 * Runs an on-demand transport booking flow as a state machine held in `_state`, moving from the
 * from-address step to the to-address step, then to a search step with dates and passengers, and
 * last to a booking step with quotes. toNextStep and toPreviousStep build each new TodState,
 * carrying the zone and the pickup and drop-off points forward. Zone details, point lists and the
 * form are loaded through scope.task, whose request, success and error blocks call helper objects
 * that get this delegate. launchSearch and book read the state once, mark it loading and call a
 * use case. They then advance the state, or show alerts through showPaulErrors and restore that
 * snapshot with isLoading off.
 */
package com.calberio.tod.domain.searchdelegate

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.calberio.core.feature.maas.MaasRepository
import com.calberio.core.util.coroutines.task
import com.calberio.core.util.dialog.PaulAlerts
import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.maas.data.tod.TodType
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.transport.Direction
import com.calberio.model.maas.data.tod.TodForm
import com.calberio.repository.maas.data.tod.toTodLocation
import com.calberio.sdk.result.Event
import com.calberio.tod.data.TodDataState
import com.calberio.tod.data.TodState
import com.calberio.tod.data.TodTripQuote
import com.calberio.tod.data.getAlternativesForTime
import com.calberio.tod.data.toTodTripQuotes
import com.calberio.tod.data.TodZoneDetails
import com.calberio.tod.domain.BookTodTripsUseCase
import com.calberio.tod.domain.SearchTodFormUseCase
import com.calberio.tod.domain.SearchTodTripUseCase
import com.calberio.tod.domain.TodDetailsUseCase
import com.calberio.tod.domain.TodDropOffPointsUseCase
import com.calberio.tod.domain.TodPickupPointsUseCase
import com.`is`.android.sharedextensions.CalendarType
import com.`is`.android.sharedextensions.add
import com.`is`.android.sharedextensions.atTime
import com.`is`.android.tools.StringTools
import com.ncapdevi.fragnav.NavController
import java.util.Date
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * searchTods and bookTodTrips are private because only this class calls them; the other
 * dependencies are internal, so the rest of the module can reach them.
 */
class TodFlexibleSearchDelegate(
    private val searchTods: SearchTodTripUseCase,
    private val bookTodTrips: BookTodTripsUseCase,
    internal val todDetails: TodDetailsUseCase,
    internal val todPickupPoints: TodPickupPointsUseCase,
    internal val todDropOffPoints: TodDropOffPointsUseCase,
    internal val paulAlerts: PaulAlerts,
    internal val maasRepository: MaasRepository,
    internal val searchTodForm: SearchTodFormUseCase
): TodSearchDelegate {

    /**
     * Fallback used by toNextStep when the form gives no timeShiftInMinutes: a search opened at
     * 10:00 starts with one date at 12:00.
     */
    internal val DEFAULT_TIME_SHIFT_IN_MINUTES = 120
    /**
     * Copied into each TodSearch that toNextStep and toPreviousStep build, and from there passed
     * to searchTods; init takes a bookingId but hands it to applyZoneDetails instead of setting
     * this field.
     */
    internal var bookingId: String? = null

    /**
     * The SupervisorJob keeps one failed task from cancelling the scope's other tasks; nothing in
     * this class cancels the scope.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * If True, going back from the search step leaves the flow instead of returning to the address step
     */
    internal var skipAddressStep = false


    /**
     * Starts at the from-address step with no zone, points or addresses; init replaces it with a
     * loading copy.
     */
    internal val _state = MutableStateFlow<TodState>(
        TodState.TodFromAddress()
    )
    /**
     * Returns the backing flow itself, so reads and writes through state and _state act on one
     * object.
     */
    override val state: MutableStateFlow<TodState>
        get() = _state

    /**
     * Holds the points listed in the points dialog: initPointsSearch fills it and
     * searchPointsByText narrows it.
     */
    private val _searchItems = MutableStateFlow<ImmutableList<Poi>>(persistentListOf())
    override val searchItems: MutableStateFlow<ImmutableList<Poi>>
        get() = _searchItems

    /**
     * This class never writes to it; it is internal, so other code in the module can post events
     * to it.
     */
    internal val _dataState= MutableLiveData<Event<TodDataState>>()
    override val dataState: MutableLiveData<Event<TodDataState>>
        get() = _dataState

    /**
     * Stays null until something assigns it; toNextStep reads timeShiftInMinutes from it and falls
     * back to DEFAULT_TIME_SHIFT_IN_MINUTES when it is null.
     */
    internal var _todForm = MutableStateFlow<TodForm?>(null)
    override val todForm: MutableStateFlow<TodForm?>
        get() = _todForm

    /**
     * Puts up a bare loading from-address state, which drops any earlier zone, points and from. If
     * lineId is given, it fetches that zone and hands the result with from, to, bookingId and date
     * to applyZoneDetails. With a null lineId nothing is fetched and the state stays loading;
     * lineDirection is not used.
     */
    override suspend fun init(
        from: Poi?,
        to: Poi?,
        bookingId: String?,
        lineId: String?,
        date: String?,
        lineDirection: Direction.DirectionType?,
        fresh: Boolean
    ) {

        // Set Loader
        _state.update { state ->
            TodState.TodFromAddress(
                isLoading = true
            )
        }

        lineId?.let { id ->
            scope.task<TodZoneDetails> {
                request { fetchZoneDetails(id, fresh) }
                success { applyZoneDetails(it, from, to, bookingId, date, fresh) }
                error { applyZoneError(it) }
            }
        }
    }


    /**
     * The snapshot is taken before the request so the handlers work from the state at call time;
     * it is null if the flow is not at the from-address step.
     */
    internal fun getPickupPoints(zone: TodZoneDetails, refresh: Boolean) {

        val currentState = _state.value as? TodState.TodFromAddress
        scope.task<List<Poi>> {
            request { GetPickupPointsFetch(this@TodFlexibleSearchDelegate, zone, refresh)() }
            success { GetPickupPointsSuccess(currentState, this@TodFlexibleSearchDelegate)(it) }
            error { GetPickupPointsError(currentState, this@TodFlexibleSearchDelegate)(it) }
        }
    }

    /**
     * Works from any step and always rebuilds a from-address state, which keeps zone and point
     * lists but drops isLoading and any to address.
     */
    override fun setFrom(poi: Poi) {
        _state.update {
            TodState.TodFromAddress(
                zone = it.zone,
                from = poi,
                pickupPoints = it.pickupPoints,
                dropOffPoints = it.dropOffPoints
            )
        }
    }

    /**
     * Without a from address the call is ignored; with one, the flow moves to TodToAddress, which
     * is the step from which toNextStep opens the search.
     */
    override fun setTo(to: Poi) {

        val from = state.value.from  ?: return

        _state.update {
            TodState.TodToAddress(
                zone = it.zone,
                from = from,
                to = to,
                pickupPoints = it.pickupPoints,
                dropOffPoints = it.dropOffPoints
            )
        }
    }

    /**
     * Date edits act only at the search step and return silently elsewhere; adding a date already
     * in the list keeps both copies.
     */
    override fun addDate(date: Date) {
        val currentState = _state.value as? TodState.TodSearch ?: return
        _state.update {
            currentState.copy(
                dates = (currentState.dates + date).toImmutableList()
            )
        }
    }

    /**
     * Removes every entry equal to initialDate, then appends newDate at the end, so editing A to D
     * in [A, B, C] gives [B, C, D]; if initialDate is absent, newDate is still added.
     */
    override fun editDate(initialDate: Date, newDate: Date) {
        val currentState = _state.value as? TodState.TodSearch ?: return
        _state.update {
            currentState.copy(
                dates = (currentState.dates.filter { it != initialDate } + newDate).toImmutableList()
            )
        }
    }

    /**
     * Removes all equal entries; removing the last date leaves an empty list, which launchSearch
     * would still send.
     */
    override fun removeDate(date: Date) {
        val currentState = _state.value as? TodState.TodSearch ?: return
        _state.update {
            currentState.copy(
                dates = (currentState.dates.filter { it != date }).toImmutableList()
            )
        }
    }

    /**
     * Passes every date through atTime with the given date, so all listed dates change together.
     */
    override fun setTime(date: Date) {
        val currentState = _state.value as? TodState.TodSearch ?: return
        _state.update {
            currentState.copy(
                dates = (currentState.dates.map { it.atTime(date) }).toImmutableList()
            )
        }
    }

    /**
     * No range check: the value reaches searchTods exactly as given.
     */
    override fun setPassengers(passengers: Int) {
        val currentState = _state.value as? TodState.TodSearch ?: return
        _state.update {
            currentState.copy(passengers = passengers)
        }
    }

    /**
     * Request and result both come from this one snapshot, so date or passenger edits made while
     * the search runs are lost. On success the flow moves to TodBook with quotes from
     * toTodTripQuotes, and the snapshot's bookingId is not carried over.
     */
    override suspend fun launchSearch(context: Context, navController: NavController, onRerun: () -> Unit) {
        val currentState = _state.value as? TodState.TodSearch ?: return

        _state.update { state ->
            currentState.copy(isLoading = true)
        }


        val baseResult = searchTods(
            currentState.from.toTodLocation(),
            currentState.to.toTodLocation(),
            currentState.dates,
            currentState.passengers,
            false,
            currentState.bookingId
        )

        when (baseResult) {
            is Result.Success -> {
                val quotes = baseResult.data
                _state.update { state ->
                    TodState.TodBook(
                        zone = currentState.zone,
                        from = currentState.from,
                        to = currentState.to,
                        pickupPoints = currentState.pickupPoints,
                        dropOffPoints = currentState.dropOffPoints,
                        dates = currentState.dates,
                        passengers = currentState.passengers,
                        quotes = quotes.toTodTripQuotes()
                    )
                }
            }

            is Result.Error -> {
                // The brand is null when the state has no zone.
                showPaulErrors(baseResult.toTodError(), context, navController, onRerun, currentState.zone?.brand, paulAlerts, maasRepository)
                _state.update { state ->
                    currentState.copy(isLoading = false)
                }
            }
        }
    }

    override suspend fun book(
        context: Context,
        navController: NavController,
        onRerun: () -> Unit) {

        // Acts only at the booking step; the quotes that pass the filter are the whole set sent to
        // bookTodTrips.
        val currentState = state.value as? TodState.TodBook ?: return
        // Despite the name, this holds whole quotes, and it filters on isShown and isSelected.
        // The shown and selected quotes are the ones sent for booking.
        val selectedQuoteIds = currentState.quotes.filter { quote ->  quote.isShown && quote.isSelected }
        val brand = currentState.zone?.brand

        _state.update {
            currentState.copy(isLoading = true)
        }

        when (val baseResult = bookTodTrips(brand, selectedQuoteIds)) {
            is Result.Success -> {
                val (trips, invalidQuotes) = baseResult.data
                // bookResult runs on the main dispatcher because it works with a Context and a
                // NavController; isLoading is cleared only after it returns.
                withContext(Dispatchers.Main) {
                    bookResult(brand, context, navController, trips, invalidQuotes, currentState)
                }
                // The booking is made: the loader stops behind the success alert.
                _state.update { currentState.copy(isLoading = false) }
            }

            is Result.Error -> {
                val error = baseResult.toTodError()
                showPaulErrors(error, context, navController, onRerun, currentState.zone?.brand, paulAlerts, maasRepository)
                _state.update {
                    currentState.copy(isLoading = false)
                }
            }
        }
    }

    /**
     * After a booking: the success alert, whose actions open the booking or go back to the root.
     */
    private suspend fun bookResult(
        brand: AppNetwork.Operator?,
        context: Context,
        navController: NavController,
        bookingId: String,
        providerId: String,
        state: TodState.TodBook
    ) {
        // brand!! throws a NullPointerException when the booking state has no zone or the zone has
        // no brand.
        BookShowBookingSuccess(this, brand!!, context, navController, bookingId, providerId, state)()
    }

    /**
     * Outside the booking step there are no alternatives, so the list is empty.
     */
    override fun getAlternatives(time: Long): List<TodTripQuote> {
        val currentState = state.value as? TodState.TodBook ?: return emptyList()
        return currentState.quotes.getAlternativesForTime(time)
    }

    /**
     * Among quotes whose requestedTime has the same millisecond value as time, only quoteId stays
     * selected and shown; the rest are hidden and deselected. With q1 and q2 at 9:00, choosing q2
     * leaves q1 hidden, so book sends only q2 for that time. Quotes at other times and EmptyQuote
     * entries are unchanged.
     */
    override fun selectAlternative(quoteId: String, time: Long) {
        val currentState = state.value as? TodState.TodBook ?: return
        _state.update {
            currentState.copy(
                quotes = currentState.quotes.map { quote ->
                    when(quote) {
                        is TodTripQuote.BaseQuote -> {
                            if (quote.requestedTime.time == time) {
                                quote.copy(
                                    isSelected = quote.quoteId == quoteId,
                                    isShown = quote.quoteId == quoteId
                                )
                            } else {
                                quote
                            }
                        }
                        is TodTripQuote.EmptyQuote -> {
                            quote
                        }
                    }
                }
            )
        }
    }


    /**
     * Toggles within one time slot: the matching quote flips its isSelected, and every other quote
     * at that time is deselected, with isShown untouched. Calling twice with the same id leaves
     * nothing selected at that time.
     */
    override fun selectQuote(quoteId: String, time: Long) {
        val currentState = state.value as? TodState.TodBook ?: return
        _state.update {
            currentState.copy(
                quotes = currentState.quotes.map { quote ->
                    when(quote) {
                        is TodTripQuote.BaseQuote -> {
                            if (quote.requestedTime.time == time) {
                                quote.copy(
                                    isSelected = quote.quoteId == quoteId && !quote.isSelected
                                )
                            } else {
                                quote
                            }
                        }
                        is TodTripQuote.EmptyQuote -> {
                            quote
                        }
                    }
                }
            )
        }
    }

    /**
     * Returns true when the caller should leave the flow, which happens at the from-address step,
     * or at the search step when skipAddressStep is set. Returns false after moving back one step.
     */
    override fun toPreviousStep(): Boolean {
        when (val currentState = state.value) {

            is TodState.TodFromAddress -> {
                return true
            }
            is TodState.TodToAddress -> {
                // Going back also drops from, so the pickup address must be chosen again.
                _state.update {
                    TodState.TodFromAddress(
                        zone = currentState.zone,
                        pickupPoints = currentState.pickupPoints,
                        dropOffPoints = currentState.dropOffPoints
                    )
                }
            }
            is TodState.TodSearch -> {
                if(skipAddressStep) {
                    return true
                }
                // The rebuilt state has no to address, so dates and passengers from the search
                // step are lost.
                _state.update {
                    TodState.TodToAddress(
                        zone = currentState.zone,
                        from = currentState.from,
                        pickupPoints = currentState.pickupPoints,
                        dropOffPoints = currentState.dropOffPoints
                    )
                }
            }
            is TodState.TodBook -> {
                // Dates and passengers are kept and the quotes are dropped; bookingId comes from
                // the field, not from the booking state.
                _state.update {
                    TodState.TodSearch(
                        zone = it.zone,
                        from = currentState.from,
                        to = currentState.to,
                        pickupPoints = currentState.pickupPoints,
                        dropOffPoints = currentState.dropOffPoints,
                        dates = currentState.dates,
                        passengers = currentState.passengers,
                        bookingId = bookingId
                    )
                }
            }
        }
        return false
    }

    /**
     * At the from-address step this needs a from address; it sets loading and, if the zone has an
     * id, fetches drop-off points, without changing the step itself. With no zone id the state
     * stays loading. Other steps advance through launchSearch and book instead.
     */
    override suspend fun toNextStep(fresh: Boolean) {
        when (val currentState = state.value) {

            is TodState.TodFromAddress -> {
                currentState.from ?: return
                // The rebuilt state leaves out dropOffPoints, so the old list is cleared while
                // loading.
                _state.update {
                    TodState.TodFromAddress(
                        zone = it.zone,
                        from = it.from,
                        pickupPoints = it.pickupPoints,
                        isLoading = true
                    )
                }
                currentState.zone?.id?.let { lineId ->
                    getDropOffPoints(lineId, currentState, fresh)
                }
            }

            is TodState.TodToAddress -> {
                // Needs a to address; the search then opens with one date, now shifted by the
                // form's timeShiftInMinutes or the default.
                currentState.to ?: return
                _state.update {
                    TodState.TodSearch(
                        zone = currentState.zone,
                        from = currentState.from,
                        to = currentState.to!!,
                        pickupPoints = currentState.pickupPoints,
                        dropOffPoints = currentState.dropOffPoints,
                        dates = persistentListOf(Date().add(CalendarType.MINUTE, todForm.value?.timeShiftInMinutes ?: DEFAULT_TIME_SHIFT_IN_MINUTES)),
                        bookingId = bookingId
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Works on the state it is given, not the current flow value. Setting isLoading on that copy
     * restores the dropOffPoints that toNextStep had just cleared, and the handlers see the same
     * snapshot.
     */
    private suspend fun getDropOffPoints(lineId: String, state: TodState.TodFromAddress, fresh: Boolean) {
        state.from ?: return

        _state.update { state.copy(isLoading = true) }

        scope.task<List<Poi>> {
            request { GetDropOffPointsFetch(this@TodFlexibleSearchDelegate, lineId, state, fresh)() }
            success { GetDropOffPointsSuccess(this@TodFlexibleSearchDelegate, state)(it) }
            error { GetDropOffPointsError(this@TodFlexibleSearchDelegate, state)(it) }
        }
    }


    /**
     * Only used by the strict search; nothing to do in the flexible search.
     */
    override fun selectBookableTimesheetTime(timeId: Int, time: Date) {
        // NO-OP
        // We're in FlexibleSearch
    }

    /**
     * Pickup points are listed at the from-address step, and drop-off points at every other step.
     */
    override fun initPointsSearch() {
        // Set ItemsList in Dialog
        _searchItems.update { _ ->
            when(val state_ = state.value) {
                is TodState.TodFromAddress -> state_.pickupPoints.toImmutableList()
                else -> state_.dropOffPoints.toImmutableList()
            }


        }
    }

    /**
     * Each call filters the full list in the state, not the last result, so deleting characters
     * widens the match again.
     */
    override fun searchPointsByText(textValue: String) {
        _searchItems.update { _ ->
            filterPointsByText(textValue).toImmutableList()
        }
    }

    /**
     * Each name is normalized with StringTools.normalize and its hyphens become spaces, then it
     * must contain the lowercased query. The query itself is not normalized, so "a-b" does not
     * match a name that becomes "a b". An empty query matches every point.
     */
    fun filterPointsByText(textValue: String): List<Poi> {
        return when(val state_ = state.value) {
            is TodState.TodFromAddress -> {
                state_.pickupPoints
            }
            else -> {
                state_.dropOffPoints
            }
        }.filter { poi ->
            poi.let {
                StringTools.normalize(it.name)
                    .replace("-", " ")
                    .contains(textValue.lowercase())
            }
        }
    }

    /**
     * Search the TOD Form for this Tod Operation
     */
    override suspend fun initTodForm() {

        scope.task<TodForm> {
            request { fetchTodForm() }
            success { applyTodForm(it) }
            error { applyTodFormError(it) }
        }
    }

    /**
     * "Reset" Zone of the from-address step
     */
    override fun resetZone() {

        // Acts only at the from-address step; the zone is cleared but both point lists stay.
        val currentState = _state.value as? TodState.TodFromAddress ?: return
        _state.update {
            currentState.copy(zone = null)
        }
    }
}
