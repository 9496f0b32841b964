/*
 * Maps a favourite's address from JSON with Gson and stays Serializable, so it can be stored or
 * passed whole. Gson binds each field to the key in its annotation rather than to the getters.
 * Changing a key therefore changes which JSON value fills the field.
 */
package com.is.android.favorites.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The address of a favourite place.
 */
public class ISAddress implements Serializable {

    @SerializedName("type")
    protected String type;

    @SerializedName("name")
    protected String name;

    @SerializedName("city")
    protected String city;

    /**
     * Read from "postCode", while ISBasePlace uses "postalCode" for the same idea; each key must
     * match its own JSON.
     */
    @SerializedName("postCode")
    protected String postCode;

    /**
     * Boxed, so a coordinate missing from the JSON stays null rather than 0.0.
     */
    @SerializedName("lat")
    protected Double lat;

    @SerializedName("lon")
    protected Double lon;

    @SerializedName("modes")
    protected List<String> modes;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public List<String> getModes() {
        return modes;
    }

    public void setModes(List<String> modes) {
        this.modes = modes;
    }

}
