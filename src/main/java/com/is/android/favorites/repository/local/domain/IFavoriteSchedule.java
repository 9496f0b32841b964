/*
 * View of a favourite schedule, with two shared behaviours built only on its getters: finding
 * where departures start, and comparing two schedules by content through contentKey.
 * FavoriteSchedule implements it, and any other implementation gets both by supplying the getters.
 */
package com.is.android.favorites.repository.local.domain;

import com.is.android.favorites.domain.ISDirection;
import com.is.android.favorites.domain.ISLine;
import com.is.android.favorites.domain.ISStopArea;
import com.is.android.favorites.domain.ISStopPoint;
import com.is.android.favorites.repository.local.db.entity.FavoriteType;

/**
 * A favourite schedule as the screens see it: what it points at (see ISSchedule) and how its next
 * departures are looked up ([getFavoriteType]).
 */
public interface IFavoriteSchedule<T> {
    String getId();

    String getFavoriteId();

    void setFavoriteId(String favoriteId);

    String getLabel();

    int getOrder();

    FavoriteType getFavoriteType();

    T getData();

    ISLine getLine();

    ISStopArea getStopArea();

    ISStopArea getFromStopArea();

    ISStopArea getToStopArea();

    ISStopPoint getStopPoint();

    ISDirection getDirection();

    String getDestinationName();

    /** The stop area the departures leave from: the stop area, else the origin of a direct trip, else the stop point's. */
    default ISStopArea findActualStartStopArea() {
        if (getStopArea() != null) {
            return getStopArea();
        }
        if (getFromStopArea() != null) {
            return getFromStopArea();
        }
        // Null when the schedule has no stop area, no origin and no stop point.
        return getStopPoint() != null ? getStopPoint().getStopArea() : null;
    }

    /**
     * Same schedule: same line, stop areas, stop point and direction (or destination), whatever
     * their favourite ids. It is the key that the stored favourite ids are made of.
     */
    default boolean areContentsTheSame(IFavoriteSchedule<?> other) {
        // A null other is never the same; otherwise the two keys are compared as strings.
        return other != null && contentKey().equals(other.contentKey());
    }

    /**
     * Six parts joined by colons, each an id or, when its object is missing, the text "null"; the
     * last part is the direction name, else the destination. Example: line L1 at stop area A
     * towards destination B gives "L1:A:null:null:null:B".
     */
    default String contentKey() {
        String directionName = getDirection() != null && getDirection().getName() != null
                ? getDirection().getName() : getDestinationName();
        return (getLine() == null ? null : getLine().getId()) + ":"
                + (getStopArea() == null ? null : getStopArea().getId()) + ":"
                + (getFromStopArea() == null ? null : getFromStopArea().getId()) + ":"
                + (getToStopArea() == null ? null : getToStopArea().getId()) + ":"
                + (getStopPoint() == null ? null : getStopPoint().getId()) + ":"
                + directionName;
    }
}
