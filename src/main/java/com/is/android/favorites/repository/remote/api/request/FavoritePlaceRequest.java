/*
 * Gson body of a favourite place for the server, with each field under its serialised key.
 * buildFrom copies a stored or displayed favourite into a fresh request, after which a caller
 * changes the fields it needs and sends the whole object. Type, address and icon start at defaults
 * and their setters take non-null values, so a request always carries all three.
 */
package com.is.android.favorites.repository.remote.api.request;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.is.android.favorites.domain.ISAddress;
import com.is.android.favorites.domain.ISPlace;
import com.is.android.favorites.repository.local.db.entity.FavoritePlace;
import com.is.android.favorites.repository.local.domain.IFavoritePlace;

/**
 * A favourite place to add or update: its address, kind, icon, label and order, and the point of
 * interest it is linked to if any.
 */
public class FavoritePlaceRequest {
    @SerializedName("id")
    private String id;

    /**
     * Kept when the source favourite has no type, because buildFrom skips a null type.
     */
    @SerializedName("type")
    private ISPlace.Type type = ISPlace.Type.ADDRESS;

    /**
     * Starts as an empty address so the key is never null; buildFrom replaces it only with a real
     * address.
     */
    @SerializedName("address")
    private ISAddress address = new ISAddress();

    @SerializedName("picto")
    private FavoritePlace.Icon picto = FavoritePlace.Icon.STAR;

    @SerializedName("label")
    private String label;

    @SerializedName("order")
    private int order;

    @SerializedName("linkedPoiId")
    private String linkedPoiId;

    /**
     * Serialised with a lower-case c, unlike FavoritePlace's getLinkedPoiSubCategory.
     */
    @SerializedName("linkedPoiSubcategory")
    private String linkedPoiSubcategory;

    /** The favourite's own id when the caller picks it (numbered favourites), else null. */
    @SerializedName("favoriteId")
    private String favoriteId;

    /** A request holding everything of [favorite], so that a caller changes only some fields. */
    @NonNull
    public static FavoritePlaceRequest buildFrom(@NonNull IFavoritePlace<?> favorite) {
        FavoritePlaceRequest request = new FavoritePlaceRequest();
        // The server id is copied; favoriteId is not, so it stays null unless the caller sets it.
        request.setId(favorite.getId());
        // A null type or icon is skipped, so the defaults ADDRESS and STAR remain.
        if (favorite.getType() != null) request.setType(favorite.getType());
        if (favorite.getPicto() != null) request.setPicto(favorite.getPicto());
        request.setLabel(favorite.getLabel());
        request.setOrder(favorite.getOrder());
        // Only ISPlace data with an address supplies one; any other data leaves the empty default.
        if (favorite.getData() instanceof ISPlace && ((ISPlace) favorite.getData()).getAddress() != null) {
            request.setAddress(((ISPlace) favorite.getData()).getAddress());
        }
        // The linked point of interest is only known to FavoritePlace, so other implementations
        // leave both fields null.
        if (favorite instanceof FavoritePlace) {
            request.setLinkedPoiId(((FavoritePlace) favorite).getLinkedPoiId());
            request.setLinkedPoiSubcategory(((FavoritePlace) favorite).getLinkedPoiSubCategory());
        }
        return request;
    }

    public String getFavoriteId() { return favoriteId; }

    public void setFavoriteId(String favoriteId) { this.favoriteId = favoriteId; }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    @NonNull
    public ISPlace.Type getType() { return type; }

    public void setType(@NonNull ISPlace.Type type) { this.type = type; }

    @NonNull
    public ISAddress getAddress() { return address; }

    public void setAddress(@NonNull ISAddress address) { this.address = address; }

    @NonNull
    public FavoritePlace.Icon getPicto() { return picto; }

    public void setPicto(@NonNull FavoritePlace.Icon picto) { this.picto = picto; }

    public String getLabel() { return label; }

    public void setLabel(String label) { this.label = label; }

    public int getOrder() { return order; }

    public void setOrder(int order) { this.order = order; }

    public String getLinkedPoiId() { return linkedPoiId; }

    public void setLinkedPoiId(String linkedPoiId) { this.linkedPoiId = linkedPoiId; }

    public String getLinkedPoiSubcategory() { return linkedPoiSubcategory; }

    public void setLinkedPoiSubcategory(String linkedPoiSubcategory) { this.linkedPoiSubcategory = linkedPoiSubcategory; }
}
