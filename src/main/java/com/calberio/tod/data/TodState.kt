/*
 * Holds the state of a multi-step flow as a sealed hierarchy of four steps, each carrying the same
 * zone, endpoints, line, map and loading flags and pickup and drop-off lists. The steps differ in
 * which endpoints must be present: the first allows a null origin, the second requires the origin,
 * and the last two require both ends. The last two steps also carry dates and a passenger count.
 * withZone lets a caller swap the zone without knowing which step it holds.
 */
package com.calberio.tod.data

import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.tod.TodBookableTimesheetItem
import com.calberio.model.core.data.transport.Line
import java.util.Date
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Because the class is sealed, a when over its four subclasses can be exhaustive without an else
 * branch.
 */
sealed class TodState {

    abstract val zone: TodZoneDetails?
    abstract val from: Poi?
    abstract val to: Poi?
    abstract val line: Line?
    abstract val isMapState: Boolean
    abstract val isLoading: Boolean
    abstract val pickupPoints: List<Poi>
    abstract val dropOffPoints: List<Poi>

    /**
     * Every subclass implements this with its data-class copy, so all other fields are kept and
     * the concrete type is preserved; a TodSearch stays a TodSearch with only its zone replaced.
     */
    abstract fun withZone(zone: TodZoneDetails?): TodState

    /**
     * This is the only subclass whose from may be null, so calling it with no arguments gives an
     * empty state with the map flag on.
     */
    data class TodFromAddress(
        override val zone: TodZoneDetails? = null,
        override val from: Poi? = null,
        override val to: Poi? = null,
        override val line: Line? = null,
        override val isMapState: Boolean = true,
        override val isLoading: Boolean = false,
        override val pickupPoints: List<Poi> = emptyList(),
        override val dropOffPoints: List<Poi> = emptyList(),
        val todItems: Map<String, Poi> = mutableMapOf(),
    ) : TodState() {

        override fun withZone(zone: TodZoneDetails?): TodFromAddress = copy(zone = zone)
    }

    /**
     * Here from must be non-null while to may still be missing, so the type alone guarantees an
     * origin exists.
     */
    data class TodToAddress(
        override val zone: TodZoneDetails? = null,
        override val from: Poi,
        override val to: Poi? = null,
        override val line: Line? = null,
        override val isMapState: Boolean = true,
        override val isLoading: Boolean = false,
        override val pickupPoints: List<Poi> = emptyList(),
        override val dropOffPoints: List<Poi> = emptyList(),
        val todItems: Map<String, Poi> = mutableMapOf(),
    ) : TodState() {

        override fun withZone(zone: TodZoneDetails?): TodToAddress = copy(zone = zone)
    }

    /**
     * Both endpoints are required and the map flag defaults to false; passengers defaults to 1,
     * and nothing here checks its range.
     */
    data class TodSearch(
        override val zone: TodZoneDetails? = null,
        override val from: Poi,
        override val to: Poi,
        override val line: Line? = null,
        override val isMapState: Boolean = false,
        override val isLoading: Boolean = false,
        override val pickupPoints: List<Poi> = emptyList(),
        override val dropOffPoints: List<Poi> = emptyList(),
        val dates: ImmutableList<Date> = persistentListOf(),
        val passengers: Int = 1,
        val bookingId: String? = null,
    ) : TodState() {

        override fun withZone(zone: TodZoneDetails?): TodSearch = copy(zone = zone)
    }

    /**
     * Defaults match TodSearch, so moving from TodSearch to TodBook can carry the shared fields
     * across.
     */
    data class TodBook(
        override val zone: TodZoneDetails? = null,
        override val from: Poi,
        override val to: Poi,
        override val line: Line? = null,
        override val isMapState: Boolean = false,
        override val isLoading: Boolean = false,
        override val pickupPoints: List<Poi> = emptyList(),
        override val dropOffPoints: List<Poi> = emptyList(),
        val dates: ImmutableList<Date> = persistentListOf(),
        val passengers: Int = 1,
        val quotes: List<TodTripQuote> =
            emptyList(),
        val bookableTimesheet: List<TodBookableTimesheetItem> = emptyList(),
        val bookingId: String? = null,
    ) : TodState() {

        override fun withZone(zone: TodZoneDetails?): TodBook = copy(zone = zone)
    }

    /**
     * None of the four states holds a TodError, so errors travel outside this hierarchy.
     */
    enum class TodError {
        NOT_LOGGED,
        PROVIDER_NOT_LINKED,
        DATES_INCONSISTENT,
        ACCOUNT_BLOCKED,
        GENERIC_ERROR,
        NO_RESULTS,
        SAME_OD,
        TRANSPARENT_PROVIDER_NOT_LINKED,
        INCOMPATIBLE_STOPS,
        NO_VALID_SUBSCRIPTION,
        BOOKING_MAX_REACHED,
    }
}

/** The Java-style read of [TodState.isMapState] that the search screen uses. */
fun TodState.isMapState() = isMapState
