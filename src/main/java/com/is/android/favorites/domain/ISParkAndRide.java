/*
 * Extends ISBasePlace with a park and ride's capacity read from the "capacity" key; an absent key
 * leaves null, which unboxing to int would turn into a NullPointerException.
 */
package com.is.android.favorites.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A park and ride kept in a favourite.
 */
public class ISParkAndRide extends ISBasePlace implements Serializable {

    @SerializedName("capacity")
    protected Integer capacity;

    public Integer getCapacity() {
        return capacity;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

}
