/*
 * Defines ten theme color names in alphabetical order; inserting an entry shifts later entries'
 * ordinals.
 */
package com.calberio.design.compose.debug

enum class ThemeColor {
    Blue,
    Brown,
    Green,
    Indigo,
    Orange,
    Pink,
    Purple,
    Red,
    Teal,
    Yellow
}
