/*
 * The callback FavoriteDestinationIconsLayout calls after a tap has already marked the chosen icon
 * as selected.
 */
package com.is.android.views.favorites.favoritedestinations;

import com.is.android.favorites.repository.local.db.entity.FavoritePlace;

/**
 * Told which icon (home, work, star...) the user picked for the favourite place being created.
 */
public interface IFavoriteIconSelected {
    void onFavoriteIconSelected(FavoritePlace.Icon typeFavorite);
}
