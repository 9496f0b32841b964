/*
 * Converts favorite requests and schedule records into the Room entity types used for local
 * storage. A place's nested ISPlace is rebuilt from the request's address and type. Line and
 * schedule data are copied by a JSON round trip through the shared gson below. A non-null order
 * argument always overrides the source's own order.
 */
package com.`is`.android.favorites.repository

import com.google.gson.GsonBuilder
import com.`is`.android.favorites.domain.ISLine
import com.`is`.android.favorites.domain.ISPlace
import com.`is`.android.favorites.domain.ISStopArea
import com.`is`.android.favorites.domain.schedule.ISSchedule
import com.`is`.android.favorites.repository.local.db.entity.FavoriteLine
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.local.db.entity.FavoriteSchedule
import com.`is`.android.favorites.repository.local.domain.IFavoriteSchedule
import com.`is`.android.favorites.repository.remote.api.request.FavoriteLineRequest
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest

fun FavoritePlaceRequest.toFavoritePlace(favoriteId: String, order: Int? = null) = FavoritePlace().let {
    it.data = ISPlace().apply{
        address = this@toFavoritePlace.address
        type = this@toFavoritePlace.type
        // Coordinates come from the address just assigned, so the place and its address share the
        // same lat/lon.
        lat = address.lat
        lon = address.lon
        // Inside apply, "it" is still the FavoritePlace from let, so this checks the ISPlace's
        // own type, assigned just above.
        if (listOf(ISPlace.Type.STOP_AREA, ISPlace.Type.STOPAREA, ISPlace.Type.STOPPOINT, ISPlace.Type.STOP_POINT).contains(type)) {
            // Only stop-like types get a stopArea, and it copies the address coordinates and
            // transport modes.
            stopArea = ISStopArea().apply {
                lat = address.lat
                lon = address.lon
                modes = address.modes
            }
        }
    }
    it.favoriteId = favoriteId
    it.id = this.id
    it.type = this.type
    it.picto = this.picto
    it.order = order ?: this.order
    it.label = this.label
    it.linkedPoiId = this.linkedPoiId
    it.linkedPoiSubCategory = this.linkedPoiSubcategory
    it
}

fun FavoriteLineRequest<*>.toFavoriteLine(order: Int? = null, favoriteId: String? = null) = FavoriteLine().let {
    // Serializing and re-parsing produces a new ISLine whose fields are read from the request
    // data's JSON form.
    it.data = gson.fromJson(gson.toJson(this.data), ISLine::class.java)
    it.order = order ?: this.order
    it.id = this.id
    // When no favoriteId is passed, the line's own id from the copied data becomes the favorite
    // id.
    it.favoriteId = favoriteId ?: it.data.id
    it
}

/**
 * Date format shared by every JSON round trip in this file.
 */
private val gson = GsonBuilder()
    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SZ")
    .create()

fun IFavoriteSchedule<*>.toFavoriteSchedule(order: Int? = null): FavoriteSchedule =
    FavoriteSchedule().let {
        // The whole receiver, not one field of it, is serialized and read back as an ISSchedule.
        it.data = gson.fromJson(gson.toJson(this), ISSchedule::class.java)
        it.id = this.id
        val schedule = it.data
        // Falls back to the destination name when the schedule has no direction name.
        val directionName: String? = schedule.direction?.name ?: schedule.destinationName
        // Composite key built from string templates, so missing parts print as "null": line L1,
        // stop area S1, no other stops and destination "X" give "L1:S1:null:null:null:X".
        it.favoriteId = "${schedule.line?.id}:" +
                "${schedule.stopArea?.id}:" +
                "${schedule.fromStopArea?.id}:" +
                "${schedule.toStopArea?.id}:" +
                "${schedule.stopPoint?.id}:" +
                "$directionName"
        it.favoriteType = this.favoriteType
        it.order = order ?: this.order
        it.label = this.label
        it
    }
