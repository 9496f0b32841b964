/*
 * Keeps per-row values in a map of maps: the outer key is the adapter position and the inner key
 * names the value. Reads fall back to a default, toggles store the negation of the bound value,
 * and clear drops every row.
 */
package com.`is`.android.views.roadmapv2.timeline

/**
 * UI states of the roadmap timeline rows (expanded panels...), kept by adapter position and key so
 * that a recycled row is bound again in the state the user left it.
 */
class TimelineStates {

    private val states = HashMap<Int, HashMap<String, Any>>()

    fun storeState(position: Int, key: String, value: Any) {
        // getOrPut creates the row's inner map the first time a value is stored for it.
        states.getOrPut(position) { HashMap() }[key] = value
    }

    /** The stored flag, or [default] when none was stored (or another type was). */
    fun getStateBoolean(position: Int, key: String, default: Boolean): Boolean =
        states[position]?.get(key) as? Boolean ?: default

    /** Stores the opposite of [current], the value the row was bound with. */
    fun toggleStateBoolean(position: Int, key: String, current: Boolean) {
        storeState(position, key, !current)
    }

    fun clear() {
        states.clear()
    }
}
