/*
 * Builds map marker descriptors for the stops of a trip step and reuses them through a map the
 * caller owns, keyed by colour. Only the first request for a colour renders a bitmap through
 * MapTools; later requests return that same descriptor.
 */
package com.is.android.tools;

import android.content.Context;
import android.graphics.Color;

import com.calberio.instantbase.model.trip.results.step.Step;
import com.calberio.maps.model.BitmapDescriptor;
import com.calberio.maps.model.BitmapDescriptorFactory;
import com.is.android.domain.trip.results.step.PTStep;

import java.util.Map;

/**
 * Map marker images of a trip's stops, made once per colour and kept in the caller's cache.
 */
public final class MapBitmapDescriptorTools {

    private MapBitmapDescriptorTools() {
    }

    /**
     * Marker of the stops of a public-transport step: a ring in the line's colour when
     * colorMarkers is set (black otherwise), one descriptor per colour in cache.
     */
    public static BitmapDescriptor getBitmapDescriptor(Context context, Map<String, BitmapDescriptor> cache,
                                                       boolean colorMarkers, Step step) {
        // A step that is not a PTStep, and any step when colorMarkers is false, falls back to
        // black, so all of them share one cache entry.
        int color = colorMarkers && step instanceof PTStep ? ((PTStep) step).getLineColorToDisplay() : Color.BLACK;
        // The key is the colour int written in decimal, so steps whose lines have the same colour
        // share one entry.
        String key = String.valueOf(color);
        BitmapDescriptor descriptor = cache.get(key);
        // An absent key renders the bitmap once and stores it, overwriting nothing else in the
        // map.
        if (descriptor == null) {
            descriptor = BitmapDescriptorFactory.fromBitmap(MapTools.getColoredMarkerBitmap(context.getResources(), color));
            cache.put(key, descriptor);
        }
        return descriptor;
    }
}
