package com.`is`.android.data.disruptions.boards

/**
 * The rows of a disruptions board (first version): those of the current disruptions and those of
 * the future ones.
 */
data class BoardsDisruptions(
    val currents: List<Any> = emptyList(),
    val futures: List<Any> = emptyList()
)
