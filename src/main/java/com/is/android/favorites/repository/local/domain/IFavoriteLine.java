/*
 * Read-only view of a favourite line for display; FavoriteLine implements it over a stored line,
 * with T as the type of its data.
 */
package com.is.android.favorites.repository.local.domain;

import com.is.android.favorites.domain.ISMode;

/**
 * A favourite line as the screens see it.
 */
public interface IFavoriteLine<T> {
    String getId();

    String getFavoriteId();

    int getOrder();

    T getData();

    String getsName();

    String getlName();

    String getColor();

    String getTextColor();

    String getImageName();

    String getImageTimestamp();

    ISMode getMode();

    String getSubnetworkName();
}
