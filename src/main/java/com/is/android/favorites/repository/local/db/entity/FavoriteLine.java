/*
 * Room row of the table "lines" that also serves as the screens' IFavoriteLine view of a favourite
 * line. The stored ISLine in data backs every display getter, so the name, colours, image, mode
 * and subnetwork are read from it on each call rather than kept as columns. Setters turn null into
 * default values, so the primary key and data are never null.
 */
package com.is.android.favorites.repository.local.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.is.android.favorites.domain.ISLine;
import com.is.android.favorites.domain.ISMode;
import com.is.android.favorites.repository.local.domain.IFavoriteLine;

/**
 * A favourite line as stored in the table "lines": its order and the line (JSON of [ISLine]).
 */
@Entity(tableName = "lines")
public class FavoriteLine implements IFavoriteLine<ISLine> {

    /**
     * Primary key; setFavoriteId stores the empty default instead of null, so Room's NonNull
     * constraint holds.
     */
    @PrimaryKey
    @NonNull
    private String favoriteId = "";
    private int order;
    @NonNull
    private ISLine data = new ISLine();
    /**
     * Not a column, so it is null on every row read back, and getId then falls back to the stored
     * line's own id.
     */
    @Ignore
    private String id;

    @Override
    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId == null ? "" : favoriteId;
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
    public ISLine getData() {
        return data;
    }

    public void setData(ISLine data) {
        this.data = data == null ? new ISLine() : data;
    }

    @Override
    public String getId() {
        // An id set on this object wins; otherwise the id inside the stored line is used.
        return id != null ? id : data.getId();
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getsName() {
        return data.getsName();
    }

    @Override
    public String getlName() {
        return data.getlName();
    }

    @Override
    public String getColor() {
        return data.getColor();
    }

    @Override
    public String getTextColor() {
        return data.getTextColor();
    }

    @Override
    public String getImageName() {
        return data.getImageName();
    }

    @Override
    public String getImageTimestamp() {
        return data.getImageTimestamp();
    }

    @Override
    public ISMode getMode() {
        return data.getMode();
    }

    @Override
    public String getSubnetworkName() {
        // Null when the line has no subnetwork.
        return data.getSubNetwork() != null ? data.getSubNetwork().getName() : null;
    }
}
