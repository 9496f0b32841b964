/*
 * Lets a quadtree read a point's coordinates without knowing its concrete type.
 */
package com.calberio.homearoundme.tools.quadtree.math

/**
 * A point that a quadtree can place: x and y are its two coordinates, on the same axes as the
 * bounds the tree is built with.
 */
interface QuadPoint {
    val x: Double
    val y: Double
}
