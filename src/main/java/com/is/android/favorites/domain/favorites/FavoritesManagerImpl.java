/*
 * Holds only the repository reference and adds no caching or thread switching, so every result,
 * thread and error shape comes from the repository. Raw LiveData casts bridge the differing
 * generic types of the two interfaces, which is why rawtypes and unchecked warnings are
 * suppressed; the emitted objects are unchanged.
 */
package com.is.android.favorites.domain.favorites;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.calberio.sdk.data.commons.Resource;
import com.is.android.domain.favorites.FavoritesManager;
import com.is.android.favorites.repository.FavoriteRepository;
import com.is.android.favorites.repository.local.domain.IFavoriteLine;
import com.is.android.favorites.repository.local.domain.IFavoritePlace;
import com.is.android.favorites.repository.remote.api.request.FavoritePlaceRequest;

import java.util.List;

/**
 * The {@link FavoritesManager} of the app (legacyFavoritesModule): each call goes to the
 * {@link FavoriteRepository}.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class FavoritesManagerImpl implements FavoritesManager {

    @NonNull
    private final FavoriteRepository repository;

    public FavoritesManagerImpl(@NonNull FavoriteRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    public FavoriteRepository getRepository() {
        return repository;
    }

    @Override
    public LiveData<Resource<List<IFavoriteLine<?>>>> getFavoriteLines() {
        return repository.getFavoriteLines();
    }

    @Override
    public LiveData<Resource<List<IFavoritePlace>>> getFavoritePlaces() {
        // Forwards the live query of places, which re-emits on every change of the table; the raw
        // cast only changes the static type.
        return (LiveData) repository.getFavoritePlacesLegacy();
    }

    @Override
    public LiveData<Resource<Void>> removeFavoritePlace(@NonNull String favoriteId) {
        return repository.deleteFavoritePlace(favoriteId);
    }

    @Override
    public LiveData<Resource<Void>> updateFavoritePlaceOrder(@NonNull List<String> favIds) {
        return (LiveData) repository.updateFavoritePlaceOrder(favIds);
    }

    // Not part of the interface; when the request has no favoriteId the repository gives the place
    // a random UUID.
    public LiveData<Resource<IFavoritePlace<?>>> addFavoritePlace(@NonNull FavoritePlaceRequest request) {
        return repository.addFavoritePlace(request);
    }
}
