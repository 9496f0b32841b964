/*
 * The constant names are the wire values, so renaming one changes what the server receives.
 */
package com.calberio.repository.proximity.data.model

/**
 * The screen a proximity request is made for; its name is sent as the `context` query parameter,
 * so the server can choose which points to return for it.
 */
enum class ProximityContext {
    PROXIMITY_HOME,
    PROXIMITY_AROUND_ME,
}
