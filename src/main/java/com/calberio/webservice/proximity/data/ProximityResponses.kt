/*
 * Gson models for the two proximity calls, a list of nearby places and zones and a map of points,
 * with mappers to domain types. toProximityComponent sends each place through toPlace and each
 * zone through toZone inside runCatching. A malformed entry is logged and dropped, and a kind
 * these mappers do not handle returns null and disappears without a log. toProximityPoint throws
 * for an unknown kind instead of returning null. Both calls share ShapesResponse and toShape for
 * line geometry, latLngOf for required positions and DEFAULT_SHAPE_COLOR for missing colors.
 */
package com.calberio.webservice.proximity.data

import com.calberio.log.Timber
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.place.PointOfInterestSubCategory
import com.calberio.model.core.data.point.Point
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.zone.AroundMeZone
import com.calberio.model.proximity.Proximity
import com.calberio.model.proximity.ProximityComponent
import com.calberio.model.proximity.Shape
import com.google.gson.annotations.SerializedName

/**
 * Answer of the proximity backend's list call (networks/{id}/proximities): the places nearest to
 * the position, each with its distance, the zones it stands in and the line shapes to draw.
 */
data class ProximityResponse(
    @SerializedName("places") val places: List<ProximityPlaceResponse> = emptyList(),
    @SerializedName("zones") val zones: List<ProximityZoneResponse> = emptyList(),
    @SerializedName("shapes") val shapes: List<ShapesResponse> = emptyList(),
)

/**
 * One place of the list; [type] names its kind (as the proximity filters do: "StopArea",
 * "BikeSharingStation"...), the other fields are read when that kind has them.
 */
data class ProximityPlaceResponse(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
    @SerializedName("distance") val distance: Int? = null,
    @SerializedName("brandId") val brandId: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("mode") val mode: String? = null,
    @SerializedName("modes") val modes: List<String> = emptyList(),
    @SerializedName("address") val address: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("stopAreaId") val stopAreaId: String? = null,
    @SerializedName("subCategory") val subCategory: String? = null,
    @SerializedName("capacity") val capacity: Int? = null,
    @SerializedName("availableBikes") val availableBikes: Int? = null,
    @SerializedName("availableStands") val availableStands: Int? = null,
    @SerializedName("availableParks") val availableParks: Int? = null,
    @SerializedName("availableCars") val availableCars: Int? = null,
    @SerializedName("availableKickScooters") val availableKickScooters: Int? = null,
    @SerializedName("realTime") val realTime: Boolean = false,
)

/** A zone around the position: a transport-on-demand area ("Tod") or a disrupted place. */
data class ProximityZoneResponse(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("zoneColor") val zoneColor: String? = null,
    @SerializedName("fillColor") val fillColor: String? = null,
    @SerializedName("durationBeforeBooking") val durationBeforeBooking: Int? = null,
    @SerializedName("coordinates") val coordinates: List<List<List<Double>>> = emptyList(),
    @SerializedName("operatorId") val operatorId: String? = null,
    @SerializedName("distance") val distance: Int? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
    @SerializedName("recap") val recap: String? = null,
    @SerializedName("startDate") val startDate: String? = null,
    @SerializedName("infoUrl") val infoUrl: String? = null,
)

/** Answer of the map call (networks/{id}/proximities/points). */
data class ProximityPointResponses(
    @SerializedName("points") val proximityPoints: List<ProximityPointResponse> = emptyList(),
    @SerializedName("shapes") val shapeResponses: List<ShapesResponse> = emptyList(),
)

/** A point to draw on the map; [type] names its kind as for [ProximityPlaceResponse]. */
data class ProximityPointResponse(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
    @SerializedName("brandId") val brandId: String? = null,
    @SerializedName("mode") val mode: String? = null,
    @SerializedName("modes") val modes: List<String> = emptyList(),
    @SerializedName("modeImageName") val modeImageName: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("subCategory") val subCategory: String? = null,
)

/**
 * A null shapeLine is skipped, because toShape only runs under the safe call.
 */
data class ShapesResponse(
    @SerializedName("shapeLine") val shapeLine: ShapeLineResponse? = null,
)

/** The geometry (encoded polyline) and color of a line. */
data class ShapeLineResponse(
    @SerializedName("lineId") val lineId: String? = null,
    @SerializedName("shape") val shape: String? = null,
    @SerializedName("color") val color: String? = null,
)

/** The map points and line shapes of one map call. */
data class ProximityMapComponent(
    val points: List<Point>,
    val shapes: List<Shape>,
)

/**
 * lineId and shape are required through requireNotNull, which throws IllegalArgumentException with
 * the given message. Only color falls back, to DEFAULT_SHAPE_COLOR.
 */
fun ShapeLineResponse.toShape(): Shape = Shape(
    lineId = requireNotNull(lineId) { "shape without lineId" },
    shape = requireNotNull(shape) { "shape without geometry" },
    color = color ?: DEFAULT_SHAPE_COLOR,
)

