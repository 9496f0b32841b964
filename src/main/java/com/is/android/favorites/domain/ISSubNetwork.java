/*
 * Names a line's subnetwork by an id and a display name, both strings Gson reads from "id" and
 * "name"; either is null when the JSON omits it.
 */
package com.is.android.favorites.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The subnetwork of a line kept in a favourite.
 */
public class ISSubNetwork implements Serializable {

    @SerializedName("id")
    protected String id;

    @SerializedName("name")
    protected String name;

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

}
