/*
 * Ties a line id to its shape string and color string.
 */
package com.calberio.model.proximity

data class Shape(
    val lineId: String,
    val shape: String,
    val color: String
)
