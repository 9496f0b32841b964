/*
 * Names the ways a favourite schedule is looked up; FavoriteSchedule stores one per row in its
 * favoriteType column and returns it through IFavoriteSchedule.
 */
package com.is.android.favorites.repository.local.db.entity;

/**
 * How a favourite schedule is looked up: a line at a stop area (in a direction, towards a
 * destination, or to another stop area), a line at a stop point in a direction, a whole stop area,
 * and the legacy kinds without next departures.
 */
public enum FavoriteType {
    LINE_STOPAREA,
    LINE_STOPAREA_DIRECTION,
    LINE_STOPAREA_DISPLAY,
    LINE_STOPAREA_TO_STOPAREA,
    LINE_STOPPOINT_DIRECTION,
    STOPAREA,
    DIRECTION,
    DISPLAY,
    STATION,
    TWO_STATIONS,
    LINETIME
}
