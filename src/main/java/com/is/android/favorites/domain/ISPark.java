/*
 * Adds to ISBasePlace a boxed capacity from the "capacity" key; it is null, not zero, when the key
 * is absent, so check it before unboxing.
 */
package com.is.android.favorites.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A car park kept in a favourite.
 */
public class ISPark extends ISBasePlace implements Serializable {

    @SerializedName("capacity")
    protected Integer capacity;

    public Integer getCapacity() {
        return capacity;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

}
