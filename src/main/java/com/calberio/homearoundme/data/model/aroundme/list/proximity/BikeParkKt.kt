/*
 * Converts a bike-park place into the list model, filling each gap with a fallback: the caller's
 * distance, a localized default name, and -1 for unknown capacity.
 */
@file:JvmName("BikeParkKt")

package com.calberio.homearoundme.data.model.aroundme.list.proximity

import android.content.res.Resources
import com.calberio.core.R
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.place.Place
import com.`is`.android.sharedextensions.setNullIfBlank
import kotlin.Triple

/**
 * The actions triple maps in order to the primary, secondary and info actions. The place's own
 * distance wins over the passed one, and the bike_park string is used whenever setNullIfBlank
 * yields null for the name.
 */
fun Place.BikePark.toBikePark(resources: Resources,
                              distance: Int,
                              brand: AppNetwork.Operator?,
                              actions: Triple<Action?, List<Action>, Action?>,
                              categories: List<ProximityFilters.Category>): BikePark =
    BikePark(id = this.id,
             distance = this.distance ?: distance,
             latLng = this.latLng,
             primaryAction = actions.first,
             secondaryActions = actions.second,
             infoAction = actions.third,
             brand = brand,
             categories = categories,
             description = this.description,
             name = this.name.setNullIfBlank() ?: resources.getString(R.string.bike_park),
             capacity = this.capacity ?: -1)
