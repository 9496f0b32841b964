/*
 * Two enums: a board's time mode, whose declaration order sets the board's tab order, and the
 * board kinds, passed around by name.
 */
package com.`is`.android.views.disruptions.boards

/**
 * Which disruptions a board shows: those in progress or those to come.
 */
enum class DisruptionsMode {
    CURRENT,
    FUTURE
}

/**
 * The kinds of disruptions board a network's layout can ask for (by these names).
 */
enum class DisruptionsType {
    BOARD,
    BOARDS_LINES,
    BOARDS_LINES_DISRUPTIONS_ONLY,
    BOARDS_SUBNETWORKS,
    BOARDS_AREAS
}
