/*
 * Bundles every parameter of one drawable request; as a data class, instances with equal field
 * values are equal and hash alike.
 */
package com.calberio.core.data.transport

internal data class DrawableCall(
    val icon: Int,
    val color: Int,
    val bearAngle: Int?,
    val borderType: BorderType?,
    val borderColorOverride: Int?,
    val applyColorToModeBorder: Boolean,
    val reverseColors: Boolean,
    val iconInsets: Int,
)
