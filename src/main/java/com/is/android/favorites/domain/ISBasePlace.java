/*
 * Gathers the id, name, city, postal code and coordinates that every favourite place shares. Gson
 * also fills these protected superclass fields when it reads a subclass such as ISCompanyPlace.
 * Serializable lets the whole place be stored or passed as one object.
 */
package com.is.android.favorites.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Common fields of the places kept in favourites (stop areas, stop points, parks...).
 */
public abstract class ISBasePlace implements Serializable {

    @SerializedName("id")
    protected String id;

    @SerializedName("name")
    protected String name;

    @SerializedName("city")
    protected String city;

    /**
     * The key here is "postalCode", so JSON using "postCode" as in ISAddress leaves this field
     * null.
     */
    @SerializedName("postalCode")
    protected String postalCode;

    /**
     * Boxed, so a place without coordinates keeps null; callers must check before unboxing.
     */
    @SerializedName("lat")
    protected Double lat;

    @SerializedName("lon")
    protected Double lon;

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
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

}
