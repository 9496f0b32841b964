/*
 * Static helpers that build marker options and marker bitmaps from stops, parks, bike and scooter
 * stations, POIs and walking-step vias. Other helpers move or animate the camera to fit a set of
 * points or a radius around a point, decode polylines, reverse-geocode a position, test distances,
 * and draw a radius circle with an icon on its north edge. Most operations come in two overloads:
 * one for the MapKit abstraction, and one for a GoogleMap that converts model types with the
 * toGoogle/toModel extensions. Most marker builders catch any exception, log it and return an
 * empty MarkerOptions. The circle helpers return a wrapper that keeps the circle, its icon marker
 * and their shared parameters, so later redraw and remove calls act on both together.
 */
package com.is.android.tools;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.ui.IconGenerator;
import com.calberio.commonservices.ApiAvailability;
import com.calberio.commonservices.ConnectionResult;
import com.calberio.instantbase.model.locations.BikePark;
import com.calberio.instantbase.model.locations.BikeSharingStation;
import com.calberio.instantbase.model.locations.kickscooterstation.KickScooterStation;
import com.calberio.instantbase.model.locations.parks.Park;
import com.calberio.instantbase.model.poi.POI;
import com.calberio.instantbase.model.stop.Stop;
import com.calberio.log.Timber;
import com.calberio.maps.MapKit;
import com.calberio.maps.PolyUtil;
import com.calberio.maps.google.ext.LocationExtKt;
import com.calberio.maps.google.model.GoogleCircle;
import com.calberio.maps.google.model.GoogleCircleOptionsKt;
import com.calberio.maps.google.model.GoogleMarker;
import com.calberio.maps.google.model.GoogleMarkerOptionsKt;
import com.calberio.maps.model.BitmapDescriptor;
import com.calberio.maps.model.BitmapDescriptorFactory;
import com.calberio.maps.model.CameraPosition;
import com.calberio.maps.model.Circle;
import com.calberio.maps.model.CircleOptions;
import com.calberio.maps.model.LatLng;
import com.calberio.maps.model.LatLngBounds;
import com.calberio.maps.model.LatLngBounds.Builder;
import com.calberio.maps.model.Marker;
import com.calberio.maps.model.MarkerOptions;
import com.is.android.R;
import com.is.android.components.overlay.MapOverlay;
import com.is.android.domain.network.NetworkIds;
import com.is.android.domain.trip.results.step.WalkStep;
import com.is.android.sharedextensions.ContextKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapTools {

    public static final double OFF_SCREEN_EDGES_PERCENTAGE = 0.1;

    /**
     * Request code passed to the error dialog built in checkPlayServices.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Maps a fraction between 0 and 1 to a point between a and b; animateMarkerToNewPosition uses
     * Linear as the TypeEvaluator of its marker animation.
     */
    interface LatLngInterpolator {
        LatLng interpolate(float fraction, LatLng a, LatLng b);

        class Linear implements LatLngInterpolator {
            @Override
            public LatLng interpolate(float fraction, LatLng a, LatLng b) {
                // Latitude is interpolated directly: from 10 to 20 at fraction 0.25 gives 12.5.
                double lat = (b.latitude - a.latitude) * fraction + a.latitude;
                double lngDelta = b.longitude - a.longitude;
                // Take the shortest way across the antimeridian
                if (Math.abs(lngDelta) > 180.0) lngDelta -= Math.signum(lngDelta) * 360.0;
                // Worked case: a.longitude 170 and b.longitude -170 give a delta of -340,
                // corrected to +20, so fraction 0.5 yields 180 and fraction 0.75 yields 185. The
                // longitude handed to LatLng can therefore lie beyond ±180 partway through the
                // move.
                double lng = lngDelta * fraction + a.longitude;
                return new LatLng(lat, lng);
            }
        }
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private MapTools() {
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If it doesn't, display a dialog that allows users to download the
     * APK from the Google Play Store or enable it in the device's system settings.
     */
    public static boolean checkPlayServices(Activity c, ApiAvailability apiAvailability) {
        // Returns true only for SUCCESS. Any other result returns false, after either showing the
        // resolution dialog, when the error is user-resolvable and a dialog is returned, or
        // logging that the device is unsupported.
        ConnectionResult resultCode = apiAvailability.areServicesAvailable(c);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                Dialog errorDialog = apiAvailability.getErrorDialog(c, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST);
                if (errorDialog != null) {
                    errorDialog.show();
                }
            } else {
                Timber.i("IS: This device is not supported.");
            }
            return false;
        }
        return true;
    }


    /**
     * Stop marker whose icon is built from a vector resource. Any exception, including one raised
     * while building the icon, is logged, and an empty MarkerOptions with no position set here is
     * returned instead.
     */
    public static MarkerOptions getMarkerItemFromStop(Context c, Stop s, int ico_pin) {
        try {
            return new MarkerOptions().position(s.getLatLng())
                    .title(s.getName())
                    .icon(KToolsKt.fromVectorRes(c, ico_pin));

        } catch (Exception e) {
            Timber.d(e, "getMarkerItemFromStop");
        }
        return new MarkerOptions();
    }

    /**
     * Same as the three-argument form, but the vector icon is built at dpSize.
     */
    public static MarkerOptions getMarkerItemFromStop(Context c, Stop s, int ico_pin, int dpSize) {
        try {
            return new MarkerOptions().position(s.getLatLng())
                    .title(s.getName())
                    .icon(KToolsKt.fromVectorRes(c, ico_pin, dpSize));

        } catch (Exception e) {
            Timber.d(e, "getMarkerItemFromStop with size");
        }
        return new MarkerOptions();
    }

    /**
     * Anchored at the icon centre, so a round or square badge sits centred on the stop coordinate.
     */
    public static MarkerOptions getMarkerItemFromStop(Stop s, BitmapDescriptor bitmapDescriptor) {
        try {
            return new MarkerOptions().position(s.getLatLng())
                    .title(s.getName())
                    .anchor(0.5f, 0.5f)
                    .icon(bitmapDescriptor);

        } catch (Exception e) {
            Timber.d(e, "getMarkerItemFromStop with bitmapDescriptor for Stop");
        }
        return new MarkerOptions();
    }

    /**
     * Park counterpart of the Stop overload above, with the same centre anchor and the same
     * empty-options fallback.
     */
    public static MarkerOptions getMarkerItemFromStop(Park s, BitmapDescriptor bitmapDescriptor) {
        try {
            return new MarkerOptions().position(s.getLatLng())
                    .title(s.getName())
                    .anchor(0.5f, 0.5f)
                    .icon(bitmapDescriptor);

        } catch (Exception e) {
            Timber.d(e, "getMarkerItemFromStop with bitmapDescriptor for Park");
        }
        return new MarkerOptions();
    }

    /**
     * Turns the exit_marker_layout view into a bitmap. The view is inflated without a parent,
     * measured with UNSPECIFIED specs so it takes its own content size, laid out at that size,
     * then drawn into an ARGB_8888 bitmap of exactly those dimensions. Skipping measure and layout
     * would leave the measured size at 0, and Bitmap.createBitmap rejects a zero width or height.
     */
    private static Bitmap createExitMarker(Context context, int resourceId) {
        View customMarkerView = LayoutInflater.from(context).inflate(R.layout.exit_marker_layout, null);
        ImageView markerImageView = customMarkerView.findViewById(R.id.marker_image);
        markerImageView.setImageResource(resourceId);
        customMarkerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        customMarkerView.layout(0, 0, customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight());

        Bitmap returnedBitmap = Bitmap.createBitmap(customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        customMarkerView.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Marker for a via on a walking step, with its icon looked up by drawable name. An exit via is
     * placed at the step's start and any other via at its end. The (0.5, 1) anchor puts the bottom
     * centre of the bitmap on that point.
     */
    public static MarkerOptions getMarkerItemFromViaDirection(Context context, WalkStep step, LatLng start, LatLng end) {
        try {
            String iconCodeName = step.getVia().getIconCodeNameOrDefault();
            int markerIconResId = ContextKt.getIdentifier(context, iconCodeName, "drawable");
            LatLng markerPosition = step.getVia().isExit() ? start : end;
            return new MarkerOptions().position(markerPosition)
                    .title(step.getVia().getName())
                    .snippet("")
                    .anchor(0.5f, 1f)
                    .icon(BitmapDescriptorFactory.fromBitmap(createExitMarker(context, markerIconResId)));
        } catch (Exception e) {
            Timber.d(e, "getMarkerItemFromViaDirection");
        }
        return new MarkerOptions();
    }

    /**
     * Stop overload: same title and position as a stop marker, with an empty snippet. Errors are
     * logged and an empty MarkerOptions is returned.
     */
    public static MarkerOptions getMarkerItemFromPark(Context c, Stop s, BitmapDescriptor bitmapDescriptor) {
        try {
            return new MarkerOptions().position(s.getLatLng())
                    .title(s.getName())
                    .snippet("")
                    .icon(bitmapDescriptor);

        } catch (Exception e) {
            Timber.d(e);
            return new MarkerOptions();
        }
    }

    /**
     * The snippet comes from getSnippetPark, so a park without capacity data gets an empty
     * snippet.
     */
    public static MarkerOptions getMarkerItemFromPark(Context c, Park p, BitmapDescriptor bitmapDescriptor) {
        try {
            return new MarkerOptions().position(p.getLatLng())
                    .title(p.getName())
                    .snippet(getSnippetPark(c, p))
                    .icon(bitmapDescriptor);

        } catch (Exception e) {
            Timber.d(e, "getMarkerItemFromPark");
            return new MarkerOptions();
        }
    }

    /**
     * To draw bike park.
     */
    public static MarkerOptions getMarkerItemFromBikePark(Context c, BikePark s, int ico_pin) {
        try {
            return new MarkerOptions().position(s.getLatLng())
                    .title(s.getName())
                    .snippet(getSnippetBikePark(c, s))
                    .icon(KToolsKt.fromVectorRes(c, ico_pin));

        } catch (Exception e) {
            Timber.d(e, "getMarkerItemFromPark");
            return new MarkerOptions();
        }
    }

    /**
     * To draw poi
     */
    @SuppressWarnings("SameParameterValue")
    public static MarkerOptions getMarkerItemFromPOI(Context c, POI poi, int ico_pin) {
        // Unlike the other builders there is no try/catch here, so an exception from the POI data
        // or icon creation reaches the caller.
        return new MarkerOptions().position(poi.getData().getLatLng())
                .title(poi.getData().getName())
                .icon(KToolsKt.fromVectorRes(c, ico_pin));
    }

    /**
     * To draw departures/arrivals stops.
     */
    public static MarkerOptions getMarkerItemFromStop(Context c, Stop stop, String value, int colorId) {
        // IconGenerator draws a speech-bubble bitmap around the text value. Its own anchor values
        // are reused so the bubble's pointer lands on the stop. No exception handling: failures
        // propagate.
        IconGenerator markerGenerator = new IconGenerator(c);
        markerGenerator.setColor(colorId);
        markerGenerator.setTextAppearance(R.style.TextDepartureArrival);
        Bitmap icon = markerGenerator.makeIcon(value);
        return new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(icon))
                .position(stop.getLatLng())
                .anchor(markerGenerator.getAnchorU(), markerGenerator.getAnchorV());
    }

    /**
     * To draw bike_sharing stops.
     */
    public static MarkerOptions getMarkerItemFromBikeInfo(Context c, BikeSharingStation item, BitmapDescriptor bitmapDescriptor) {
        try {
            // Snippet format: "<bikes label> : 5 | <places label> : 3" for 5 bikes and 3 free
            // stands.
            return new MarkerOptions().position(item.getLatLng())
                    .title(item.getName())
                    .snippet(c.getResources().getString(com.calberio.core.R.string.bikes) + " : " + item.getBikes() + " | " + c.getResources().getString(com.calberio.core.R.string.places) + " : " + item.getStands())
                    .icon(bitmapDescriptor);

        } catch (Exception e) {
            Timber.d(e);
            return new MarkerOptions();
        }
    }

    /**
     * To draw kick_scooter_station stops.
     */
    public static MarkerOptions getMarkerItemFromBikeInfo(Context c, KickScooterStation item, BitmapDescriptor bitmapDescriptor) {
        try {
            // Same layout as the bike station snippet, with the vehicle count and the available
            // docks.
            return new MarkerOptions().position(item.getLatLng())
                    .title(item.getName())
                    .snippet(c.getResources().getString(com.calberio.core.R.string.roadmap_kick_scooter_station_kick_scooters) + " : " + item.getVehicles() + " | " + c.getResources().getString(com.calberio.core.R.string.places) + " : " + item.getAvailableDocks())
                    .icon(bitmapDescriptor);

        } catch (Exception e) {
            Timber.d(e);
            return new MarkerOptions();
        }
    }

    /**
     * Generic marker from a raw position and title. The Context is not read, and errors give an
     * empty MarkerOptions.
     */
    public static MarkerOptions getMarkerItem(Context c, LatLng position, String title, BitmapDescriptor bitmapDescriptor) {
        try {
            return new MarkerOptions().position(position)
                    .title(title)
                    .icon(bitmapDescriptor);

        } catch (Exception e) {
            Timber.d(e);
            return new MarkerOptions();
        }
    }

    /**
     * The drawable is scaled into a square bitmap of sizeDp by sizeDp pixels. Its bounds are set
     * to the same square before drawing, so it fills the whole bitmap.
     */
    public static Bitmap getMarkerFromDrawable(Context c, int resid, int sizeDp) {
        Drawable myDrawable = c.getResources().getDrawable(resid);
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(sizeDp, sizeDp, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        myDrawable.setBounds(0, 0, sizeDp, sizeDp);
        myDrawable.draw(canvas);
        return bitmap;
    }

    /**
     * Uses the roadmap marker width dimension as the bitmap size.
     */
    public static Bitmap getColoredMarkerBitmap(Resources resources, int color) {
        return getColoredMarkerBitmap(resources, color, resources.getDimensionPixelSize(R.dimen.roadmap_v2_marker_width));
    }

    /**
     * Draws a white filled disc, then a coloured ring on the same square ARGB_8888 bitmap.
     */
    public static Bitmap getColoredMarkerBitmap(Resources resources, int color, int width) {
        Paint paint = new Paint();
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // Worked case: width 40 gives radius 20 and centre 20. With a border of 4, the ring path
        // has radius 18 and its 4-pixel stroke spans 16 to 20, touching the bitmap edge. An odd
        // width such as 41 still uses radius 20, leaving one spare pixel on the right and bottom.
        int radius = width / 2;
        float center = radius;
        int borderWidth = resources.getDimensionPixelSize(R.dimen.roadmap_v2_marker_border_width);
        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawCircle(center, center, radius, paint);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        // The stroke is centred on its path, so the path is pulled in by half the border width to
        // keep the ring inside the disc. borderWidth / 2 is integer division: a border of 5 insets
        // by 2.
        canvas.drawCircle(center, center, radius - borderWidth / 2, paint);
        return bitmap;
    }

    /**
     * Adds every overlay item that has a position to the map and returns the added markers keyed
     * by overlay item id. A null map returns an empty map. Items whose options carry no position
     * are skipped. If two indices share an id, the later marker replaces the earlier one in the
     * result.
     */
    public static <T> Map<String, Marker> addMarkers(final MapOverlay<T> stopsOverlay, final MapKit map) {
        Builder builder = new Builder();
        Map<String, Marker> markerInfoMap = new HashMap<>();
        for (int i = 0; i < stopsOverlay.size(); i++) {
            MarkerOptions option = stopsOverlay.getMarkerItem(i);
            LatLng pos = option.getPosition();
            if (pos == null) {
                continue;
            }
            builder.include(pos);
            Marker addedMarker = null;
            if (map != null) {
                addedMarker = map.addMarker(option);
            }
            if (addedMarker != null) {
                markerInfoMap.put(stopsOverlay.getItemIdByIndex(i), addedMarker);
            }
        }
        return markerInfoMap;
    }

    /**
     * GoogleMap counterpart: options are converted with toGoogle before being added, and the raw
     * Google markers are returned.
     */
    public static <T> Map<String, com.google.android.gms.maps.model.Marker> addMarkers(final MapOverlay<T> stopsOverlay, final GoogleMap map) {
        Builder builder = new Builder();
        Map<String, com.google.android.gms.maps.model.Marker> markerInfoMap = new HashMap<>();
        for (int i = 0; i < stopsOverlay.size(); i++) {
            MarkerOptions option = stopsOverlay.getMarkerItem(i);
            LatLng pos = option.getPosition();
            if (pos == null) {
                continue;
            }
            builder.include(pos);
            com.google.android.gms.maps.model.Marker addedMarker = null;
            if (map != null) {
                addedMarker = map.addMarker(GoogleMarkerOptionsKt.toGoogle(option));
            }
            if (addedMarker != null) {
                markerInfoMap.put(stopsOverlay.getItemIdByIndex(i), addedMarker);
            }
        }
        return markerInfoMap;
    }

    /**
     * Re-populates the overlay and fits the camera to it. The overlay's clearMarker runs first.
     * Each positioned item's marker is then added to the map and registered in the overlay under
     * its item id, wrapped as a model Marker. Finally the camera fits all positions with nbPixel
     * padding.
     */
    public static <T> void goToOverlayItems(final MapOverlay<T> stopsOverlay, final GoogleMap map, int nbPixel, int selectedMarkerIndex, boolean animateCamera) {
        if (map == null) {
            return;
        }
        Builder builder = new Builder();
        boolean hasPosition = false;
        stopsOverlay.clearMarker();
        for (int i = 0; i < stopsOverlay.size(); i++) {
            MarkerOptions option = stopsOverlay.getMarkerItem(i);
            LatLng pos = option.getPosition();
            if (pos == null) {
                continue;
            }
            builder.include(pos);
            hasPosition = true;
            com.google.android.gms.maps.model.Marker m = map.addMarker(GoogleMarkerOptionsKt.toGoogle(option));
            // selectedMarkerIndex is compared with the raw overlay index, including skipped items.
            // Any index that matches no item, such as -1, opens no info window.
            if (i == selectedMarkerIndex) {
                m.showInfoWindow();
            }
            stopsOverlay.addMarker(stopsOverlay.getItemIdByIndex(i), GoogleMarker.wrap(m));
        }
        // If no item has a position, there are no bounds to show and the camera stays where it is.
        if (!hasPosition) {
            return;
        }
        if (animateCamera) {
            // This padding-only newLatLngBounds form needs the map view to have been laid out
            // already; the Google Maps API throws otherwise.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(LocationExtKt.toGoogle(builder.build()), nbPixel));
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(LocationExtKt.toGoogle(builder.build()), nbPixel));
        }
    }

    /**
     * MapKit counterpart of the GoogleMap overload above. Markers are added and stored in the
     * overlay directly, with no wrapping.
     */
    public static <T> void goToOverlayItems(final MapOverlay<T> stopsOverlay, final MapKit map, int nbPixel, int selectedMarkerIndex, boolean animateCamera) {
        if (map == null) {
            return;
        }
        Builder builder = new Builder();
        boolean hasPosition = false;
        stopsOverlay.clearMarker();
        for (int i = 0; i < stopsOverlay.size(); i++) {
            MarkerOptions option = stopsOverlay.getMarkerItem(i);
            LatLng pos = option.getPosition();
            if (pos == null) {
                continue;
            }
            builder.include(pos);
            hasPosition = true;
            Marker m = map.addMarker(option);
            if (i == selectedMarkerIndex) {
                m.showInfoWindow();
            }
            stopsOverlay.addMarker(stopsOverlay.getItemIdByIndex(i), m);
        }
        if (!hasPosition) {
            return;
        }
        if (animateCamera) {
            map.animateCamera(com.calberio.maps.CameraUpdateFactory.newLatLngBounds(builder.build(), nbPixel));
        } else {
            map.moveCamera(com.calberio.maps.CameraUpdateFactory.newLatLngBounds(builder.build(), nbPixel));
        }
    }

    /**
     * Uses a 200 m radius.
     */
    public static void zoomToPosition(LatLng pos, final GoogleMap map, boolean animateCamera) {
        zoomToPosition(pos, map, animateCamera, 200);
    }

    public static void zoomToPosition(LatLng pos, final GoogleMap map, boolean animateCamera, int radiusInMeter) {
        zoomToPosition(pos, map, animateCamera, radiusInMeter, 0, 0);
    }

    /**
     * Frames a square around pos. The four points radiusInMeter away due north, east, south and
     * west set the bounds, so a 200 m radius gives a box about 400 m across. Padding is always 0.
     * width and height are only used for an animated move; a non-animated move always uses the
     * unsized form.
     */
    public static void zoomToPosition(LatLng pos, final GoogleMap map, boolean animateCamera, int radiusInMeter, int width, int height) {
        if (map == null) {
            return;
        }
        // SphericalUtil from the Maps utility library works on Google LatLng, so the position is
        // converted to it and each offset is converted back with toModel before going into the
        // model Builder.
        com.google.android.gms.maps.model.LatLng googlePos = LocationExtKt.toGoogle(pos);
        Builder builder = new Builder();
        builder.include(LocationExtKt.toModel(SphericalUtil.computeOffset(googlePos, radiusInMeter, 0)));
        builder.include(LocationExtKt.toModel(SphericalUtil.computeOffset(googlePos, radiusInMeter, 90)));
        builder.include(LocationExtKt.toModel(SphericalUtil.computeOffset(googlePos, radiusInMeter, 180)));
        builder.include(LocationExtKt.toModel(SphericalUtil.computeOffset(googlePos, radiusInMeter, 270)));

        LatLngBounds bound = builder.build();
        if (animateCamera) {
            if (width > 0 && height > 0) {
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(LocationExtKt.toGoogle(bound), width, height, 0));
            } else {
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(LocationExtKt.toGoogle(bound), 0));
            }
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(LocationExtKt.toGoogle(bound), 0));
        }
    }

    public static void zoomToPosition(LatLng pos, final MapKit map, boolean animateCamera) {
        zoomToPosition(pos, map, animateCamera, 200);
    }

    public static void zoomToPosition(LatLng pos, final MapKit map, boolean animateCamera, int radiusInMeter) {
        zoomToPosition(pos, map, animateCamera, radiusInMeter, 0, 0);
    }

    /**
     * MapKit counterpart that computes the offsets with the model SphericalUtil directly, without
     * type conversions.
     */
    public static void zoomToPosition(LatLng pos, final MapKit map, boolean animateCamera, int radiusInMeter, int width, int height) {
        if (map == null) {
            return;
        }
        Builder builder = new Builder();
        builder.include(com.calberio.maps.SphericalUtil.computeOffset(pos, radiusInMeter, 0));
        builder.include(com.calberio.maps.SphericalUtil.computeOffset(pos, radiusInMeter, 90));
        builder.include(com.calberio.maps.SphericalUtil.computeOffset(pos, radiusInMeter, 180));
        builder.include(com.calberio.maps.SphericalUtil.computeOffset(pos, radiusInMeter, 270));

        LatLngBounds bound = builder.build();
        if (animateCamera) {
            if (width > 0 && height > 0) {
                map.animateCamera(com.calberio.maps.CameraUpdateFactory.newLatLngBounds(bound, width, height, 0));
            } else {
                map.animateCamera(com.calberio.maps.CameraUpdateFactory.newLatLngBounds(bound, 0));
            }
        } else {
            map.moveCamera(com.calberio.maps.CameraUpdateFactory.newLatLngBounds(bound, 0));
        }
    }

    /**
     * Moves without animation and without an explicit map size.
     */
    public static void centerMap(List<LatLng> allPos, final GoogleMap map, int margin) {
        centerMap(allPos, map, false, margin);
    }

    public static void centerMap(List<LatLng> allPos, final GoogleMap map, boolean animate, int margin) {
        centerMap(allPos, map, animate, margin, 0, 0);
    }

    /**
     * Does nothing when map is null or the list is null or empty. Null entries are skipped, margin
     * is the bounds padding, and the sized newLatLngBounds form is used only when both width and
     * height are positive.
     */
    public static void centerMap(List<LatLng> allPos, final GoogleMap map, boolean animate, int margin, int width, int height) {
        if (map != null && allPos != null && !allPos.isEmpty()) {
            Builder builder = new Builder();
            for (LatLng p : allPos) {
                if (p != null) {
                    builder.include(p);
                }
            }
            CameraUpdate camera;
            if (width > 0 && height > 0) {
                camera = CameraUpdateFactory.newLatLngBounds(LocationExtKt.toGoogle(builder.build()), width, height, margin);
            } else {
                camera = CameraUpdateFactory.newLatLngBounds(LocationExtKt.toGoogle(builder.build()), margin);
            }
            if (animate) {
                map.animateCamera(camera);
            } else {
                map.moveCamera(camera);
            }
        }
    }

    public static void centerMap(List<LatLng> allPos, final MapKit map, int margin) {
        centerMap(allPos, map, false, margin);
    }

    public static void centerMap(List<LatLng> allPos, final MapKit map, boolean animate, int margin) {
        centerMap(allPos, map, animate, margin, 0, 0);
    }

    @SuppressWarnings("SameParameterValue")
    public static void animateToPositionWithSameTilt(LatLng target, final MapKit map) {
        // Keeps the current bearing, zoom and tilt and changes only the target, so the view slides
        // without re-orienting. map must be non-null.
        CameraPosition camera = map.getCameraPosition();
        map.animateCamera(com.calberio.maps.CameraUpdateFactory.newTilt(target, camera.getBearing(), camera.getZoom(), camera.getTilt()));
    }

    /**
     * MapKit counterpart of the GoogleMap centerMap, with the same null, empty and size rules.
     */
    public static void centerMap(List<LatLng> allPos, final MapKit map, boolean animate, int margin, int width, int height) {
        if (map != null && allPos != null && !allPos.isEmpty()) {
            Builder builder = new Builder();
            for (LatLng p : allPos) {
                if (p != null) {
                    builder.include(p);
                }
            }
            com.calberio.maps.CameraUpdate camera;
            if (width > 0 && height > 0) {
                camera = com.calberio.maps.CameraUpdateFactory.newLatLngBounds(builder.build(), width, height, margin);
            } else {
                camera = com.calberio.maps.CameraUpdateFactory.newLatLngBounds(builder.build(), margin);
            }
            if (animate) {
                map.animateCamera(camera);
            } else {
                map.moveCamera(camera);
            }
        }
    }

    /**
     * To get the minimal bounds around a given point list.
     *
     * @return LatLngBounds, or null when the list is empty.
     */
    public static LatLngBounds getBounds(List<LatLng> allPos) {
        // A null list throws. Entries go to include as they are, without the null filter that
        // centerMap applies.
        if (allPos.isEmpty()) {
            return null;
        }
        Builder builder = new Builder();
        for (LatLng p : allPos) {
            builder.include(p);
        }
        return builder.build();
    }

    public static List<LatLng> decode(String encodedPolyline) {
        // For an empty input this returns a new empty ArrayList rather than delegating to the
        // decoder.
        if (StringTools.isNotEmpty(encodedPolyline)) {
            return PolyUtil.decode(encodedPolyline);
        }
        return new ArrayList<>();
    }

    /**
     * Returns "" for a null park or one whose capacity equals NO_CAPACITY. Otherwise it returns
     * "<parks label> : 12 | <capacity label> : 40" for 12 free places out of 40.
     */
    private static String getSnippetPark(Context c, Park p) {
        if (p != null) {
            if (p.getCapacity() == Park.NO_CAPACITY) {
                return "";
            } else {
                return c.getResources().getString(com.calberio.core.R.string.parks) + " : " + p.getAvailableparks()
                        + " | " + c.getResources().getString(com.calberio.core.R.string.capacity) + " : " + p.getCapacity();
            }
        }
        return "";
    }

    /**
     * Uses Park.NO_CAPACITY as the no-data marker for bike parks too. Example: "<capacity label> :
     * 20 | <covered label> : <yes label>" for a covered park of 20.
     */
    private static String getSnippetBikePark(Context c, BikePark p) {
        if (p != null) {
            if (p.getCapacity() == Park.NO_CAPACITY) {
                return "";
            } else {
                return c.getResources().getString(com.calberio.core.R.string.capacity) + " : " + p.getCapacity()
                        + " | " + c.getResources().getString(com.calberio.core.R.string.bike_park_covered) + " : " + c.getResources().getString(p.isCovered() ? com.calberio.core.R.string.yes : com.calberio.core.R.string.no);
            }
        }
        return "";
    }

    /**
     * To get geocoding for a position.
     */
    public static String geocodeLatLng(LatLng geoCodePos, Context c) {
        // Geocoder.getFromLocation blocks until the lookup finishes, so a call from the main
        // thread waits on it. Only the first of at most one result is used.
        Geocoder geocoder = new Geocoder(c);
        List<Address> addresses = null;
        try {
            addresses = geocoder.getFromLocation(geoCodePos.latitude, geoCodePos.longitude, 1);
        } catch (IOException e) {
            // An IOException is logged and leaves addresses null, which returns "".
            Timber.e(e);
        }
        if (addresses == null) {
            return "";
        }
        Address address = addresses.isEmpty() ? null : addresses.get(0);
        if (address == null) {
            return "";
        }
        StringBuilder ret = new StringBuilder();
        ret.append(address.getAddressLine(0));
        // getAddressLine returns null for an index past the last line, so only a present second
        // line is appended, after a space.
        if (address.getAddressLine(1) != null) {
            ret.append(" ").append(address.getAddressLine(1));
        }
        return ret.toString();
    }

    /**
     * Distances come from Location.distanceTo in metres, and the comparison is strict: moving
     * exactly 50 m with a threshold of 50 returns false.
     */
    public static boolean movedEnough(Location previousLoc, Location currentLoc, int nbMeterBetweenLocation) {
        float distance = previousLoc.distanceTo(currentLoc);
        return distance > nbMeterBetweenLocation;
    }

    /**
     * A location at exactly (0, 0) counts as unknown and always returns false. Otherwise the test
     * is inclusive: 50 m with a threshold of 50 returns true. Apart from that (0, 0) case it is
     * the complement of movedEnough.
     */
    public static boolean isInRadius(Location previousLoc, Location currentLoc, int nbMeterBetweenLocation) {
        if ((previousLoc.getLatitude() == 0 && previousLoc.getLongitude() == 0) || (currentLoc.getLatitude() == 0 && currentLoc.getLongitude() == 0)) {
            return false;
        }
        float distance = previousLoc.distanceTo(currentLoc);
        return distance <= nbMeterBetweenLocation;
    }

    /**
     * LatLng variant: same (0, 0) rule, but the distance comes from the spherical
     * computeDistanceBetween instead of Location.distanceTo.
     */
    public static boolean isInRadius(LatLng previousLoc, LatLng currentLoc, int nbMeterBetweenLocation) {
        if ((previousLoc.latitude == 0 && previousLoc.longitude == 0) || (currentLoc.latitude == 0 && currentLoc.longitude == 0)) {
            return false;
        }
        double distance = com.calberio.maps.SphericalUtil.computeDistanceBetween(previousLoc, currentLoc);
        return distance <= nbMeterBetweenLocation;
    }

    /**
     * The bounding box of the polygon is tested first, then its outline (closed from its last
     * point to its first), so a point inside the box but outside the shape returns false. An
     * empty polygon returns false.
     */
    public static boolean containsLocation(LatLng point, List<LatLng> polygon) {
        LatLngBounds bounds = MapTools.getBounds(polygon);
        if (bounds == null) {
            return false;
        }
        // geodesic is false, so each polygon edge is treated as a rhumb line when testing the
        // outline.
        return bounds.contains(point) && com.google.maps.android.PolyUtil.containsLocation(LocationExtKt.toGoogle(point), LocationExtKt.toGoogle(polygon), false);
    }

    /**
     * Draws only when map and location are non-null, the network check on context passes, and both
     * latitude and longitude are farther than 1e-7 from zero. A location with either coordinate at
     * zero therefore returns null, a stricter rule than the both-zero test in isInRadius. The
     * circle is drawn without fill.
     */
    public static IsochronCircleMarkerWrapper drawCircleAroundCurrentPosition(MapKit map, Location currentLoc, int circleBorderWidth, int circleRadius, int circleColor, int markerDrawable, Context context) {
        if (map != null && NetworkIds.isCarLaCroix(context) && currentLoc != null && Math.abs(currentLoc.getLatitude() - 0) > 0.0000001f && Math.abs(currentLoc.getLongitude() - 0) > 0.0000001f) {
            LatLng position = new LatLng(currentLoc.getLatitude(), currentLoc.getLongitude());
            return drawCircleAroundCurrentPosition(map, position, circleBorderWidth, circleRadius, circleColor, markerDrawable, false);
        }
        return null;
    }

    /**
     * Adds the circle from an IsochronCircle, then places an icon marker circleRadius metres due
     * north of the centre, on the top edge of the ring. The returned wrapper holds all three so
     * later moves keep them together. A null map or null center returns null.
     */
    public static IsochronCircleMarkerWrapper drawCircleAroundCurrentPosition(MapKit map, LatLng center, int circleBorderWidth, int circleRadius, int circleColor, int markerDrawable, boolean withFillColor) {
        if (map == null) {
            return null;
        } else if (center != null) {
            IsochronCircle isochronCircle = new IsochronCircle(center, circleRadius, circleColor, circleBorderWidth, withFillColor);
            Circle circleMarker = map.addCircle(isochronCircle.getCircleOptions());
            LatLng northPosition = com.calberio.maps.SphericalUtil.computeOffset(center, circleRadius, 0);
            Marker iconMarker = map.addMarker(new MarkerOptions().position(northPosition).icon(BitmapDescriptorFactory.fromResource(markerDrawable)));
            return new IsochronCircleMarkerWrapper(iconMarker, circleMarker, isochronCircle);
        }
        return null;
    }

    /**
     * GoogleMap counterpart. The Google circle and marker are wrapped with GoogleCircle.wrap and
     * GoogleMarker.wrap so both overloads return the same wrapper type.
     */
    public static IsochronCircleMarkerWrapper drawCircleAroundCurrentPosition(GoogleMap map, LatLng center, int circleBorderWidth, int circleRadius, int circleColor, int markerDrawable, boolean withFillColor) {
        if (map == null) {
            return null;
        } else if (center != null) {
            IsochronCircle isochronCircle = new IsochronCircle(center, circleRadius, circleColor, circleBorderWidth, withFillColor);
            com.google.android.gms.maps.model.Circle circleMarker = map.addCircle(GoogleCircleOptionsKt.toGoogle(isochronCircle.getCircleOptions()));
            LatLng northPosition = com.calberio.maps.SphericalUtil.computeOffset(center, circleRadius, 0);
            com.google.android.gms.maps.model.Marker iconMarker = map.addMarker(GoogleMarkerOptionsKt.toGoogle(new MarkerOptions().position(northPosition).icon(BitmapDescriptorFactory.fromResource(markerDrawable))));
            return new IsochronCircleMarkerWrapper(GoogleMarker.wrap(iconMarker), GoogleCircle.wrap(circleMarker), isochronCircle);
        }
        return null;
    }

    /**
     * Parameters of one drawn circle. center and strokeColor are mutable because
     * IsochronCircleMarkerWrapper.redraw updates them in place; radius, width and the fill flag
     * stay fixed.
     */
    private static class IsochronCircle {
        private LatLng center;
        private final double radiusInMeters;
        private int strokeColor;
        private final int strokeWidth;
        private boolean drawFill;

        private IsochronCircle(LatLng center, double radiusInMeters, int strokeColor, int strokeWidth, boolean drawFill) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.strokeColor = strokeColor;
            this.strokeWidth = strokeWidth;
            this.drawFill = drawFill;
        }

        private CircleOptions getCircleOptions() {
            CircleOptions circleOptions = new CircleOptions();
            circleOptions.center(center);
            circleOptions.radius(radiusInMeters);
            circleOptions.strokeColor(strokeColor);
            circleOptions.strokeWidth(strokeWidth);
            if (drawFill) {
                // The fill reuses the stroke RGB at alpha 48 of 255 (about 19 percent). A stroke
                // of 0xFF3366CC gives a fill of 0x303366CC.
                circleOptions.fillColor(Color.argb(48, Color.red(strokeColor), Color.green(strokeColor), Color.blue(strokeColor)));
            }
            circleOptions.zIndex(0);
            return circleOptions;
        }
    }

    /**
     * Owns a circle and its icon marker added together to a map, plus their shared IsochronCircle.
     * redraw and remove keep the two in step.
     */
    public static class IsochronCircleMarkerWrapper {
        private final Marker iconMarker;
        private final Circle circleMarker;
        private final IsochronCircle isochronCircle;

        private IsochronCircleMarkerWrapper(Marker iconMarker, Circle circleMarker, IsochronCircle isochronCircle) {
            this.iconMarker = iconMarker;
            this.circleMarker = circleMarker;
            this.isochronCircle = isochronCircle;
        }

        public void redraw(LatLng newCenter, int newColor) {
            // A newColor of 0 keeps the previous colour, so fully transparent black can never be
            // set through redraw.
            isochronCircle.strokeColor = newColor == 0 ? isochronCircle.strokeColor : newColor;
            isochronCircle.center = newCenter;
            circleMarker.setCenter(isochronCircle.center);
            circleMarker.setStrokeColor(isochronCircle.strokeColor);
            // The fill is recomputed from the new stroke colour only for circles created with
            // fill. Circles created without fill stay unfilled.
            if (isochronCircle.drawFill) {
                circleMarker.setFillColor(Color.argb(48, Color.red(isochronCircle.strokeColor), Color.green(isochronCircle.strokeColor), Color.blue(isochronCircle.strokeColor)));
            }
            // The icon is moved to the point radiusInMeters due north of the new centre, the same
            // rule used when the circle was first drawn.
            LatLng newIconMarkerPos = com.calberio.maps.SphericalUtil.computeOffset(newCenter, isochronCircle.radiusInMeters, 0);
            iconMarker.setPosition(newIconMarkerPos);
        }

        /**
         * Removes both map objects. The wrapper keeps its references afterwards.
         */
        public void remove() {
            iconMarker.remove();
            circleMarker.remove();
        }
    }

    public static void animateMarkerToNewPosition(Marker marker, final LatLng finalPosition) {
        // The method reference adapts Linear.interpolate to TypeEvaluator.evaluate, which takes
        // the same fraction, start and end arguments.
        TypeEvaluator<LatLng> typeEvaluator = new LatLngInterpolator.Linear()::interpolate;

        // Property.of resolves the Marker's getPosition/setPosition pair by name. With a single
        // target value, the animator reads the start from getPosition.
        Property<Marker, LatLng> property = Property.of(Marker.class, LatLng.class, "position");
        // ObjectAnimator's default time interpolator eases the fraction in and out over the 1000
        // ms duration. Linear then maps that fraction straight onto coordinates. start must be
        // called on a thread with a Looper.
        ObjectAnimator animator = ObjectAnimator.ofObject(marker, property, typeEvaluator, finalPosition);
        animator.setDuration(1000);
        animator.start();
    }
}
