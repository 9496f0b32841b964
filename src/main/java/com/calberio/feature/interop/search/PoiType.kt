/*
 * ADDRESS is the only value, so every pick asks for an address.
 */
package com.calberio.feature.interop.search

/**
 * The kind of place the user is asked to pick.
 */
enum class PoiType {
    ADDRESS,
}
