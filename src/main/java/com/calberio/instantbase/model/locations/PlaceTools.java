/*
 * Converts a picked POI into the place id string the web services take, falling back from the
 * place's own id to its coordinates.
 */
package com.calberio.instantbase.model.locations;

import android.content.Context;

import com.calberio.instantbase.model.Place;
import com.calberio.instantbase.model.poi.POI;

import java.util.Locale;

/** Helpers on places for the web services. */
public final class PlaceTools {
    private PlaceTools() {
    }

    /**
     * The id the journey planner takes for a place: its own id when it has one, else its
     * coordinates as "lat;lon"; null when there is no place.
     */
    public static String getIdPlaceForWS(Context context, POI poi) {
        if (poi == null || poi.getData() == null) {
            return null;
        }
        Place place = poi.getData();
        if (place.getId() != null && !place.getId().isEmpty()) {
            return place.getId();
        }
        if (place.getLat() == null || place.getLon() == null) {
            return null;
        }
        // Locale.US keeps a dot as decimal separator on any device locale, and %f writes six
        // decimals: lat 48.85 and lon 2.35 give "48.850000;2.350000".
        return String.format(Locale.US, "%f;%f", place.getLat(), place.getLon());
    }
}
