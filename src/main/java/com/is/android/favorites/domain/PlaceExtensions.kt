/*
 * Converts between the favorites domain type ISPlace and the external Place and POI models; a POI
 * is handled by unwrapping or wrapping its Place. Place to ISPlace maps the type string to an
 * ISPlace.Type, using ADDRESS when it is missing or unknown. ISPlace to Place fills fields from
 * the address first, then lets an attached sub-place overwrite them.
 */
package com.`is`.android.favorites.domain

import com.calberio.instantbase.model.Place
import com.calberio.instantbase.model.poi.POI
import com.calberio.log.Timber

object PlaceExtensions {
    fun toISPlace(poi: POI): ISPlace {
        return toISPlace(poi.data)
    }

    fun fromISPlace(isPlace: ISPlace): POI {
        return POI(fromISPLace(isPlace))
    }

    fun toISPlace(place: Place): ISPlace {
        val isPlace = ISPlace()
        // A missing type is treated as an address rather than rejected.
        if(null == place.type) {
            isPlace.type = ISPlace.Type.ADDRESS
        } else {
            // These two upstream spellings have no underscore, so they are matched
            // case-insensitively before the exact-name lookup.
            if (place.type.equals("STOPAREA", ignoreCase = true)) {
                isPlace.type = ISPlace.Type.STOP_AREA
            } else if (place.type.equals("EXTERNALLOCATION", ignoreCase = true)) {
                isPlace.type = ISPlace.Type.EXTERNAL_LOCATION
            } else {
                // Any other value must match an ISPlace.Type constant name exactly, case included;
                // otherwise the type falls back to ADDRESS and a warning is logged.
                isPlace.type =  getISPlaceType(place.type)
            }
        }
        isPlace.name = place.name
        isPlace.city = place.city
        isPlace.lat = place.location.latitude
        isPlace.lon = place.location.longitude
        // Without a usable id, one is built from type and coordinates: ADDRESS at 48.85, 2.35
        // gives "ADDRESS|48.85,2.35", so the same spot always yields the same id.
        if(place.id != null && place.id.isNotEmpty()) {
            isPlace.id = place.id
        } else {
            isPlace.id = isPlace.type.name + "|" + isPlace.lat + "," + isPlace.lon
        }
        return isPlace
    }

    fun toNewISPlace(place: Place) : ISPlace {
        val isPlace = ISPlace()
        // The newtype comparisons here are exact and case-sensitive.
        if(place.newtype == null) {
            isPlace.type = ISPlace.Type.ADDRESS
        } else if(place.newtype == "ADDRESS") {
            isPlace.type = ISPlace.Type.ADDRESS
        } else if(place.newtype == "STOPAREA") {
            isPlace.type = ISPlace.Type.STOP_AREA
        } else {
            try {
                isPlace.type = ISPlace.Type.valueOf(place.type)
            } catch (e : Exception) {
                Timber.w(e, "Unknown place type: ${place.type}")
                isPlace.type = ISPlace.Type.ADDRESS
            }
        }
        isPlace.id = place.newid
        isPlace.name = place.newname
        isPlace.lat = place.newlat
        isPlace.lon = place.newlon
        return isPlace
    }

    /**
     * Only IllegalArgumentException is caught; an unmatched name is logged and becomes ADDRESS.
     */
    private fun getISPlaceType(type: String) = try {
        ISPlace.Type.valueOf(type)
    } catch (e: IllegalArgumentException) {
        Timber.w(e, "Couldn't find any ISPlace Type for %s", type)
        ISPlace.Type.ADDRESS
    }

    fun fromISPLace(isPlace: ISPlace): Place {
        val place = Place()
        place.id = isPlace.id
        place.type = isPlace.type.name

        // Address coordinates are copied only when both are present.
        if(isPlace.address != null) {
            place.city = isPlace.address.city
            place.name = isPlace.address.name
            if(isPlace.address.lat != null && isPlace.address.lon != null) {
                place.lat = isPlace.address.lat
                place.lon = isPlace.address.lon
            }
        }

        // Each non-null sub-place replaces the previous one, so park beats rideSharingPark,
        // parkAndRide, companyPlace and stopArea in that order.
        var basePlace : ISBasePlace? = null
        isPlace.stopArea?.also {
            basePlace = it as ISBasePlace
        }
        isPlace.companyPlace?.also {
            basePlace = it as ISBasePlace
        }
        isPlace.parkAndRide?.also {
            basePlace = it as ISBasePlace
        }
        isPlace.rideSharingPark?.also {
            basePlace = it as ISBasePlace
        }
        isPlace.park?.also {
            basePlace = it as ISBasePlace
        }

        // The chosen sub-place overrides the address values and also the id taken from isPlace.
        basePlace?.also {
            place.city = it.city
            place.name = it.name
            place.lat = it.lat
            place.lon = it.lon
            place.id = it.id
        }
        return place
    }
}
