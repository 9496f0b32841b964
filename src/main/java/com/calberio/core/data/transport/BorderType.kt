/*
 * Lists the border shapes an icon can have and parses them from text, matching case-insensitively
 * under Locale.ROOT and accepting underscore or hyphen forms. An unknown string such as "oval"
 * yields Circle, while "PIN" yields Pin.
 */
package com.calberio.core.data.transport

import java.util.Locale

enum class BorderType {
    Circle,
    Rectangle,
    RoundedRectangle,
    Squircle,
    BorderHorizontal,
    Pin,
    None;

    companion object {
        fun fromString(value: String): BorderType =
            when (value.lowercase(Locale.ROOT)) {
            "rectangle" -> Rectangle
            "circle" -> Circle
            "pin" -> Pin
            "round_rectangle" -> RoundedRectangle
            "round-rectangle" -> RoundedRectangle
            "squircle" -> Squircle
            "border_horizontal" -> BorderHorizontal
            "border-horizontal" -> BorderHorizontal
            "none" -> None
            else -> Circle
        }
    }
}
