/*
 * Converts between a search result and a Poi in both directions, each direction copying only some
 * fields.
 */
@file:JvmName("SearchPlaceKt")

package com.calberio.model.search.data

import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.place.Poi

/**
 * The Poi gets only the operator id, not the commercial modes, lines, sub-category or address.
 */
fun SearchPlace.toPoi(): Poi {
    return Poi(
        name = name,
        city = city,
        postalCode = postalCode,
        brandId = brand?.id,
        type = type,
        latLng = latLng,
        // The GIS type id, when present, takes the place of the id
        id = gisTypeId ?: id,
        modes = modes,
        inseeCode = inseeCode,
    )
}

/**
 * valueOf throws for a type naming no PlaceType constant and city!! throws on a null city; a
 * brandId missing from brands leaves brand null.
 */
fun Poi.toSearchPlace(brands: Map<String, AppNetwork.Operator>): SearchPlace {
    return SearchPlace(
        id = this.id,
        gisTypeId = null,
        brand = brands[this.brandId],
        type = this.type,
        place = SearchPlace.PlaceType.valueOf(this.type),
        name = this.name,
        city = this.city!!,
        postalCode = this.postalCode,
        latLng = this.latLng,
        modes = this.modes,
        address = this.address
    )
}
