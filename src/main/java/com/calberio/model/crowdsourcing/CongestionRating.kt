/*
 * Maps a backend crowding level to a rating: fromLevel(2) gives MEDIUM, while null or an
 * unexpected 5 fall back to UNKNOWN, as does 0.
 */
package com.calberio.model.crowdsourcing

/**
 * How crowded a vehicle is, as reported by travellers; [level] is the backend's value.
 */
enum class CongestionRating(val level: Int) {
    UNKNOWN(0),
    LOW(1),
    MEDIUM(2),
    HIGH(3);

    companion object {
        /** The rating of a backend level; UNKNOWN for null or any other value. */
        fun fromLevel(level: Int?): CongestionRating = entries.firstOrNull { it.level == level } ?: UNKNOWN
    }
}
