/*
 * Is what the screens use to reach favourites. Lists come as LiveData of Resource, so callers
 * observe loading, success or error instead of blocking. Changes such as removing a place or
 * reordering places return their own LiveData, which reports the outcome.
 */
package com.is.android.domain.favorites;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.calberio.sdk.data.commons.Resource;
import com.is.android.favorites.repository.FavoriteRepository;
import com.is.android.favorites.repository.local.domain.IFavoriteLine;
import com.is.android.favorites.repository.local.domain.IFavoritePlace;

import java.util.List;

/**
 * The user's favourites (places, lines, schedules) as the screens use them; the work is done by
 * the {@link FavoriteRepository} (FavoritesManagerExt.kt adds the suspending and bulk operations).
 */
@SuppressWarnings("rawtypes")
public interface FavoritesManager {

    @NonNull
    FavoriteRepository getRepository();

    /**
     * DisruptionsItemsBuilder waits on this LiveData until it leaves LOADING.
     */
    LiveData<Resource<List<IFavoriteLine<?>>>> getFavoriteLines();

    LiveData<Resource<List<IFavoritePlace>>> getFavoritePlaces();

    LiveData<Resource<Void>> removeFavoritePlace(@NonNull String favoriteId);

    /** [favIds] is the complete new order of the favourite places. */
    LiveData<Resource<Void>> updateFavoritePlaceOrder(@NonNull List<String> favIds);
}
