/*
 * Lets an ISSchedule be handed around as an IFavoriteSchedule before it is stored: getData returns
 * the object itself, getId and getLabel return null and getOrder returns 0. Only favoriteType,
 * fixed by the constructor, and favoriteId, filled through its setter, hold state.
 */
package com.is.android.favorites.domain.schedule;

import com.is.android.favorites.repository.local.db.entity.FavoriteType;
import com.is.android.favorites.repository.local.domain.IFavoriteSchedule;

/**
 * A schedule offered to the favourites (FavoriteNextDeparturesLayout): what it points at, at its top
 * as the repository's toFavoriteSchedule reads it, its type and, once saved, its favourite id.
 */
public class FavoriteScheduleCandidate extends ISSchedule implements IFavoriteSchedule<ISSchedule> {

    /**
     * Both fields are transient, so Java serialization and Gson skip them; a candidate read back
     * from either has a null favoriteType and favoriteId.
     */
    private transient String favoriteId;
    private transient FavoriteType favoriteType;

    public FavoriteScheduleCandidate(FavoriteType favoriteType) {
        this.favoriteType = favoriteType;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getFavoriteId() {
        return favoriteId;
    }

    @Override
    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public int getOrder() {
        return 0;
    }

    @Override
    public FavoriteType getFavoriteType() {
        return favoriteType;
    }

    @Override
    public ISSchedule getData() {
        return this;
    }
}
