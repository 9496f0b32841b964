/*
 * Defines the localities screen: everything IStopsView requires, plus receiving the list of
 * localities to show.
 */
package com.`is`.android.views.schedules.localities

import com.`is`.android.domain.network.location.Locality
import com.`is`.android.views.schedules.stops.v2.IStopsView

/**
 * A screen showing a searchable list of localities (towns), with the states of the stops list.
 */
interface ILocalitiesView : IStopsView {
    fun showLocalities(localities: List<Locality>)
}
