package com.calberio.instantbase.model.poi;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberio.instantbase.model.Place;

/**
 * A point of interest the user picked (search result, favorite...): the place itself, its type
 * number, whether it is a favorite and the icon to show.
 */
public class POI implements Parcelable {
    private int type;
    private Place data;
    private boolean favorite;
    private int drawableIdRes;

    public POI(Place data) {
        this.data = data;
    }

    public POI(int type, Place data) {
        this.type = type;
        this.data = data;
    }

    protected POI(Parcel in) {
        type = in.readInt();
        data = (Place) in.readSerializable();
        favorite = in.readByte() != 0;
        drawableIdRes = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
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
}
