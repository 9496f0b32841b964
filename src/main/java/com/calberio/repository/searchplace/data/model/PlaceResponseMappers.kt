/*
 * Turns place search responses into SearchPlace models. toPlace takes the first non-null
 * sub-object of the response as the kind of place and copies the shared fields (id, gisTypeId,
 * name, coordinates). It converts nested modes, commercial modes and lines one entry at a time,
 * logging and dropping any entry that fails. convertAddressType gives both the type string and the
 * place kind for address results, and getPoiType does the same for points of interest from their
 * sub-category. Calls share no state. Besides the response, the only input is the brands map,
 * which turns operator ids into operators.
 */
package com.calberio.repository.searchplace.data.model

import com.calberio.ktulu.schedules.model.CommercialMode
import com.calberio.log.Timber
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.search.data.SearchPlace
import com.calberio.webservice.core.data.CommercialModeResponse
import com.calberio.webservice.core.data.LineResponse
import com.calberio.webservice.core.data.place.AddressResponse
import com.calberio.webservice.core.data.place.PointOfInterestResponse
import com.calberio.webservice.core.data.toLine
import java.util.Locale

/**
 * Converts a response into a SearchPlace. A null receiver, or one where no known sub-object is
 * set, throws instead of returning null. Required fields (id, name, lat, lon and usually type) are
 * asserted with !!, so a missing one throws NullPointerException out of the whole conversion.
 */
