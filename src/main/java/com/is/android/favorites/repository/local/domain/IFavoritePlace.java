/*
 * Read-only view of a favourite place for display, with T as the stored place type; FavoritePlace
 * implements it, and FavoritePlaceRequest.buildFrom copies one back into a request.
 */
package com.is.android.favorites.repository.local.domain;

import android.location.Location;

import com.is.android.favorites.domain.ISPlace;
import com.is.android.favorites.repository.local.db.entity.FavoritePlace;

import java.util.List;

/**
 * A favourite place as the screens see it, whatever it is stored as.
 */
public interface IFavoritePlace<T> {
    String getId();

    String getFavoriteId();

    String getLabel();

    FavoritePlace.Icon getPicto();

    ISPlace.Type getType();

    int getOrder();

    T getData();

    /** The name of the place's address, or the place's own name when it has no address. */
    String getAddressName();

    String getCity();

    String getPostCode();

    /**
     * FavoritePlace never returns null here; it gives an empty list instead.
     */
    List<String> getModes();

    /** The place's position, or null when it has no coordinates. */
    Location getPosition();
}
