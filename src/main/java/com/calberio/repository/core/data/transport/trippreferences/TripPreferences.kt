/*
 * Converts between the stored trip_planner row and TripPlanner: DefaultTripPreferences maps each
 * emission of the dao's flow through toTripPlanner and saves through toEntity, which stores
 * profiles by name and excluded modes joined with commas.
 */
package com.calberio.repository.core.data.transport.trippreferences

import com.calberio.model.core.data.journey.Profile
import com.calberio.model.core.data.journey.TripPlanner
import com.calberio.model.core.data.transport.Modes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The user's trip planner settings (profiles, excluded modes, accessibility), kept on the device. */
abstract class TripPreferences {
    /** The saved settings, again on each change; null while none were saved. */
    abstract fun getTripPlanner(): Flow<TripPlanner?>

    /** Same as [getTripPlanner]. */
    @get:JvmName("tripPlannerFlow")
    val tripPlanner: Flow<TripPlanner?> get() = getTripPlanner()

    abstract suspend fun setTripPlanner(tripPlanner: TripPlanner)
}

/** Keeps the settings in table trip_planner of the transport database. */
class DefaultTripPreferences(private val dao: TripPlannerDao) : TripPreferences() {

    /**
     * A missing row stays null.
     */
    override fun getTripPlanner(): Flow<TripPlanner?> = dao.get().map { it?.toTripPlanner() }

    override suspend fun setTripPlanner(tripPlanner: TripPlanner) = dao.save(tripPlanner.toEntity())
}

private const val MODES_SEPARATOR = ","

/**
 * Stored names the app no longer knows do not fail the flow: an unknown profile reads as NORMAL.
 * An empty excludedModes splits into one blank entry, which the filter drops, giving no excluded
 * modes.
 */
internal fun TripPlannerEntity.toTripPlanner() = TripPlanner(
    bikeProfile = runCatching { Profile.valueOf(bikeProfile) }.getOrDefault(Profile.NORMAL),
    walkProfile = runCatching { Profile.valueOf(walkProfile) }.getOrDefault(Profile.NORMAL),
    // A mode the app no longer knows is dropped
    excludedModes = excludedModes.split(MODES_SEPARATOR).filter { it.isNotBlank() }.mapNotNull { Modes.fromEnumNullable(it) },
    showAccessibility = showAccessibility,
    wheelchairAccessible = wheelchairAccessible,
    walkMore = walkMore,
)

/**
 * databaseId keeps its default 0, so each save replaces the single row that get reads.
 */
internal fun TripPlanner.toEntity() = TripPlannerEntity(
    bikeProfile = bikeProfile.name,
    walkProfile = walkProfile.name,
    walkMore = walkMore,
    excludedModes = excludedModes.joinToString(MODES_SEPARATOR) { it.name },
    showAccessibility = showAccessibility,
    wheelchairAccessible = wheelchairAccessible,
)
