/*
 * Wraps a picked Place with a type number, a favorite flag and an icon resource, and passes it
 * between Android components as a Parcelable. The Place itself travels as a Serializable inside
 * the parcel. fromNewPoi converts a newer Poi into this form, deriving the type number from
 * ISPlace.Type, and getIdWithPrefix builds the kind-prefixed id.
 */
package com.calberio.instantbase.model.poi;

import android.os.Parcel;
import android.os.Parcelable;

import android.content.Context;

import com.calberio.instantbase.model.Place;
import com.calberio.model.core.data.place.Poi;
import com.calberio.model.core.data.transport.Modes;
import com.is.android.favorites.domain.ISPlace;

import java.util.ArrayList;
import java.util.List;

/**
 * A point of interest the user picked (search result, favorite...): the place itself, its type
 * number, whether it is a favorite and the icon to show.
 */
public class POI implements Parcelable {
    private int type;
    private Place data;
    private boolean favorite;
    private int drawableIdRes;

    /**
     * Leaves type at 0, a value no ISPlace.Type position gives, since the numbering starts at 1.
     */
    public POI(Place data) {
        this.data = data;
    }

    public POI(int type, Place data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Reads in exactly the order writeToParcel writes: type, place, favorite byte, icon id.
     * Changing one side without the other shifts every later field.
     */
    protected POI(Parcel in) {
        type = in.readInt();
        data = (Place) in.readSerializable();
        favorite = in.readByte() != 0;
        drawableIdRes = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        // writeSerializable requires Place to be Serializable, and the whole place object goes
        // into the parcel.
        dest.writeSerializable(data);
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeInt(drawableIdRes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<POI> CREATOR = new Creator<POI>() {
        @Override
        public POI createFromParcel(Parcel in) {
            return new POI(in);
        }

        @Override
        public POI[] newArray(int size) {
            return new POI[size];
        }
    };

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public Place getData() { return data; }
    public void setData(Place data) { this.data = data; }
    public boolean isFavorite() { return favorite; }
    public void setFavorite(boolean favorite) { this.favorite = favorite; }
    public int getDrawableIdRes() { return drawableIdRes; }
    public void setDrawableIdRes(int drawableIdRes) { this.drawableIdRes = drawableIdRes; }

    /** The type number: the 1-based position of the place's kind in ISPlace.Type. */
    public int getMode() { return type; }

    /** The place's id led by its kind ("STOP_AREA|42"); an id that already has a prefix stays as it is. */
    public String getIdWithPrefix(Context context) {
        String id = data.getId();
        // A null id, or a place with no type, is also returned as is, so the result is null only
        // when the id is.
        if (id == null || id.contains("|") || data.getType() == null) {
            return id;
        }
        return data.getType() + "|" + id;
    }

    /** A legacy POI for a place picked in the search; its type number follows ISPlace.Type (UNKNOWN when the kind is not one). */
    public static POI fromNewPoi(Poi poi) {
        Place place = new Place();
        place.setId(poi.getId());
        place.setName(poi.getName());
        place.setType(poi.getType());
        place.setAddress(poi.getAddress());
        place.setCity(poi.getCity());
        place.setPostCode(poi.getPostalCode());
        place.setLat(poi.getLatLng().latitude);
        place.setLon(poi.getLatLng().longitude);
        List<String> modes = new ArrayList<>();
        for (Modes mode : poi.getModes()) {
            modes.add(mode.getMode());
        }
        place.setModes(modes);
        ISPlace.Type type = ISPlace.Type.UNKNOWN;
        // Both the address and the user-position kinds fold into ADDRESS, so a picked current
        // location is numbered like a typed address.
        if (Poi.TYPE_ADDRESS.equals(poi.getType()) || Poi.TYPE_USER_POSITION.equals(poi.getType())) {
            type = ISPlace.Type.ADDRESS;
        } else {
            // Matches the exact, case-sensitive constant name; enum names are unique, so at most
            // one constant matches.
            for (ISPlace.Type t : ISPlace.Type.values()) {
                if (t.name().equals(poi.getType())) {
                    type = t;
                }
            }
        }
        // Adding 1 makes the number 1-based: the constant at ordinal 0 gives 1, and the one at
        // ordinal 2 gives 3.
        return new POI(type.ordinal() + 1, place);
    }
}
