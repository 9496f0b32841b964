/*
 * Subclasses map each index from 0 to size() - 1 to marker options and an item id. The marker made
 * for an item is recorded under that id with addMarker, and clearMarker takes every recorded
 * marker off the map at once.
 */
package com.is.android.components.overlay;

import com.calberio.maps.model.Marker;
import com.calberio.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A layer of items of type T drawn on a map as markers (see MapTools.addMarkers/goToOverlayItems):
 * a subclass tells the marker options and the id of each item; the layer keeps the markers added
 * for its items, by item id.
 */
public abstract class MapOverlay<T> {

    protected final List<T> items;
    private final Map<String, Marker> markers = new HashMap<>();

    public MapOverlay(List<T> items) {
        // A null list becomes an empty one, so size() is 0; a given list is kept as is, not
        // copied.
        this.items = items != null ? items : new ArrayList<>();
    }

    public int size() {
        return items.size();
    }

    public abstract MarkerOptions getMarkerItem(int index);

    public abstract String getItemIdByIndex(int index);

    public void addMarker(String itemId, Marker marker) {
        markers.put(itemId, marker);
    }

    /** Removes the layer's markers from the map and forgets them. */
    public void clearMarker() {
        for (Marker marker : markers.values()) {
            marker.remove();
        }
        markers.clear();
    }
}
