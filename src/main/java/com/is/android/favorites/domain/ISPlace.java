/*
 * Gson builds one favourite's place from JSON into this graph: an id, name, city, boxed
 * coordinates, a Type, an ISAddress and one nested object per special kind of place. Nothing here
 * ties type to the nested objects, so a STOP_AREA place can still have a null stopArea, and
 * several nested objects can be set at once.
 */
package com.is.android.favorites.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The place of a favourite: its type, position and address, and the stop area or park it is when
 * it is one (the last of stopArea, companyPlace, parkAndRide, rideSharingPark, park that is set
 * names it, see PlaceExtensions.fromISPLace).
 */
public class ISPlace implements Serializable {

    /**
     * Several kinds appear under more than one spelling (STOP_AREA and STOPAREA, PARK_AND_RIDE and
     * PARKANDRIDE, three for ride sharing parks); Gson matches constants by exact name, so each
     * spelling needs its own constant and a test for one kind has to list all of its spellings.
     */
    public enum Type {
        ADDRESS, STOP_AREA, STOPAREA, STOP_POINT, STOPPOINT, POI, POIJO, EXTERNAL_LOCATION, PARK, PARK_AND_RIDE,
        RIDESHARING_PARK, COMPANY, FLIGHT,
        // further kinds of places that a favourite can point at (read by FavoritesFactory)
        RIDE_SHARING_PARK, RIDESHARINGPARK, PARKANDRIDE, BIKE_SHARING_STATION, CAR_SHARING_STATION, CARSHARING,
        CITY, MUNICIPALITY, POINTOFINTEREST, POINTOFSALE, EVENT, SITE, UNKNOWN, EXTERNAL;

        /** The kind at this position; UNKNOWN out of range. */
        public static Type fromOrdinal(int ordinal) {
            Type[] values = values();
            // Ordinals follow declaration order: fromOrdinal(0) gives ADDRESS and fromOrdinal(8)
            // gives PARK, while -1 or 27, one past EXTERNAL, gives UNKNOWN; inserting a constant
            // mid-list changes the kind that every later stored ordinal maps to.
            return ordinal >= 0 && ordinal < values.length ? values[ordinal] : UNKNOWN;
        }
    }

    @SerializedName("id")
    protected String id;
    @SerializedName("name")
    protected String name;
    @SerializedName("city")
    protected String city;
    /**
     * lat and lon are boxed and stay null when the JSON lacks them, so unboxing them into double
     * without a check throws.
     */
    @SerializedName("lat")
    protected Double lat;
    @SerializedName("lon")
    protected Double lon;
    /**
     * The initializer runs through the implicit no-argument constructor that Gson uses, so a place
     * without a "type" key reads as ADDRESS.
     */
    @SerializedName("type")
    protected Type type = Type.ADDRESS;
    @SerializedName("address")
    protected ISAddress address;
    @SerializedName("stopArea")
    protected ISStopArea stopArea;
    @SerializedName("companyPlace")
    protected ISCompanyPlace companyPlace;
    @SerializedName("parkAndRide")
    protected ISParkAndRide parkAndRide;
    @SerializedName("rideSharingPark")
    protected ISRideSharingPark rideSharingPark;
    @SerializedName("park")
    protected ISPark park;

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

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public ISAddress getAddress() {
        return address;
    }

    public void setAddress(ISAddress address) {
        this.address = address;
    }

    public ISStopArea getStopArea() {
        return stopArea;
    }

    public void setStopArea(ISStopArea stopArea) {
        this.stopArea = stopArea;
    }

    public ISCompanyPlace getCompanyPlace() {
        return companyPlace;
    }

    public void setCompanyPlace(ISCompanyPlace companyPlace) {
        this.companyPlace = companyPlace;
    }

    public ISParkAndRide getParkAndRide() {
        return parkAndRide;
    }

    public void setParkAndRide(ISParkAndRide parkAndRide) {
        this.parkAndRide = parkAndRide;
    }

    public ISRideSharingPark getRideSharingPark() {
        return rideSharingPark;
    }

    public void setRideSharingPark(ISRideSharingPark rideSharingPark) {
        this.rideSharingPark = rideSharingPark;
    }

    public ISPark getPark() {
        return park;
    }

    public void setPark(ISPark park) {
        this.park = park;
    }
}
