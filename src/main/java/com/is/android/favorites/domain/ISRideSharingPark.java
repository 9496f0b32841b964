/*
 * Gives a ride sharing park the fields of ISBasePlace plus a capacity from the "capacity" key;
 * capacity stays null when the JSON omits it, so zero and unknown stay distinct.
 */
package com.is.android.favorites.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A ride sharing car park kept in a favourite.
 */
public class ISRideSharingPark extends ISBasePlace implements Serializable {

    @SerializedName("capacity")
    protected Integer capacity;

    public Integer getCapacity() {
        return capacity;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

}
