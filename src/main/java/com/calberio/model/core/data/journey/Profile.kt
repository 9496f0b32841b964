/*
 * Three paces ordered from slowest to fastest, so the ordinal rises with speed.
 */
package com.calberio.model.core.data.journey

/**
 * Pace of the user on foot or by bike, which the trip planner uses for walking and cycling times.
 */
enum class Profile {
    SLOW,
    NORMAL,
    FAST
}
