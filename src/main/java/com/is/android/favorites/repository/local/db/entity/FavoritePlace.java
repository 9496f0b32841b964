/*
 * Room row of the table "places" that doubles as the IFavoritePlace view a screen reads. Stored
 * columns hold the favourite's kind, icon, label, order, linked point of interest and whether it
 * may be deleted, while data holds the whole ISPlace. The display getters derive their answer from
 * data on each call, preferring the address's values and falling back to the place's own, so
 * nothing derived is stored twice. Setters for the key and data replace null, so those two fields
 * never become null.
 */
package com.is.android.favorites.repository.local.db.entity;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.is.android.favorites.domain.ISAddress;
import com.is.android.favorites.domain.ISPlace;
import com.is.android.favorites.repository.local.domain.IFavoritePlace;

import java.util.Collections;
import java.util.List;

/**
 * A favourite place as stored in the table "places": its icon, label, order and the place itself
 * (JSON of [ISPlace]).
 */
@Entity(tableName = "places")
public class FavoritePlace implements IFavoritePlace<ISPlace> {

    /** The icon of a favourite place; home and work are each given to one place at most. */
    public enum Icon {
        HOME, WORK, POIJO, STAR
    }

    /**
     * Defaults for a row that gives no value: an address, with the star icon, that can be deleted.
     */
    private ISPlace.Type type = ISPlace.Type.ADDRESS;
    private Icon picto = Icon.STAR;
    private String linkedPoiId;
    private String linkedPoiSubCategory;
    private boolean canBeDeleted = true;
    /**
     * Primary key; never null because setFavoriteId maps null to the empty default.
     */
    @PrimaryKey
    @NonNull
    private String favoriteId = "";
    private String localId;
    private String label;
    private int order;
    @NonNull
    private ISPlace data = new ISPlace();
    /** The id the place has on the server, not stored. */
    @Ignore
    private String id;

    @Override
    public ISPlace.Type getType() {
        return type;
    }

    public void setType(ISPlace.Type type) {
        this.type = type;
    }

    @Override
    public Icon getPicto() {
        return picto;
    }

    public void setPicto(Icon picto) {
        this.picto = picto;
    }

    public String getLinkedPoiId() {
        return linkedPoiId;
    }

    public void setLinkedPoiId(String linkedPoiId) {
        this.linkedPoiId = linkedPoiId;
    }

    public String getLinkedPoiSubCategory() {
        return linkedPoiSubCategory;
    }

    public void setLinkedPoiSubCategory(String linkedPoiSubCategory) {
        this.linkedPoiSubCategory = linkedPoiSubCategory;
    }

    public boolean isCanBeDeleted() {
        return canBeDeleted;
    }

    public void setCanBeDeleted(boolean canBeDeleted) {
        this.canBeDeleted = canBeDeleted;
    }

    @Override
    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId == null ? "" : favoriteId;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    @NonNull
    public ISPlace getData() {
        return data;
    }

    public void setData(ISPlace data) {
        // Keeping data non-null lets every getter below call into it without a null check.
        this.data = data == null ? new ISPlace() : data;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getAddressName() {
        ISAddress address = data.getAddress();
        // Address name first, else the place's name; an address whose name is null also falls
        // back.
        return address != null && address.getName() != null ? address.getName() : data.getName();
    }

    @Override
    public String getCity() {
        ISAddress address = data.getAddress();
        // Same fallback as the name: the address's city when set, else the place's.
        return address != null && address.getCity() != null ? address.getCity() : data.getCity();
    }

    @Override
    public String getPostCode() {
        ISAddress address = data.getAddress();
        // Only the address carries a post code, so a place without an address gives null.
        return address != null ? address.getPostCode() : null;
    }

    @Override
    public List<String> getModes() {
        // A stop area's modes win over the address's; with neither, the result is an empty list,
        // never null.
        if (data.getStopArea() != null && data.getStopArea().getModes() != null) {
            return data.getStopArea().getModes();
        }
        ISAddress address = data.getAddress();
        return address != null && address.getModes() != null ? address.getModes() : Collections.emptyList();
    }

    @Override
    public Location getPosition() {
        Double lat = data.getLat();
        Double lon = data.getLon();
        ISAddress address = data.getAddress();
        // If either of the place's coordinates is missing, both are taken from the address, so a
        // place with only a latitude uses the address's pair.
        if ((lat == null || lon == null) && address != null) {
            lat = address.getLat();
            lon = address.getLon();
        }
        // Still incomplete after the fallback, or there is no address: no position.
        if (lat == null || lon == null) {
            return null;
        }
        // The provider name only labels the Location; latitude and longitude are all that is set.
        Location location = new Location("favorite");
        location.setLatitude(lat);
        location.setLongitude(lon);
        return location;
    }
}
