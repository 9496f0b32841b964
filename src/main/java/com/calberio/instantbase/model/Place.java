/*
 * Models a place with its address parts, optional coordinates, transport modes and the replacement
 * data a saved-place check can attach, plus the names shown for it. Positions are built on demand
 * from the nullable lat/lon pair, either as a Google Maps LatLng or as the app's own LatLng.
 * Parcelling round-trips the object as Gson JSON. The copy constructor makes a shallow copy that
 * leaves out the replacement fields.
 */
package com.calberio.instantbase.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * A place of the Instant Base API (address, stop area, POI...): type holds the server's type name.
 */
public class Place implements Serializable, Parcelable {
    protected String id;
    protected String name;
    protected String type;
    protected String address;
    protected String city;
    protected String postCode;
    protected Double lat;
    protected Double lon;
    protected List<String> modes;
    /**
     * Primitive, so it reads false when unset or missing from the JSON.
     */
    protected boolean isFlight;
    /** What a check of saved places found this place became: its new id, name, type and position (null when unchanged). */
    protected String newid;
    protected String newname;
    protected String newtype;
    protected Double newlat;
    protected Double newlon;

    public Place() {
    }

    public Place(Place place) {
        // A null source leaves every field at its default, giving an empty place instead of
        // throwing.
        if (place == null) {
            return;
        }
        this.id = place.id;
        this.name = place.name;
        this.type = place.type;
        this.address = place.address;
        this.city = place.city;
        this.postCode = place.postCode;
        this.lat = place.lat;
        this.lon = place.lon;
        // The modes list is shared, not copied: changing it through one place changes it in the
        // other.
        this.modes = place.modes;
        // The new* fields are not copied, so a copy always reports hasChanged() as false.
        this.isFlight = place.isFlight;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getPostCode() { return postCode; }
    public void setPostCode(String postCode) { this.postCode = postCode; }
    public Double getLat() { return lat; }
    public void setLat(Double lat) { this.lat = lat; }
    public Double getLon() { return lon; }
    public void setLon(Double lon) { this.lon = lon; }
    public List<String> getModes() { return modes; }
    public void setModes(List<String> modes) { this.modes = modes; }

    /** The modes that the app knows, in order; unknown names are left out. */
    public List<com.calberio.model.core.data.transport.Modes> getModesEnum() {
        List<com.calberio.model.core.data.transport.Modes> known = new java.util.ArrayList<>();
        if (modes != null) {
            for (String mode : modes) {
                // A null result marks an unknown name and is skipped; a null modes list gives an
                // empty list, so the result is never null.
                com.calberio.model.core.data.transport.Modes value = com.calberio.model.core.data.transport.Modes.Companion.fromEnumNullable(mode);
                if (value != null) known.add(value);
            }
        }
        return known;
    }
    public boolean isFlight() { return isFlight; }
    public void setIsFlight(boolean isFlight) { this.isFlight = isFlight; }
    /** Whether this place is an event (a destination with a start date). */
    public boolean isEvent() { return this instanceof com.calberio.instantbase.model.event.Event; }
    public String getNewid() { return newid; }
    public String getNewname() { return newname; }
    public String getNewtype() { return newtype; }
    public Double getNewlat() { return newlat; }
    public Double getNewlon() { return newlon; }

    /** The name to show for the place (SearchPlace has its own). */
    public String getRestrictedName() {
        return name;
    }

    /** Whether a check of saved places found that this place changed: it was given a new id. */
    public boolean hasChanged() {
        // Example: id "a" with newid "b" gives true; newid "a" or null gives false; a null id with
        // any non-null newid gives true.
        return newid != null && !newid.equals(id);
    }

    /** The position, or null when the place has no coordinates. */
    public LatLng getLocation() {
        return getPosition();
    }

    public com.calberio.maps.model.LatLng getLatLng() {
        LatLng position = getPosition();
        // Keeps null when either coordinate is missing; otherwise it copies latitude and longitude
        // into the app's own type.
        return position == null ? null : new com.calberio.maps.model.LatLng(position.latitude, position.longitude);
    }

    /** The position, or null when the place has no coordinates. */
    public LatLng getPosition() {
        // Both coordinates are required: a place with a lat but no lon has no position.
        if (lat == null || lon == null) {
            return null;
        }
        return new LatLng(lat, lon);
    }

    /** Parcelled as its JSON, like Line; a subclass read back from a parcel needs its own CREATOR. */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // toJson(this) follows the runtime class, so a subclass's extra fields are written too.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            // Always rebuilds a plain Place; JSON fields that Place lacks, such as a subclass's,
            // are dropped.
            return new Gson().fromJson(in.readString(), Place.class);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };

    /** The name to show: the name, else the address; "" when the place has neither. */
    public String getDisplayName() {
        // A blank name such as "  " counts as missing, whereas a blank address is returned
        // unchanged.
        if (name != null && !name.trim().isEmpty()) return name;
        return address == null ? "" : address;
    }

    /** "Name, City"; the city is left out when missing or already part of the name. */
    public String getNameAndCity() {
        String shown = getDisplayName();
        // Case-insensitive substring test: the name "Springfield Station" with the city
        // "springfield" shows just the name.
        if (city == null || city.trim().isEmpty() || shown.toLowerCase().contains(city.toLowerCase())) return shown;
        // Example: "Town Hall" and "Springfield" give "Town Hall, Springfield"; with no name and
        // no address, the city alone is returned.
        return shown.isEmpty() ? city : shown + ", " + city;
    }
}
