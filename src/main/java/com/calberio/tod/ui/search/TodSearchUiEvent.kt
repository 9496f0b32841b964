/*
 * Defines the closed set of events a search screen can emit, each carrying only the data it needs,
 * such as dates, a passenger count, a quote or a map handle. Because the class is sealed, a `when`
 * over it can cover every case without an `else`.
 */
package com.calberio.tod.ui.search

import com.calberio.maps.MapKit
import com.calberio.tod.data.TodTripQuote
import java.util.Date

sealed class TodSearchUiEvent {
    data class DateEdited(val old: Date, val new: Date) : TodSearchUiEvent()
    data class TimeSelected(val time: Date) : TodSearchUiEvent()
    data class PassengersChanged(val value: Int) : TodSearchUiEvent()
    data class DateAdded(val date: Date) : TodSearchUiEvent()
    data class DateDeleted(val date: Date) : TodSearchUiEvent()
    /**
     * Payload-free events are singleton objects, so every emission is the same instance.
     */
    object RecapClick : TodSearchUiEvent()
    data class QuoteSelected(val quote: TodTripQuote.BaseQuote) : TodSearchUiEvent()
    data class BookableTimesheetTimeSelected(val timeId: Int, val time: Date) : TodSearchUiEvent()
    data class MapReady(val mapKit: MapKit) : TodSearchUiEvent()
    object BearingReset : TodSearchUiEvent()
    object Next : TodSearchUiEvent()
}
