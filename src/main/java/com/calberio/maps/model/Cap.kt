/*
 * Declares the closed sets of line caps and pattern items, the joint type codes and the map types
 * that the Google converters translate.
 */
package com.calberio.maps.model

/**
 * Line ends and dash patterns for polylines, as the map provider draws them.
 */
sealed class Cap
class ButtCap : Cap()
class RoundCap : Cap()
class SquareCap : Cap()
class CustomCap @JvmOverloads constructor(val bitmapDescriptor: BitmapDescriptor, val refWidth: Float = 10f) : Cap()

sealed class PatternItem
class Dash(val length: Float) : PatternItem()
class Gap(val length: Float) : PatternItem()
class Dot : PatternItem()

object JointType {
    const val DEFAULT = 0
    const val BEVEL = 1
    const val ROUND = 2
}

enum class MapType {
    NONE,
    NORMAL,
    SATELLITE,
    TERRAIN,
    HYBRID
}
