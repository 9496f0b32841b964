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

    @SerializedName("name")
    protected String name;

    @SerializedName("direction")
    protected ISDirection.Type direction;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ISDirection.Type getDirection() {
        return direction;
    }

    public void setDirection(ISDirection.Type direction) {
        this.direction = direction;
    }

}
