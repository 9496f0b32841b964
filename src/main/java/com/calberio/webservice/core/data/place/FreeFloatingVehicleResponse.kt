/*
 * Converts a deserialized free-floating vehicle response into the domain
 * Place.FreeFloatingVehicle. The same response fields also build the vehicle's type actions and
 * their Poi. Missing required fields make the conversion throw instead of returning a partial
 * object.
 */
package com.calberio.webservice.core.data.place

import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.TaggingInfo
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.transport.Modes
import com.calberio.webservice.actions.data.toPlaceTypeAction
import com.`is`.android.sharedextensions.setNullIfBlank

/**
 * Throws a NullPointerException if id, lat, lon or type is null. Modes.valueOf throws
 * IllegalArgumentException when type names no Modes constant. The three boolean flags default to
 * false when absent.
 */
fun FreeFloatingVehicleResponse.toFreeFloatingVehicle(): Place.FreeFloatingVehicle {
    // The Poi name falls back from name to address to id, so it is always non-null. The Poi id
    // prefers gisTypeId over id.
    return Place.FreeFloatingVehicle(
        id = id!!,
        gisTypeId = gisTypeId,
        latLng = LatLng(lat!!, lon!!),
        distance = distance,
        name = name.orEmpty(),
        brandId = operatorId,
        typeActions = actions.toPlaceTypeAction(
            placeId = id,
            taggingInfo = TaggingInfo(type = type, isFreeFloating = true),
            poi = Poi(
                name = name ?: address ?: id,
                address = address,
                latLng = LatLng(latitude = lat!!, longitude = lon!!),
                id = gisTypeId ?: id
            ),
            operatorId = operatorId
        ),
        description = description,
        mode = Modes.valueOf(type!!),
        address = address.setNullIfBlank(),
        city = city,
        batteryLevel = batteryLevel,
        autonomy = autonomy,
        plateNumber = plateNumber.setNullIfBlank(),
        fare = fare,
        isReserved = isReserved ?: false,
        isDisabled = isDisabled ?: false,
        isLocked = isLocked ?: false
    )
}
