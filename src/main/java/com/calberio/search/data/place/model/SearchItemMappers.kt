/*
 * Converts search results between the data model SearchPlace and the list model SearchItem.Place,
 * once in each direction. The forward conversion fills a place row with a description from
 * getDescription and an icon that toIcon picks from the place type. Instead of throwing, it turns
 * a null or failing input into a logged null. The reverse conversion rebuilds a SearchPlace from
 * the row's own fields.
 */
package com.calberio.search.data.place.model

import com.calberio.log.Timber
import com.calberio.model.search.data.SearchPlace

/**
 * Returns null instead of throwing when the receiver is null or conversion fails; the failure is
 * only logged.
 */
fun SearchPlace?.toSearchPlace(): SearchItem.Place? {
    // The try wraps the whole conversion, so the explicit throw for a null receiver and any
    // exception from the constructor, getDescription or toIcon all reach the same catch.
    return try {
        if (this != null) {
            // The arguments up to the icon are positional, so their order must match the Place
            // constructor; the rest are passed by name.
            SearchItem.Place(
                this.id,
                name,
                getDescription(this),
                city,
                postalCode,
                latLng,
                type,
                place,
                brand,
                place.toIcon(),
                subCategoryId = subCategoryId,
                modes = modes,
                commercialModes = commercialModes,
                lines = lines,
                inseeCode = this.inseeCode,
                address = this.address
            )
        } else throw NullPointerException("Place could not be converted because it is null")
    } catch (e: Exception) {
        // The warning carries the exception. Null is returned instead, so a caller that maps a
        // list with mapNotNull simply drops the item.
        Timber.w(e, "Response item could not be converted to Place")
        null
    }
}

// "address, city (postalCode)", leaving out the parts that are missing
private fun getDescription(place: SearchPlace): String {
    // A blank postal code is left out, so "Lyon" is used rather than "Lyon ()"; a null city with a
    // postal code gives "null (69001)".
    val cityInSeveralParts = if (!place.postalCode.isNullOrBlank())
        "${place.city} (${place.postalCode})"
    else
        place.city

    // Only null parts are dropped: address "1 rue X" and city "Lyon (69001)" give "1 rue X, Lyon
    // (69001)", and a null address gives "Lyon (69001)".
    return listOfNotNull(place.address, cityInSeveralParts).joinToString(", ")
}


/**
 * Called by the forward conversion on the result's place field; every type gets exactly one icon,
 * and a few types share one.
 */
fun SearchPlace.PlaceType.toIcon(): SearchItem.Place.Icon {
    // The when is exhaustive with no else, so a new PlaceType stops this from compiling until it
    // gets an icon.
    return when (this) {
        SearchPlace.PlaceType.STOPAREA -> SearchItem.Place.Icon.POI
        SearchPlace.PlaceType.ADDRESS -> SearchItem.Place.Icon.ADDRESS
        SearchPlace.PlaceType.PARK -> SearchItem.Place.Icon.PARK
        SearchPlace.PlaceType.PARKANDRIDE -> SearchItem.Place.Icon.PARK_AND_RIDE
        SearchPlace.PlaceType.RIDESHARINGPARK -> SearchItem.Place.Icon.RIDESHARINGPARK
        SearchPlace.PlaceType.CITY -> SearchItem.Place.Icon.CITY
        SearchPlace.PlaceType.SITE -> SearchItem.Place.Icon.SITE
        // COMPANYPLACE has no branch of its own and shares the COMPANY icon.
        SearchPlace.PlaceType.COMPANYPLACE,
        SearchPlace.PlaceType.COMPANY -> SearchItem.Place.Icon.COMPANY
        SearchPlace.PlaceType.BIKESHARINGSTATION -> SearchItem.Place.Icon.BIKESHARINGSTATION
        SearchPlace.PlaceType.CARSHARING -> SearchItem.Place.Icon.CARSHARING
        SearchPlace.PlaceType.POINTOFINTEREST -> SearchItem.Place.Icon.POINTOFINTEREST
        SearchPlace.PlaceType.POINTOFSALE -> SearchItem.Place.Icon.POINTOFSALE
        // External, external-location and stop-place results show the address icon.
        SearchPlace.PlaceType.EXTERNAL -> SearchItem.Place.Icon.ADDRESS
        SearchPlace.PlaceType.EXTERNAL_LOCATION -> SearchItem.Place.Icon.ADDRESS
        SearchPlace.PlaceType.STOPPLACE -> SearchItem.Place.Icon.ADDRESS
        // PARKING_JO and POIJO both show the POIJO icon.
        SearchPlace.PlaceType.PARKING_JO -> SearchItem.Place.Icon.POIJO
        SearchPlace.PlaceType.POIJO -> SearchItem.Place.Icon.POIJO

    }
}

/**
 * Reverse mapping; the second argument is always null and commercial modes and INSEE code are not
 * carried back.
 */
fun SearchItem.Place.toSearchPlace() =
    SearchPlace(
        this.id,
        null,
        this.brand,
        this.type,
        this.placeType,
        this.name,
        this.city,
        this.postalCode,
        this.latLng,
        this.subCategoryId,
        this.modes,
        lines = this.lines,
        address = this.address
    )
