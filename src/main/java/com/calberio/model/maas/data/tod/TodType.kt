/*
 * Because toApi returns the constant's name, renaming a constant changes the url that is sent to
 * the backend.
 */
package com.calberio.model.maas.data.tod

/**
 * Kinds of transport on demand: within a zone (FLEXIBLE), for reduced-mobility users within a
 * zone, door to door (PMR), or along the stops of a virtual line (VIRTUAL).
 */
enum class TodType {
    FLEXIBLE,
    PMR,
    VIRTUAL
}

/**
 * The name of this type in the backend's urls (e.g. forms/search/FLEXIBLE).
 */
fun TodType.toApi(): String = name
