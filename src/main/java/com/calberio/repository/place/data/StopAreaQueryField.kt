/*
 * Enum of stop area query fields whose lookup accepts either the constant name or the wire value.
 */
package com.calberio.repository.place.data

/**
 * Field set asked with a stop area; serverValue is what goes on the wire.
 */
enum class StopAreaQueryField(val serverValue: String) {
    Lines("lines"),
    Schedules("schedules");

    companion object {
        /** Matches the name or the server value, ignoring case; [default] when nothing matches. */
        fun valueOfOrElse(value: String?, default: StopAreaQueryField): StopAreaQueryField =
            values().firstOrNull {
                // equals with a null value is false, so null falls through to default; for
                // example, "SCHEDULES" matches by name and "lines" by server value.
                it.name.equals(value, ignoreCase = true) || it.serverValue.equals(value, ignoreCase = true)
            } ?: default
    }
}