fun PlaceResponse?.toPlace(brands: Map<String, AppNetwork.Operator>): SearchPlace {
    // The check also smart-casts the receiver to non-null, so the when below can read its fields
    // without safe calls.
    if (this == null) {
        throw NullPointerException("Place could not be converted because it is null")
    }
    // Branches are checked in a fixed order and the first non-null sub-object wins, so a response
    // carrying both a stopArea and an address becomes a STOPAREA place. Reordering the branches
    // changes the result for such responses.
    return when {
        // Only this branch fills commercialModes. valueOf(type!!).name gives back the same string
        // it was given, so here it serves only to reject a type that is not a PlaceType constant
        // name, with IllegalArgumentException.
        stopArea != null -> SearchPlace(
            id = id!!,
            gisTypeId = gisTypeId,
            brand = brands[stopArea.operatorId],
            type = SearchPlace.PlaceType.valueOf(type!!).name,
            place = SearchPlace.PlaceType.STOPAREA,
            name = stopArea.name!!,
            city = stopArea.city,
            postalCode = stopArea.postalCode,
            latLng = LatLng(stopArea.lat!!, stopArea.lon!!),
            modes = stopArea.modes.mapNotNull {
                // A mode that cannot be parsed is logged and dropped instead of failing the place,
                // so modes may be shorter than the source list or empty.
                try {
                    Modes.fromEnumNullable(it)
                } catch (e: Exception) {
                    // The caught exception is wrapped in a new Exception before logging, and the
                    // log is tagged with the simple name of String, the type of each raw mode
                    // entry.
                    Timber.parser(String::class.simpleName ?: "Unknown", it, Exception(e))
                    null
                }
            },
            commercialModes = stopArea.commercialModes.mapNotNull {
                // A commercial mode missing its id, name or color throws inside the try and is
                // skipped, keeping the stop area usable.
                try {
                    CommercialMode(it.id!!, it.name!!, it.color!!)
                } catch (e: Exception) {
                    // The log tag here is the commercial mode response type, so parser logs show
                    // which kind of entry was dropped.
                    Timber.parser(
                        CommercialModeResponse::class.simpleName ?: "Unknown",
                        it,
                        Exception(e)
                    )
                    null
                }
            },
            lines = lines.mapNotNull {
                // Each line is converted on its own; a bad line is logged and left out, so one
                // malformed line never discards the place.
                try {
                    it.toLine()
                } catch (e: Exception) {
                    Timber.parser(
                        LineResponse::class.simpleName ?: "Unknown",
                        it,
                        Exception(e)
                    )
                    null
                }
            }
        )

        // Address results take their type from the address type string, not from the top-level
        // type, so no valueOf is done here and an unknown type falls back to ADDRESS.
        address != null -> SearchPlace(
            id = id!!,
            gisTypeId = gisTypeId,
            brand = null,
            type = convertAddressType(address).name,
            place = convertAddressType(address),
            name = address.name!!,
            city = address.city,
            postalCode = address.postCode,
            latLng = LatLng(address.lat!!, address.lon!!),
            modes = address.modes.mapNotNull {
                // Address modes get the same log-and-skip handling as stop area modes, so an
                // address keeps its place even if every mode fails to parse.
                try {
                    Modes.fromEnumNullable(it)
                } catch (e: Exception) {
                    Timber.parser(String::class.simpleName ?: "Unknown", it, Exception(e))
                    null
                }
            },
            lines = lines.mapNotNull {
                // Lines come from the top-level response, not from the address object, so an
                // address result can still list lines.
                try {
                    it.toLine()
                } catch (e: Exception) {
                    Timber.parser(LineResponse::class.simpleName ?: "Unknown", it, Exception(e))
                    null
                }
            },
            inseeCode = address.inseeCode,
            address = if (convertAddressType(address) == SearchPlace.PlaceType.SITE) address.address else null
        )

        // Park, park-and-ride and the branches below never carry modes; operator lookup in brands
        // yields null when the operatorId is absent or unknown.
        park != null -> SearchPlace(
            id = id!!,
            gisTypeId = gisTypeId,
            brand = brands[park.operatorId],
            type = SearchPlace.PlaceType.valueOf(type!!).name,
            place = SearchPlace.PlaceType.PARK,
            name = park.name!!,
            city = park.city,
            latLng = LatLng(park.lat!!, park.lon!!),
            modes = emptyList(),
            lines = lines.mapNotNull {
                // Park lines are read from the top-level response, like in every branch. A park
                // never gets a postal code, so SearchPlace's default for that field applies.
                try {
                    it.toLine()
                } catch (e: Exception) {
                    Timber.parser(
                        LineResponse::class.simpleName ?: "Unknown",
                        it,
                        Exception(e)
                    )
                    null
                }
            }
        )

        // Park-and-ride differs from park only in the sub-object it reads and the PARKANDRIDE
        // place. Like park, it sets no postal code.
        parkAndRide != null -> SearchPlace(
            id = id!!,
            gisTypeId = gisTypeId,
            brand = brands[parkAndRide.operatorId],
            type = SearchPlace.PlaceType.valueOf(type!!).name,
            place = SearchPlace.PlaceType.PARKANDRIDE,
            name = parkAndRide.name!!,
            city = parkAndRide.city,
            latLng = LatLng(parkAndRide.lat!!, parkAndRide.lon!!),
            modes = emptyList(),
            lines = lines.mapNotNull {
                try {
                    it.toLine()
                } catch (e: Exception) {
                    Timber.parser(
                        LineResponse::class.simpleName ?: "Unknown",
                        it,
                        Exception(e)
                    )
                    null
                }
            }
        )

        // This branch is reached only when stopArea, address, park and parkAndRide are all null.
        // Each later branch likewise needs every earlier sub-object to be null.
        rideSharingPark != null -> SearchPlace(
            id = id!!,
            gisTypeId = gisTypeId,
            brand = brands[rideSharingPark.operatorId],
            type = SearchPlace.PlaceType.valueOf(type!!).name,
            place = SearchPlace.PlaceType.RIDESHARINGPARK,
            name = rideSharingPark.name!!,
            city = rideSharingPark.city,
            latLng = LatLng(rideSharingPark.lat!!, rideSharingPark.lon!!),
            modes = emptyList(),
            lines = lines.mapNotNull {
                try {
                    it.toLine()
                } catch (e: Exception) {
                    Timber.parser(
                        LineResponse::class.simpleName ?: "Unknown",
                        it,
                        Exception(e)
                    )
                    null
                }
            }
        )

        // A ride-sharing station is typed RIDESHARINGPARK, so callers cannot tell it apart from a
        // ride-sharing park by type alone; its city comes from its nested address, which must be
        // non-null.
        rideSharingStation != null -> SearchPlace(
            id = id!!,
            gisTypeId = gisTypeId,
            brand = brands[rideSharingStation.operatorId],
            type = SearchPlace.PlaceType.valueOf(type!!).name,
            place = SearchPlace.PlaceType.RIDESHARINGPARK,
            name = rideSharingStation.name!!,
            city = rideSharingStation.address!!.city,
            latLng = LatLng(rideSharingStation.lat!!, rideSharingStation.lon!!),
            modes = emptyList(),
            lines = lines.mapNotNull {
                try {
                    it.toLine()
                } catch (e: Exception) {
                    Timber.parser(
                        LineResponse::class.simpleName ?: "Unknown",
                        it,
                        Exception(e)
                    )
                    null
                }
            }
        )

        // Points of sale and bike-sharing stations are built with a null city.
        pointOfSale != null -> SearchPlace(
            id = id!!,
            gisTypeId = gisTypeId,
            brand = brands[pointOfSale.operatorId],
            type = SearchPlace.PlaceType.valueOf(type!!).name,
            place = SearchPlace.PlaceType.POINTOFSALE,
            name = pointOfSale.name!!,
            city = null,
            latLng = LatLng(pointOfSale.lat!!, pointOfSale.lon!!),
            modes = emptyList(),
            lines = lines.mapNotNull {
                try {
                    it.toLine()
                } catch (e: Exception) {
                    Timber.parser(
                        LineResponse::class.simpleName ?: "Unknown",
                        it,
                        Exception(e)
                    )
                    null
                }
            }
        )

        // A point of interest requires city, coordinates and subCategory with its id; any of them
        // being null throws. The place type name still comes from the top-level type, while type
        // may be POIJO or PARKING_JO from getPoiType.
        pointOfInterest != null -> SearchPlace(
            id = id!!,
            gisTypeId = gisTypeId,
            brand = brands[pointOfInterest.operatorId],
            type = SearchPlace.PlaceType.valueOf(type!!).name,
            place = pointOfInterest.getPoiType(this.type!!),
            name = pointOfInterest.name!!,
            city = pointOfInterest.city!!,
            latLng = LatLng(
                pointOfInterest.coordinates?.lat!!,
                pointOfInterest.coordinates?.lon!!
            ),
            subCategoryId = pointOfInterest.subCategory!!.id!!,
            modes = emptyList(),
            lines = lines.mapNotNull {
                // Unlike the other non-address branches, the point of interest also fills
                // subCategoryId and passes its own address through unchanged.
                try {
                    it.toLine()
                } catch (e: Exception) {
                    Timber.parser(
                        LineResponse::class.simpleName ?: "Unknown",
                        it,
                        Exception(e)
                    )
                    null
                }
            },
            address = pointOfInterest.address
        )

        // Bike-sharing stations are checked last, so a response that also carries any earlier
        // sub-object never becomes BIKESHARINGSTATION. When none of the sub-objects is set, the
        // else branch throws a plain Exception.
        bikeSharingStation != null -> SearchPlace(
            id = id!!,
            gisTypeId = gisTypeId,
            brand = brands[bikeSharingStation.operatorId],
            type = SearchPlace.PlaceType.valueOf(type!!).name,
            place = SearchPlace.PlaceType.BIKESHARINGSTATION,
            name = bikeSharingStation.name!!,
            city = null,
            latLng = LatLng(bikeSharingStation.lat!!, bikeSharingStation.lon!!),
            modes = emptyList(),
            lines = lines.mapNotNull {
                try {
                    it.toLine()
                } catch (e: Exception) {
                    Timber.parser(
                        LineResponse::class.simpleName ?: "Unknown",
                        it,
                        Exception(e)
                    )
                    null
                }
            }
        )

        else -> throw Exception("Could not get the place item")
    }
}

