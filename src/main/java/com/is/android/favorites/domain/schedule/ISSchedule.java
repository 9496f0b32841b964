/*
 * Gson reads every field on its own and none is required, so which fields are non-null is what
 * tells the kinds of schedule apart; nothing here checks that a combination makes sense. Each
 * reference is a separate object, so the stop area here and the one inside stopPoint need not
 * agree.
 */
package com.is.android.favorites.domain.schedule;

import com.google.gson.annotations.SerializedName;
import com.is.android.favorites.domain.ISDirection;
import com.is.android.favorites.domain.ISLine;
import com.is.android.favorites.domain.ISStopArea;
import com.is.android.favorites.domain.ISStopPoint;

import java.io.Serializable;

/**
 * What a favourite schedule points at: a line at a stop area or stop point, in a direction or
 * towards a destination, or between two stop areas.
 */
public class ISSchedule implements Serializable {

    @SerializedName("line")
    protected ISLine line;
    /**
     * DefaultFavoriteRepository.updateFavoriteSchedule rewrites the name, lat and lon of this
     * object in place when a place changes, and leaves the schedule untouched when this is null.
     */
    @SerializedName("stopArea")
    protected ISStopArea stopArea;
    /**
     * fromStopArea and toStopArea are read as a pair for a trip between two stop areas, yet either
     * can be null on its own.
     */
    @SerializedName("fromStopArea")
    protected ISStopArea fromStopArea;
    @SerializedName("toStopArea")
    protected ISStopArea toStopArea;
    @SerializedName("stopPoint")
    protected ISStopPoint stopPoint;
    @SerializedName("direction")
    protected ISDirection direction;
    @SerializedName("destinationName")
    protected String destinationName;

    public ISLine getLine() {
        return line;
    }

    public void setLine(ISLine line) {
        this.line = line;
    }

    public ISStopArea getStopArea() {
        return stopArea;
    }

    public void setStopArea(ISStopArea stopArea) {
        this.stopArea = stopArea;
    }

    public ISStopArea getFromStopArea() {
        return fromStopArea;
    }

    public void setFromStopArea(ISStopArea fromStopArea) {
        this.fromStopArea = fromStopArea;
    }

    public ISStopArea getToStopArea() {
        return toStopArea;
    }

    public void setToStopArea(ISStopArea toStopArea) {
        this.toStopArea = toStopArea;
    }

    public ISStopPoint getStopPoint() {
        return stopPoint;
    }

    public void setStopPoint(ISStopPoint stopPoint) {
        this.stopPoint = stopPoint;
    }

    public ISDirection getDirection() {
        return direction;
    }

    public void setDirection(ISDirection direction) {
        this.direction = direction;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }
}
