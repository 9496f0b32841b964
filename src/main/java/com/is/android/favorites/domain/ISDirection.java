/*
 * Pairs a direction's name with its OUTWARD or RETURN type, both read by Gson and kept
 * Serializable.
 */
package com.is.android.favorites.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A direction of a line kept in a favourite schedule: its name (the destination shown) and its type.
 */
public class ISDirection implements Serializable {

    /**
     * Gson reads these by constant name, so renaming a constant changes which JSON values it
     * accepts; unknown values become null.
     */
    public enum Type {
        OUTWARD, RETURN
    }

    @SerializedName("name")
    protected String name;

    @SerializedName("type")
    protected ISDirection.Type type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ISDirection.Type getType() {
        return type;
    }

    public void setType(ISDirection.Type type) {
        this.type = type;
    }

}