/**
 * The list of places and zones; a place or zone that can't be read is logged and left out.
 */
fun ProximityResponse.toProximityComponent(): ProximityComponent? {
    // Failures from a missing id or position are logged with the whole response and dropped. The
    // distance falls back to 0 only for the ProximityPlace wrapper, while the Place itself gets
    // the raw value. A place with no distance therefore yields ProximityPlace(0, place) with
    // place.distance still null.
    val placeItems = places.mapNotNull { response ->
        runCatching { response.toPlace()?.let { Proximity.ProximityPlace(response.distance ?: 0, it) } }
            .onFailure { Timber.parser(ProximityPlaceResponse::class.simpleName ?: "Unknown", response, Exception(it)) }
            .getOrNull()
    }
    // Same pattern for zones. A Tod zone whose coordinate pair has fewer than two numbers throws
    // inside toZone and is logged here.
    val zoneItems = zones.mapNotNull { response ->
        runCatching { response.toZone()?.let { Proximity.ProximityZone(it) } }
            .onFailure { Timber.parser(ProximityZoneResponse::class.simpleName ?: "Unknown", response, Exception(it)) }
            .getOrNull()
    }
    // Places come before zones, each group in response order. Shape failures are caught and
    // dropped without any log, unlike places and zones.
    return ProximityComponent(
        proximities = placeItems + zoneItems,
        shapes = shapes.mapNotNull { runCatching { it.shapeLine?.toShape() }.getOrNull() },
    )
}

/**
 * Shared by places, zones and points. A null latitude or longitude throws IllegalArgumentException
 * with "no latitude" or "no longitude" before any object is built.
 */
private fun latLngOf(lat: Double?, lon: Double?) =
    LatLng(requireNotNull(lat) { "no latitude" }, requireNotNull(lon) { "no longitude" })

/** The place of a list entry, null for a kind this app does not show. */
fun ProximityPlaceResponse.toPlace(): Place? {
    // The id is checked first, so an entry missing both id and position reports the id.
    val id = requireNotNull(id) { "place without id" }
    // A missing name becomes an empty string rather than a failure.
    val name = name.orEmpty()
    // The position is required before the kind is known. An entry of an unknown kind with no
    // coordinates therefore throws and gets logged instead of being silently skipped.
    val latLng = latLngOf(lat, lon)
    // The type must match exactly, and each kind receives only the fields it uses, for example
    // availableBikes, availableStands and realTime only for BikeSharingStation. GroupedPoint
    // converts its modes list and drops every string for which fromEnumNullable gives null. An
    // unknown type returns null.
    return when (type) {
        "StopArea" -> Place.StopArea(id, name, latLng, distance, brandId, description = description,
            mode = Modes.fromEnumNullable(mode), city = city)
        "StopPoint" -> Place.StopPoint(id, name, latLng, distance, brandId, description = description,
            modes = Modes.fromEnumNullable(mode), city = city, stopAreaId = stopAreaId)
        "ClusteredLineStopPoint" -> Place.ClusteredLineStopPoint(id, name, latLng, distance, brandId,
            description = description, mode = Modes.fromEnumNullable(mode))
        "GroupedPoint" -> Place.GroupedPoint(id, name, latLng, distance, brandId, description = description,
            modes = modes.mapNotNull { Modes.fromEnumNullable(it) })
        "BikePark" -> Place.BikePark(id, name, latLng, distance, brandId, description = description, capacity = capacity)
        "BikeRentalAgency" -> Place.BikeRentalAgency(id, name, latLng, distance, brandId, description = description,
            address = address, city = city)
        "BikeSharingStation" -> Place.BikeSharingStation(id, name, latLng, distance, brandId, description = description,
            availableBikes = availableBikes, availableStands = availableStands, realTime = realTime)
        "KickScooterStation" -> Place.KickScooterStation(id, name, latLng, distance, brandId, description = description,
            availableKickScooters = availableKickScooters, availableStands = availableStands)
        "Park" -> Place.Park(id, name, latLng, distance, brandId, description = description, address = address,
            city = city, capacity = capacity, availableParks = availableParks)
        "ParkAndRide" -> Place.ParkAndRide(id, name, latLng, distance, brandId, description = description,
            address = address, city = city, capacity = capacity, availableParks = availableParks)
        "RideSharingStation" -> Place.RideSharingStation(id, name, latLng, distance, brandId, description = description,
            address = address, city = city)
        "RideSharingPark" -> Place.RideSharingPark(id, name, latLng, distance, brandId, description = description,
            address = address, city = city, capacity = capacity)
        "PointOfSale" -> Place.PointOfSale(id, name, latLng, distance, brandId, description = description,
            address = address, city = city)
        "PointOfInterest" -> Place.PointOfInterest(id, name, latLng, distance, brandId, description = description,
            address = address, city = city, subCategory = PointOfInterestSubCategory.fromString(subCategory))
        "ChargingStation" -> Place.ChargingStation(id, name, latLng, distance, brandId, description = description,
            address = address, city = city)
        "CarSharingStation" -> Place.CarSharingStation(id, name, latLng, distance, brandId, description = description,
            address = address, city = city, availableCars = availableCars)
        else -> null
    }
}

