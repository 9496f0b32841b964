/*
 * Declares the contract for a step-based TOD search: observable state, point suggestions, the
 * loaded form and data-state events, plus calls that move between steps, edit trip details and
 * dates, and book or launch the search.
 */
package com.calberio.tod.domain.searchdelegate

import android.content.Context
import androidx.lifecycle.LiveData
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.transport.Direction
import com.calberio.model.maas.data.tod.TodForm
import com.calberio.sdk.result.Event
import com.calberio.tod.data.TodDataState
import com.calberio.tod.data.TodState
import com.calberio.tod.data.TodTripQuote
import com.ncapdevi.fragnav.NavController
import java.util.Date
import kotlinx.coroutines.flow.StateFlow

interface TodSearchDelegate {
    val state: StateFlow<TodState>

    val searchItems: StateFlow<List<Poi>>

    /**
     * Nullable, so readers must handle the case where no form is held.
     */
    val todForm: StateFlow<TodForm?>

    val dataState: LiveData<Event<TodDataState>>

    /**
     * Origin, destination, booking, line, date and direction are all optional, so a search can
     * start from any combination of them; fresh defaults to false.
     */
    suspend fun init(
        from: Poi?,
        to: Poi?,
        bookingId: String?,
        lineId: String?,
        date: String?,
        lineDirection: Direction.DirectionType?,
        fresh: Boolean = false
    )

    suspend fun initTodForm()

    fun initPointsSearch()

    fun toPreviousStep(): Boolean

    suspend fun toNextStep(fresh: Boolean)

    fun setFrom(poi: Poi)

    fun setTo(to: Poi)

    fun setTime(date: Date)

    fun setPassengers(passengers: Int)

    fun selectQuote(quoteId: String, time: Long)

    fun selectAlternative(quoteId: String, time: Long)

    fun resetZone()

    fun selectBookableTimesheetTime(timeId: Int, time: Date)

    suspend fun book(
        context: Context,
        navController: NavController,
        onRerun: () -> Unit
    )

    /**
     * Returns a nullable list, so callers must handle null for a given time.
     */
    fun getAlternatives(time: Long): List<TodTripQuote>?

    fun searchPointsByText(textValue: String)

    fun addDate(date: Date)

    /**
     * The date to change is identified by its value, initialDate.
     */
    fun editDate(initialDate: Date, newDate: Date)

    fun removeDate(date: Date)

    suspend fun launchSearch(context: Context, navController: NavController, onRerun: () -> Unit)
}
