/*
 * Maps a line destination from JSON: its id, shown text and the direction it belongs to.
 */
package com.is.android.favorites.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A destination of a line kept in a favourite, in one of the line's directions.
 */
public class ISDestination implements Serializable {

    @SerializedName("id")
    protected String id;

    @SerializedName("display")
    protected String display;

    /**
     * Gson matches the JSON value to the enum constant name, OUTWARD or RETURN; any other value
     * leaves direction null.
     */
    @SerializedName("direction")
    protected ISDirection.Type direction;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public ISDirection.Type getDirection() {
        return direction;
    }

    public void setDirection(ISDirection.Type direction) {
        this.direction = direction;
    }

}
