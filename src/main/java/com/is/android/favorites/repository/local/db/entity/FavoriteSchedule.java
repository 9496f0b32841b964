/*
 * Room row of the table "schedules" that is also the IFavoriteSchedule the screens use. Its own
 * columns are the key, the lookup kind, the label and the order; what the schedule points at lives
 * in data, and the line, stop area, stop point, direction and destination getters read straight
 * through it. Null key and data are swapped for defaults when set, so Room's non-null columns and
 * the delegating getters hold.
 */
package com.is.android.favorites.repository.local.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.is.android.favorites.domain.ISDirection;
import com.is.android.favorites.domain.ISLine;
import com.is.android.favorites.domain.ISStopArea;
import com.is.android.favorites.domain.ISStopPoint;
import com.is.android.favorites.domain.schedule.ISSchedule;
import com.is.android.favorites.repository.local.domain.IFavoriteSchedule;

/**
 * A favourite schedule as stored in the table "schedules": how it is looked up, its label and
 * order, and what it points at (JSON of [ISSchedule]).
 */
@Entity(tableName = "schedules")
public class FavoriteSchedule implements IFavoriteSchedule<ISSchedule> {

    @PrimaryKey
    @NonNull
    private String favoriteId = "";
    /**
     * May be null; nothing here gives it a default.
     */
    private FavoriteType favoriteType;
    private String label;
    private int order;
    @NonNull
    private ISSchedule data = new ISSchedule();
    /**
     * Not a column, so it is null on every row read back from the table.
     */
    @Ignore
    private String id;

    @Override
    public String getFavoriteId() {
        return favoriteId;
    }

    @Override
    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId == null ? "" : favoriteId;
    }

    @Override
    public FavoriteType getFavoriteType() {
        return favoriteType;
    }

    public void setFavoriteType(FavoriteType favoriteType) {
        this.favoriteType = favoriteType;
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
    public ISSchedule getData() {
        return data;
    }

    public void setData(ISSchedule data) {
        this.data = data == null ? new ISSchedule() : data;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * These getters return whatever data holds, null when the schedule lacks that part.
     */
    @Override
    public ISLine getLine() {
        return data.getLine();
    }

    @Override
    public ISStopArea getStopArea() {
        return data.getStopArea();
    }

    @Override
    public ISStopArea getFromStopArea() {
        return data.getFromStopArea();
    }

    @Override
    public ISStopArea getToStopArea() {
        return data.getToStopArea();
    }

    @Override
    public ISStopPoint getStopPoint() {
        return data.getStopPoint();
    }

    @Override
    public ISDirection getDirection() {
        return data.getDirection();
    }

    @Override
    public String getDestinationName() {
        return data.getDestinationName();
    }
}
