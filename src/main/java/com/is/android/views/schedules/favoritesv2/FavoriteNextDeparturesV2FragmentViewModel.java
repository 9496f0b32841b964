/*
 * Holds the favourite schedules list as one MediatorLiveData that observers keep for the
 * ViewModel's whole life, while each refreshData call swaps the repository LiveData that feeds it.
 * Nothing is emitted until refreshData has run once. Deletion and reordering go straight to the
 * FavoriteRepository and hand its result LiveData back to the caller, without passing through
 * favoriteSchedules. The nested row type pairs one favourite schedule with its mutable next
 * departures, refresh flag and disruption fields.
 */
package com.is.android.views.schedules.favoritesv2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.calberio.sdk.data.commons.Resource;
import com.is.android.domain.NextDeparturesResponse;
import com.is.android.favorites.repository.FavoriteRepository;
import com.is.android.favorites.repository.local.domain.IFavoriteSchedule;

import java.util.List;

import org.koin.java.KoinJavaComponent;

/**
 * The favourite schedules of {@link FavoriteNextDeparturesV2Fragment}, read again from the
 * {@link FavoriteRepository} on each {@link #refreshData()}, and their deletion and new order.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class FavoriteNextDeparturesV2FragmentViewModel extends ViewModel {

    // Taken from Koin's global context when the ViewModel is built, so a FavoriteRepository
    // definition must already be loaded by then.
    private final FavoriteRepository repository = KoinJavaComponent.get(FavoriteRepository.class);
    private final MediatorLiveData<Resource<List<IFavoriteSchedule>>> favoriteSchedules = new MediatorLiveData<>();
    // Raw-typed last repository LiveData, kept so that the next refreshData can detach it.
    private LiveData source;

    public LiveData<Resource<List<IFavoriteSchedule>>> getFavoriteSchedules() {
        return favoriteSchedules;
    }

    public void refreshData() {
        if (source != null) {
            // Detaching first stops a late emission of the old source from overwriting the new
            // list. It also avoids MediatorLiveData's error when the same LiveData is added again
            // with a new observer.
            favoriteSchedules.removeSource(source);
        }
        source = repository.getFavoriteSchedules();
        // The emitted value is passed on unchanged. MediatorLiveData only watches its sources
        // while favoriteSchedules itself has an active observer.
        favoriteSchedules.addSource(source, value -> favoriteSchedules.setValue((Resource<List<IFavoriteSchedule>>) value));
    }

    public LiveData<Resource<Void>> deleteFavoriteSchedule(String favoriteId) {
        return repository.deleteFavoriteSchedule(favoriteId);
    }

    /** [favIds] is the complete new order of the favourite schedules. */
    public LiveData<Resource<Void>> updateFavoriteSchedule(List<String> favIds) {
        return repository.updateFavoriteSchedule(favIds);
    }

    /** A favourite schedule with its last loaded next departures and the disruption of its line. */
    public static class FavoriteScheduleWithNextDepartures {
        private final IFavoriteSchedule favoriteSchedule;
        private NextDeparturesResponse nextDeparture;
        /**
         * Starts true, so a new row counts as refreshing until a caller sets it to false.
         */
        private boolean refreshing = true;
        private String disruptionCategory;
        private String disruptionCriticity;

        public FavoriteScheduleWithNextDepartures(IFavoriteSchedule favoriteSchedule, NextDeparturesResponse nextDeparture) {
            this.favoriteSchedule = favoriteSchedule;
            this.nextDeparture = nextDeparture;
        }

        public IFavoriteSchedule getFavoriteSchedule() {
            return favoriteSchedule;
        }

        public NextDeparturesResponse getNextDeparture() {
            return nextDeparture;
        }

        public void setNextDeparture(NextDeparturesResponse nextDeparture) {
            this.nextDeparture = nextDeparture;
        }

        public boolean isRefreshing() {
            return refreshing;
        }

        public void setRefreshing(boolean refreshing) {
            this.refreshing = refreshing;
        }

        public String getDisruptionCategory() {
            return disruptionCategory;
        }

        public void setDisruptionCategory(String disruptionCategory) {
            this.disruptionCategory = disruptionCategory;
        }

        public String getDisruptionCriticity() {
            return disruptionCriticity;
        }

        public void setDisruptionCriticity(String disruptionCriticity) {
            this.disruptionCriticity = disruptionCriticity;
        }
    }
}