/**
 * Private, and only reached from toProximityComponent.
 */
private fun ProximityZoneResponse.toZone(): AroundMeZone? {
    // The id is required for both zone kinds.
    val id = requireNotNull(id) { "zone without id" }
    // For "Tod", coordinates is a list of rings of number lists. The first two numbers of each
    // list go to LatLng in that order, and any extra numbers are ignored. Both colors fall back to
    // DEFAULT_SHAPE_COLOR. Only "DisruptionPlace" needs lat and lon, and its distance defaults to
    // 0. Any other type returns null.
    return when (type) {
        "Tod" -> AroundMeZone.Tod(
            id = id,
            name = name.orEmpty(),
            description = description,
            zoneColor = zoneColor ?: DEFAULT_SHAPE_COLOR,
            fillColor = fillColor ?: DEFAULT_SHAPE_COLOR,
            durationBeforeBooking = durationBeforeBooking,
            coordinates = coordinates.map { ring -> ring.map { LatLng(it[0], it[1]) } },
            operatorId = operatorId,
        )
        "DisruptionPlace" -> AroundMeZone.DisruptionPlace(
            id = id,
            name = name.orEmpty(),
            distance = distance ?: 0,
            latLng = latLngOf(lat, lon),
            recap = recap,
            startDate = startDate,
            infoUrl = infoUrl,
        )
        else -> null
    }
}

/**
 * The map point of this answer; throws for a point without id or position, or of a kind the
 * app does not know, so the caller logs and drops it.
 */
fun ProximityPointResponse.toProximityPoint(): Point {
    // Checked before the position, as in toPlace.
    val id = requireNotNull(id) { "point without id" }
    // Required for every kind, so a point without coordinates always throws.
    val latLng = latLngOf(lat, lon)
    // This list covers every kind toPlace handles, plus SecureBikePark, FreeFloatingVehicle,
    // RideSharingAd and DisruptionPlace, so a new kind needs adding in both places. The
    // mode-bearing kinds use Modes.fromEnum rather than the nullable variant. GroupedPoint always
    // passes null as its last argument.
    return when (type) {
        "BikePark" -> Point.BikePark(id, latLng, brandId)
        "BikeRentalAgency" -> Point.BikeRentalAgency(id, latLng, brandId)
        "BikeSharingStation" -> Point.BikeSharingStation(id, latLng, brandId)
        "KickScooterStation" -> Point.KickScooterStation(id, latLng, brandId)
        "CarSharingStation" -> Point.CarSharingStation(id, latLng, brandId)
        "ClusteredLineStopPoint" -> Point.ClusteredLineStopPoint(id, latLng, Modes.fromEnum(mode), brandId)
        "Park" -> Point.Park(id, latLng, brandId)
        "ParkAndRide" -> Point.ParkAndRide(id, latLng, brandId)
        "StopPoint" -> Point.StopPoint(id, latLng, Modes.fromEnum(mode), modeImageName, brandId)
        "StopArea" -> Point.StopArea(id, latLng, Modes.fromEnum(mode), modeImageName, brandId)
        "PointOfSale" -> Point.PointOfSale(id, latLng, brandId)
        "SecureBikePark" -> Point.SecureBikePark(id, latLng, brandId)
        "FreeFloatingVehicle" -> Point.FreeFloatingVehicle(id, latLng, brandId, Modes.fromEnum(mode))
        "ChargingStation" -> Point.ChargingStation(id, latLng, brandId)
        "RideSharingStation" -> Point.RideSharingStation(id, latLng, brandId)
        "RideSharingPark" -> Point.RideSharingPark(id, latLng, brandId)
        "RideSharingAd" -> Point.RideSharingAd(id, latLng, brandId)
        "DisruptionPlace" -> Point.DisruptionPlace(id, latLng, brandId)
        "PointOfInterest" -> Point.PointOfInterest(id, latLng, brandId, PointOfInterestSubCategory.fromString(subCategory), name)
        "GroupedPoint" -> Point.GroupedPoint(id, latLng, brandId, modes.mapNotNull { Modes.fromEnumNullable(it) }, name, null)
        else -> throw IllegalArgumentException("Unknown point type: $type")
    }
}

/**
 * Black. It is used for a shape with no color and for both Tod zone colors when missing, whereas
 * toTodZone falls back to zoneColor for a missing fill.
 */
private const val DEFAULT_SHAPE_COLOR = "#000000"
