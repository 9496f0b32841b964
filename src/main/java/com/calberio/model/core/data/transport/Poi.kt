/*
 * Lists the place kinds a journey path can be; from matches names exactly and case-sensitively, so
 * "kickscooterstation" gives null.
 */
package com.calberio.model.core.data.transport

/**
 * Kinds of journey path that are a place rather than a mode.
 */
enum class Poi {
    KICKSCOOTERSTATION;

    companion object {
        /** The poi of a backend name; null when unknown. */
        fun from(value: String?): Poi? = entries.firstOrNull { it.name == value }
    }
}
