/*
 * Java callers reach these extensions as static methods of LocationExtKt.
 */
@file:JvmName("LocationExtKt")

package com.calberio.maps.google.ext

import com.calberio.maps.model.LatLng
import com.calberio.maps.model.LatLngBounds

/**
 * Conversions between the app's map coordinates and Google's.
 */
fun com.google.android.gms.maps.model.LatLng.toModel(): LatLng = LatLng(latitude, longitude)

fun LatLng.toGoogle(): com.google.android.gms.maps.model.LatLng = com.google.android.gms.maps.model.LatLng(latitude, longitude)

/**
 * Keeps only latitude and longitude; altitude, accuracy and time are dropped.
 */
fun android.location.Location.toModel(): LatLng = LatLng(latitude, longitude)

fun List<LatLng>.toGoogle(): List<com.google.android.gms.maps.model.LatLng> = map { it.toGoogle() }

/**
 * Java sees this list overload as toModelList.
 */
@JvmName("toModelList")
fun List<com.google.android.gms.maps.model.LatLng>.toModel(): List<LatLng> = map { it.toModel() }

/**
 * Converts corner by corner. Google's LatLngBounds constructor throws if the southwest latitude is
 * above the northeast latitude.
 */
fun LatLngBounds.toGoogle(): com.google.android.gms.maps.model.LatLngBounds =
    com.google.android.gms.maps.model.LatLngBounds(southwest.toGoogle(), northeast.toGoogle())

fun com.google.android.gms.maps.model.LatLngBounds.toModel(): LatLngBounds =
    LatLngBounds(southwest.toModel(), northeast.toModel())