/**
 * Matching is case-insensitive through lowercasing with the default locale. For example
 * "Municipality" becomes CITY, "stop_area" becomes STOPAREA, and a null or unrecognised type
 * becomes ADDRESS.
 */
fun convertAddressType(address: AddressResponse): SearchPlace.PlaceType =
    when (address.type?.lowercase(Locale.getDefault())) {
        "city",
        "municipality",
        "administrative_region" -> SearchPlace.PlaceType.CITY

        "poi",
        "site",
        "tourism" -> SearchPlace.PlaceType.SITE

        "stoparea",
        "stop_area" -> SearchPlace.PlaceType.STOPAREA

        "stopplace" -> SearchPlace.PlaceType.STOPPLACE
        else -> SearchPlace.PlaceType.ADDRESS
    }

/**
 * Maps a point of interest to a place type from its sub-category's category id, falling back to
 * the response type. A sub-category whose category id matches neither string gives valueOf(type),
 * which throws IllegalArgumentException when type is not a PlaceType constant name.
 */
private fun PointOfInterestResponse.getPoiType(type: String): SearchPlace.PlaceType {
    // Both safe calls give null when subCategory or its category is missing, and a null categoryId
    // matches neither literal, so the when falls back to valueOf.
    val categoryId = this.subCategory?.category?.id
    return when {
        this.subCategory != null && categoryId == "SiteJO2024Id" -> SearchPlace.PlaceType.POIJO
        // A matching category id wins over the type string. A category id equal to this literal
        // gives PARKING_JO whatever type holds, and valueOf is then never called.
        this.subCategory != null && categoryId == "ParkingJO2024Id" -> SearchPlace.PlaceType.PARKING_JO
        else -> SearchPlace.PlaceType.valueOf(type)
    }
}
