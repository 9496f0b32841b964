/*
 * Turns a trip's ordered list of steps into map-ready geometry: marker options for stops,
 * stations, vehicles and the trip ends, decoded polylines sorted into buckets by travel mode, and
 * one flat list of every coordinate in the trip. buildShape walks the steps once. It decodes each
 * step's encoded route projections through buildPointsForDraw and appends the results to the
 * instance's collections, which the getters hand out as the live objects rather than copies. A
 * completed run sets shapeLoaded, and later calls return at once until reset empties the
 * collections and clears the flag. The object can be sent through a Parcel, and the Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them.
 */
package com.is.android.domain.trip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.google.gson.annotations.SerializedName;
import com.google.maps.android.PolyUtil;
import com.calberio.core.data.transport.ModesKt;
import com.calberio.core.data.transport.PoiExtKt;
import com.calberio.instantbase.model.locations.BikeSharingStation;
import com.calberio.instantbase.model.stop.Stop;
import com.calberio.instantbase.model.trip.results.obstacle.step.WalkPathObstacle;
import com.calberio.instantbase.model.trip.results.pathinfo.cyclability.SectionInfo;
import com.calberio.instantbase.model.trip.results.step.ExtendedInfoStep;
import com.calberio.instantbase.model.trip.results.step.Step;
import com.calberio.log.Timber;
import com.calberio.maps.google.ext.LocationExtKt;
import com.calberio.maps.model.BitmapDescriptor;
import com.calberio.maps.model.BitmapDescriptorFactory;
import com.calberio.maps.model.LatLng;
import com.calberio.maps.model.MarkerOptions;
import com.calberio.model.core.data.network.AppNetwork;
import com.calberio.model.core.data.transport.Modes;
import com.calberio.model.core.data.transport.Poi;
import com.calberio.model.core.data.transport.Transport;
import com.is.android.R;
import com.is.android.components.view.ParcelableArrayListLatLng;
import com.is.android.domain.trip.results.step.AirGateStep;
import com.is.android.domain.trip.results.step.BikeSharingStationStep;
import com.is.android.domain.trip.results.step.CarStep;
import com.is.android.domain.trip.results.step.FreeFloatingVehicleInformationStep;
import com.is.android.domain.trip.results.step.FreeFloatingVehicleStep;
import com.is.android.domain.trip.results.step.KickScooterStationStep;
import com.is.android.domain.trip.results.step.PTStep;
import com.is.android.domain.trip.results.step.ParkStep;
import com.is.android.domain.trip.results.step.TODStep;
import com.is.android.domain.trip.results.step.WalkStep;
import com.is.android.sharedextensions.ConvertersKt;
import com.is.android.sharedextensions.StringsKt;
import com.is.android.sharedextensions.ViewsKt;
import com.is.android.tools.MapBitmapDescriptorTools;
import com.is.android.tools.MapTools;
import com.is.android.tools.PolylineData;
import com.is.android.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Holds the result of one buildShape run. Every collection stays mutable after the build, and a
 * caller that changes a list returned by a getter changes this object's state too.
 */
public class TripShapeV2 implements Parcelable {

    /**
     * Joins a line id and its colour value into one key of pathsPointsTC, so line id A with colour
     * value B gives the key A##B. Code that splits these keys must use the same separator.
     */
    public static final String TC_KEY_SEPARATOR = "##";

    /**
     * Creates the six collections that have no initialiser at their declaration; field
     * initialisers build the others. shapeLoaded starts false, so the first buildShape call runs.
     */
    public TripShapeV2(){
        pathsPointsBike = new ArrayList<>();
        pathsPointsCar = new ArrayList<>();
        pathsPointsFlight = new ArrayList<>();
        pathPointsTOD = new ArrayList<>();
        fullPoints = new ParcelableArrayListLatLng();
        pathsPointsExitDirection = new ArrayList<>();
        shapeLoaded = false;
    }

    /**
     * Field initialisers run before this body, so each readList and readMap below appends into an
     * empty collection. The reads must keep the order and types used by writeToParcel, because a
     * Parcel is read sequentially and one mismatch shifts every later value.
     */
    private TripShapeV2(Parcel in) {
        pathsPointsBike = new ArrayList<>();
        pathsPointsCar = new ArrayList<>();
        pathsPointsFlight = new ArrayList<>();
        pathPointsTOD = new ArrayList<>();
        fullPoints = new ParcelableArrayListLatLng();
        pathsPointsExitDirection = new ArrayList<>();
        in.readList(pathFullPoints, MarkerOptions.class.getClassLoader());
        in.readList(pathsPointsFlight, ParcelableArrayListLatLng.class.getClassLoader());
        in.readList(pathsPointsWalk, ParcelableArrayListLatLng.class.getClassLoader());
        in.readList(pathsPointsCar, ParcelableArrayListLatLng.class.getClassLoader());
        in.readList(pathsPointsBike, ParcelableArrayListLatLng.class.getClassLoader());
        in.readMap(pathsPointsTC, ParcelableArrayListLatLng.class.getClassLoader());
        in.readMap(extendedPathPoints, ParcelableArrayListLatLng.class.getClassLoader());
        in.readList(extendedPathSectionInfos, SectionInfo.class.getClassLoader());
        in.readList(fullPoints, ParcelableArrayListLatLng.class.getClassLoader());
        in.readList(pathsPointsExitDirection, ParcelableArrayListLatLng.class.getClassLoader());
        // The flag travels as an int with 1 for true, so an instance restored from a built one
        // also skips buildShape.
        shapeLoaded = in.readInt() == 1;
        in.readList(pathPointsTOD, PolylineData.class.getClassLoader());
        in.readList(customWalkPathsObstacles, WalkPathObstacle.class.getClassLoader());
    }

    /**
     * Passes null for the operator map and the scope, which makes the Mode branch skip the logo
     * lookup, so icons come only from mode or POI drawables.
     */
    public void buildShape(final Context c,
                           final List<com.calberio.instantbase.model.trip.results.step.Step> stepList,
                           final boolean colorMarkers,
                           final boolean withDepartureArrivalMarkers) {

        buildShape(c, stepList, colorMarkers, withDepartureArrivalMarkers, null, null);
    }

    /**
     * Appends to whatever the collections already hold, in step order. It returns without setting
     * the flag when the list is null or empty or the context is null, and it returns at once when
     * an earlier run already set shapeLoaded. POI steps give icons and kick scooter station
     * markers, Step transports are ignored, and Mode steps are dispatched on their mode to fill
     * the per-mode lines, the markers and fullPoints. The trip's start and end markers are added
     * last, after the flag is set.
     */
    public void buildShape(final Context c,
                           final List<com.calberio.instantbase.model.trip.results.step.Step> stepList,
                           final boolean colorMarkers,
                           final boolean withDepartureArrivalMarkers,
                           final Map<String, AppNetwork.Operator> operatorsMap,
                           final CoroutineScope uiScope) {

        // Handed to getBitmapDescriptor for each public transport step. It is created per call, so
        // nothing stored in it outlives this build.
        HashMap<String, BitmapDescriptor> cacheDescriptor = new HashMap<>();

        if (stepList == null || stepList.isEmpty()) {
            // An empty trip is logged with a stack trace and leaves the flag false, so a later
            // call that has steps can still build.
            Timber.w(new Exception("steps null"));
            return;
        }
        // Without this guard a second call would append a second copy of every line and marker;
        // call reset first to rebuild.
        if (shapeLoaded) return;

        if(c==null)return;

        for (Iterator<Step> stepIterator = stepList.iterator(); stepIterator.hasNext(); ) {
            com.calberio.instantbase.model.trip.results.step.Step step = stepIterator.next();

            // icon restarts as null for each step, and every case below builds its fallback icon
            // only when the steps before it left icon null.
            BitmapDescriptor icon = null;

            // When the POI drawable cannot be turned into a bitmap, icon stays null and no POI
            // icon is used.
            if(step.getTransport() instanceof Transport.Poi){
                Poi poi = ((Transport.Poi) step.getTransport()).getPoi();
                Drawable drawableMap = PoiExtKt.getDrawableMap(poi, c);
                Bitmap bitmap = ConvertersKt.toNullableBitmap(drawableMap);
                if (bitmap!= null) {
                    icon = BitmapDescriptorFactory.fromBitmap(bitmap);
                }

                // Only kick scooter station POIs get a marker here, and the cast assumes such a
                // step is a KickScooterStationStep.
                if(poi == Poi.KICKSCOOTERSTATION) {
                    pathFullPoints.add(MapTools.getMarkerItemFromBikeInfo(
                        c,
                        ((KickScooterStationStep) step).getKickScooterStation(),
                        icon));
                }

            } else if (step.getTransport() instanceof Transport.Step) {
                // nothing
            } else if (step.getTransport() instanceof Transport.Mode) {
                Modes mode = ((Transport.Mode) step.getTransport()).getMode();

                Drawable drawableMap = ModesKt.getDrawableMap(mode, c);
                // A logo lookup needs the boolean resource to be true and the scope, the step's
                // operator id and the operator map all to be present. Otherwise icon stays null
                // here and each mode case picks its own fallback.
                if (Boolean.TRUE == c.getResources().getBoolean(R.bool.roadmap_display_operators_in_timeline)
                        && uiScope != null && step.getStepOperatorId() != null && operatorsMap != null) {
                    AppNetwork.Operator operator = operatorsMap.get(step.getStepOperatorId());
                    Bitmap bitmap = null;
                    if (operator != null) {
                        // A one-element array lets the callback below store the bitmap, since a
                        // local captured by a lambda must be effectively final.
                        Bitmap targetBitmap[] = {null};
                        try {
                            // runBlocking runs the block on the scope's coroutine context and
                            // blocks this thread until the block returns. It can throw
                            // InterruptedException, which is logged and leaves the array slot
                            // null.
                            BuildersKt.runBlocking(uiScope.getCoroutineContext(), (scope, continuation) -> {
                                ImageLoader imageLoader = Coil.imageLoader(c);
                                // allowHardware(false) asks Coil for a software bitmap rather than
                                // a hardware one.
                                ImageRequest request = new ImageRequest.Builder(c)
                                        .data(operator.getLogoUrl())
                                        .allowHardware(false)
                                        .target(
                                                d -> Unit.INSTANCE,
                                                d -> Unit.INSTANCE,
                                                drawable -> {
                                                    // The target callbacks are start, error and success.
                                                    // Only success does work: it turns the logo into a
                                                    // 16 dp square bitmap, with dp2px converting 16 dp
                                                    // to pixels for the screen density.
                                                    targetBitmap[0] = ConvertersKt.toBitmap(drawable, ViewsKt.dp2px(c, 16), ViewsKt.dp2px(c, 16));
                                                    return Unit.INSTANCE;
                                                }
                                        )
                                        .build();
                                imageLoader.enqueue(request);
                                return Unit.INSTANCE;
                            });
                        } catch (InterruptedException e) {
                            Timber.w(e);
                        }
                        // Stays null unless the success callback has already stored a bitmap.
                        bitmap = targetBitmap[0];
                    }
                    // With no logo bitmap the mode drawable becomes the icon, so icon is set on
                    // both paths through this branch.
                    if (bitmap != null) {
                        icon = BitmapDescriptorFactory.fromBitmap(bitmap);
                    } else {
                        icon = BitmapDescriptorFactory.fromBitmap(ConvertersKt.toBitmap(drawableMap));
                    }
                }

                // Cases that only place a marker never assign points; every case that draws lines
                // reassigns it.
                ArrayList<ParcelableArrayListLatLng> points;
                switch (mode) {
                    case WALK:
                        // addPathDepartureArrivalStops returns at once for WALK steps, so this
                        // call adds no coloured stop markers.
                        addPathDepartureArrivalStops(c, step, Color.BLACK);
                        points = buildPointsForDraw(step, step.getRouteProjection());
                        // A projection whose single encoded string decodes to no points is
                        // replaced by a straight segment from the step's from position to its to
                        // position. A missing projection gives a list of size 0, which skips this
                        // check and draws nothing.
                        if (points.size() == 1 && points.get(0).isEmpty()) {
                            ParcelableArrayListLatLng pts = new ParcelableArrayListLatLng();
                            pts.add(LocationExtKt.toModel(step.getFrom().getPosition()));
                            pts.add(LocationExtKt.toModel(step.getTo().getPosition()));
                            points.set(0, pts);
                        }
                        // A step with a via gets a direction marker built from the first point of
                        // the first line and the last point of the last line.
                        if (step.getVia() != null) {
                            ParcelableArrayListLatLng start = points.get(0);
                            ParcelableArrayListLatLng exitPoints = points.get(points.size() - 1);
                            pathFullPoints.add(MapTools.getMarkerItemFromViaDirection(
                                c,
                                (WalkStep) step,
                                start.get(0),
                                exitPoints.get(exitPoints.size() - 1))
                            );
                        }
                        // Walk lines go to the walk bucket as whole lines and to fullPoints point
                        // by point, where containsLocation later looks at them.
                        pathsPointsWalk.addAll(points);
                        for (ParcelableArrayListLatLng pts : points) {
                            fullPoints.addAll(pts);
                        }

                        // Obstacles are collected only from steps typed as WalkStep; other walk
                        // steps add lines but no obstacles.
                        if(step instanceof WalkStep){
                            customWalkPathsObstacles.addAll(((WalkStep)step).getWalkPathObstacles());
                        }

                        break;
                    // RSP and PARKANDRIDE steps draw no line. They get only a marker at the step's
                    // from stop, and only when the mode has a map drawable.
                    case RSP:
                    case PARKANDRIDE:
                        if(drawableMap != null){
                            if (icon == null) {
                                icon = BitmapDescriptorFactory.fromBitmap(ConvertersKt.toBitmap(drawableMap));
                            }
                            pathFullPoints.add(MapTools.getMarkerItemFromStop(step.getFrom(), icon));
                        }
                        break;
                    // The cast assumes every PARK and AIRPARK step is a ParkStep. A real-time park
                    // colour icon is used over the mode drawable, an operator logo set above is
                    // used over both, and with neither a bitmap nor a drawable no marker is added.
                    case AIRPARK:
                    case PARK:
                        Bitmap iconColor = null;
                        ParkStep parkStep = (ParkStep) step;
                        if(parkStep.getPark().isAvailabilityRealTime()){
                            iconColor = parkStep.getPark().getParkIconColor(c);
                        }

                        if(iconColor != null){
                            if (icon == null) {
                                icon = BitmapDescriptorFactory.fromBitmap(iconColor);
                            }
                            pathFullPoints.add(MapTools.getMarkerItemFromStop(step.getFrom(), icon));
                        }else{
                            if(drawableMap != null){
                                if (icon == null) {
                                    icon = BitmapDescriptorFactory.fromBitmap(ConvertersKt.toBitmap(drawableMap));
                                }
                                pathFullPoints.add(MapTools.getMarkerItemFromStop(step.getFrom(), icon));
                            }
                        }
                        break;
                    case BUS:
                    case FERRY:
                    case FUNICULAR:
                    case RAILSHUTTLE:
                    case TRAIN:
                    case LOCALTRAIN:
                    case REGIONALRAIL:
                    case RAPIDTRANSIT:
                    case TRAMWAY:
                    case METRO:
                    case COACH:
                    case AERIALLIFT:
                        // Points are added to fullPoints before the type check, so a step here
                        // that is not a PTStep still extends fullPoints. That step then leaves
                        // through continue, which goes on to the next step of the loop, without
                        // markers or a line bucket.
                        points = buildPointsForDraw(step, step.getRouteProjection());
                        for (ParcelableArrayListLatLng pts : points) {
                            fullPoints.addAll(pts);
                        }
                        if (!(step instanceof PTStep)) continue;

                        PTStep ptStep = (PTStep) step;
                        // The from and to stops get markers in the line's display colour, then
                        // each stop listed by the step gets the descriptor chosen for this step.
                        addPathDepartureArrivalStops(c, step, ptStep.getLineColorToDisplay());
                        BitmapDescriptor bitmapDescriptor = MapBitmapDescriptorTools.getBitmapDescriptor(c, cacheDescriptor, colorMarkers, step);
                        for (Stop stop : ptStep.getSteps()) {
                            // skip stops with an unknown (zero) latitude or longitude
                            LatLng latLng = LocationExtKt.toModel(stop.getPosition());
                            if (latLng.latitude != 0d && latLng.longitude != 0d) {
                                pathFullPoints.add(MapTools.getMarkerItemFromStop(stop, bitmapDescriptor));
                                // A kept stop is counted in fullPoints as well, so a leg with 40
                                // decoded points and 5 valid stops adds 45 entries.
                                fullPoints.add(LocationExtKt.toModel(stop.getPosition()));
                            }
                        }

                        // Lines are grouped by line id and colour value, so two separate legs on
                        // the same line share one entry whose list holds the polylines of both
                        // legs.
                        String modeTc = ptStep.getLine().getId() + TC_KEY_SEPARATOR + ptStep.getLine().getColoururl();
                        if (pathsPointsTC.containsKey(modeTc)) {
                            // The stored list is extended in place; the put below stores the same
                            // reference again.
                            List<ParcelableArrayListLatLng> existingModeTCPoints = pathsPointsTC.get(modeTc);
                            existingModeTCPoints.addAll(points);
                            pathsPointsTC.put(modeTc, existingModeTCPoints);
                        } else {
                            pathsPointsTC.put(modeTc, points);
                        }

                        break;
                    case SCOOTER:
                    case E_BIKE:
                    case PBIKE:
                    case BIKE:
                    case KICKSCOOTER:
                        // Steps with section infos are drawn per section in extendedPathPoints
                        // instead of the bike bucket. points is then rebuilt by looking up each
                        // accumulated section info in extendedPathPoints, in list order, and infos
                        // with no entry are skipped.
                        if (step instanceof ExtendedInfoStep) {
                            if (((ExtendedInfoStep) step).getSectionInfos() != null) {
                                extendedPathSectionInfos.addAll(((ExtendedInfoStep) step).getSectionInfos());
                                extendedPathPoints.putAll(buildExtendedPointsForDraw(((ExtendedInfoStep) step)));

                                points = new ArrayList<>();
                                for (SectionInfo sectionInfo : extendedPathSectionInfos) {
                                    List<ParcelableArrayListLatLng> sectionPoints = extendedPathPoints.get(sectionInfo);
                                    if (sectionPoints != null) {
                                        points.addAll(sectionPoints);
                                    }
                                }
                            } else {
                                // An ExtendedInfoStep whose section infos are null falls back to
                                // the plain projection and the bike bucket.
                                points = buildPointsForDraw(step, step.getRouteProjection());
                                pathsPointsBike.addAll(points);
                            }
                        } else if (step instanceof FreeFloatingVehicleStep) {
                            // Free-floating vehicle steps also get a marker at the step's from
                            // stop, using the step's mode drawable unless a logo was set above.
                            if (icon == null) {
                                icon = BitmapDescriptorFactory.fromBitmap(ConvertersKt.toBitmap(ModesKt.getDrawableMap(step.getMode(), c)));
                            }
                            pathFullPoints.add(MapTools.getMarkerItemFromStop(step.getFrom(), icon));
                            points = buildPointsForDraw(step, step.getRouteProjection());
                            pathsPointsBike.addAll(points);
                        } else {
                            points = buildPointsForDraw(step, step.getRouteProjection());
                            pathsPointsBike.addAll(points);
                        }

                        for (ParcelableArrayListLatLng pts : points) {
                            fullPoints.addAll(pts);
                        }

                        break;
                    case CARRENTAL:
                    case PRIVATETAXI:
                    case VTC:
                    case CAR:
                        if (step instanceof CarStep) {
                            CarStep carStep = ((CarStep) step);

                            // The car is drawn per section only when at least one section info has
                            // a shape. For example, shapes null, null and a string give true,
                            // while all-null shapes fall back to the plain projection and the car
                            // bucket.
                            boolean sectionInfoWithShape = (carStep.getSectionInfos() != null && carStep.getSectionInfos().stream().anyMatch(item -> item.getShape() != null));

                            if (carStep.getSectionInfos() != null && sectionInfoWithShape) {
                                // Unlike the bike case, this replaces extendedPathSectionInfos
                                // with the step's own list, so the loop below walks only this car
                                // step's sections.
                                extendedPathSectionInfos = carStep.getSectionInfos();
                                extendedPathPoints.putAll(buildExtendedPointsForDraw(carStep));

                                points = new ArrayList<>();
                                for (SectionInfo sectionInfo : extendedPathSectionInfos) {
                                    List<ParcelableArrayListLatLng> sectionPoints = extendedPathPoints.get(sectionInfo);
                                    if (sectionPoints != null)
                                        points.addAll(sectionPoints);
                                }
                            } else {
                                points = buildPointsForDraw(step, step.getRouteProjection());
                                pathsPointsCar.addAll(points);
                            }

                        } else {
                            points = buildPointsForDraw(step, step.getRouteProjection());
                            pathsPointsCar.addAll(points);
                        }

                        for (ParcelableArrayListLatLng pts : points) {
                            fullPoints.addAll(pts);
                        }
                        break;
                    case RIDESHARING:
                        // Ridesharing legs are drawn together with the car lines.
                        points = buildPointsForDraw(step, step.getRouteProjection());
                        for (ParcelableArrayListLatLng pts : points) {
                            fullPoints.addAll(pts);
                        }
                        pathsPointsCar.addAll(points);
                        break;
                    case BIKESHARINGSTATION:
                        // Only a station marker is added, and the cast assumes the step is a
                        // BikeSharingStationStep.
                        BikeSharingStation bikeSharingStation = ((BikeSharingStationStep) step).getBikeSharingStation();
                        if (icon == null) {
                            icon = BitmapDescriptorFactory.fromBitmap(ConvertersKt.toBitmap(drawableMap));
                        }
                        pathFullPoints.add(MapTools.getMarkerItemFromBikeInfo(c, bikeSharingStation, icon));
                        break;
                    case GATE:
                        points = buildPointsForDraw(step, step.getRouteProjection());
                        for (ParcelableArrayListLatLng pts : points) {
                            fullPoints.addAll(pts);
                        }
                        pathsPointsFlight.addAll(points);
                        break;
                    case RIDESHARINGCHECKOUT:
                        // The marker needs a to stop and a mode drawable, and it is placed at
                        // getFrom().
                        if (step.getToStop() != null) {
                            if(drawableMap != null){
                                if (icon == null)
                                    icon = BitmapDescriptorFactory.fromBitmap(ConvertersKt.toBitmap(drawableMap));
                                pathFullPoints.add(MapTools.getMarkerItemFromStop(step.getFrom(), icon));
                            }
                        }
                        break;
                    case RIDESHARINGCHECKIN:
                        // The marker needs a from stop and a mode drawable, and it is placed at
                        // getFrom().
                        if (step.getFromStop() != null) {
                            if(drawableMap != null){
                            if (icon == null)
                                icon = BitmapDescriptorFactory.fromBitmap(ConvertersKt.toBitmap(drawableMap));
                            pathFullPoints.add(MapTools.getMarkerItemFromStop(step.getFrom(), icon));
                        }
                        }
                        break;
                    case FREEFLOATINGVEHICLEINFORMATION:
                        if (step.getFromStop() != null && step instanceof FreeFloatingVehicleInformationStep) {
                            // The icon comes from the vehicle's own mode, which fromEnum converts
                            // from its enum value, not from the step's mode.
                            Modes modeFromEnum = Modes.Companion.fromEnum(((FreeFloatingVehicleInformationStep) step).getFreeFloatingVehicleInformation().getMode());
                            if (icon == null)
                                icon = BitmapDescriptorFactory.fromBitmap(ConvertersKt.toBitmap(ModesKt.getDrawableMap(modeFromEnum, c)));
                            pathFullPoints.add(MapTools.getMarkerItemFromStop(step.getFrom(), icon));
                        }
                        break;
                    case TOD:
                        String[] directPath = step.getRouteProjection();

                        // A TOD step with no projection gets a straight two-point line from
                        // getDirectPath. When either stop is missing, that is an empty array and
                        // nothing is drawn unless the step is a PTStep.
                        if(directPath == null || directPath.length == 0) {
                            directPath = getDirectPath(step);
                        }
                        List<ParcelableArrayListLatLng> todPoints = buildPointsForDraw(step, directPath);

                        for (ParcelableArrayListLatLng pts : todPoints) {
                            fullPoints.addAll(pts);
                        }

                        // Starts from the design's TOD colour. A TODStep's line colour replaces it
                        // through parseColor, which is given that default as its fallback.
                        int tods_color = ContextCompat.getColor(c, com.calberio.design.R.color.mode_tod);
                        if(step instanceof TODStep){
                            TODStep todStep = ((TODStep) step);
                            tods_color = StringsKt.parseColor(todStep.getLine().getColoururl(), tods_color);
                        }

                        // Each TOD line becomes its own PolylineData that carries the colour, so
                        // TOD lines keep per-step colours, unlike the plain buckets.
                        for (ParcelableArrayListLatLng lineString : todPoints) {
                            PolylineData polylineData = new PolylineData(tods_color, lineString);
                            pathPointsTOD.add(polylineData);
                        }
                        break;
                }
            }
        }
        // The flag is set only here, so the early returns above leave the instance free to build
        // later.
        shapeLoaded = true;
        if (withDepartureArrivalMarkers) {
            // The start uses the first step's from stop. The whole last step is passed so that
            // addDepartureArrivalPoint can choose an airport as the end.
            addDepartureArrivalPoint(c, stepList.get(0).getFrom(), stepList.get(stepList.size() - 1));
        }
    }

    /**
     * Puts a marker at the step's from and to stops when they are non-null. Both use one coloured
     * marker bitmap that is 18 dp in size, converted to pixels. WALK mode steps are skipped.
     */
    private void addPathDepartureArrivalStops(Context c, Step step, int color) {
        if (c == null) return;

        if (step.getTransport() instanceof Transport.Mode && ((Transport.Mode) step.getTransport()).getMode() == Modes.WALK) {
            return;
        }

        BitmapDescriptor departureArrivalBitmap = BitmapDescriptorFactory.fromBitmap(
                MapTools.getColoredMarkerBitmap(c.getResources(), color, (int) Tools.convertDpToPixel(18f, c)));

        if (step.getFrom() != null) {
            pathFullPoints.add(MapTools.getMarkerItemFromStop(step.getFrom(), departureArrivalBitmap));
        }

        if (step.getTo() != null) {
            pathFullPoints.add(MapTools.getMarkerItemFromStop(step.getTo(), departureArrivalBitmap));
        }
    }

    /**
     * Adds the start and end markers from design drawables at the size of a dimension resource,
     * with zIndex 1 so they draw above markers with a lower zIndex. For an AirGateStep the end
     * marker uses the airport of its path source, and for other steps it uses the to stop.
     * fullPoints gets the start position at index 0 and the last step's to position at the end,
     * and each is skipped when null.
     */
    private void addDepartureArrivalPoint(final Context context, final Stop stopStart,
                                          final com.calberio.instantbase.model.trip.results.step.Step stepEnd) {

        int markerSize = Math.round(context.getResources().getDimension(R.dimen.map_startend_marker_size));

        // start
        pathFullPoints.add(MapTools.getMarkerItemFromStop(context, stopStart, com.calberio.design.R.drawable.ic_place_start_legacy, markerSize).zIndex(1f));

        // end
        Stop stopEnd = stepEnd instanceof AirGateStep
                ? ((AirGateStep) stepEnd).getPathSrc().getAirport()
                : stepEnd.getTo();

        pathFullPoints.add(MapTools.getMarkerItemFromStop(context, stopEnd, com.calberio.design.R.drawable.ic_place_end_legacy, markerSize).anchor(0.5f, 0.5f).zIndex(1f));

        if (stopStart != null) {
            // Inserting at index 0 shifts every point built from the steps up by one.
            fullPoints.add(0, LocationExtKt.toModel(stopStart.getPosition()));
        }

        if (stepEnd.getTo() != null) {
            fullPoints.add(LocationExtKt.toModel(stepEnd.getTo().getPosition()));
        }
    }

    /**
     * Decodes each encoded string into its own point list, so n strings give n lines. With no
     * strings, a PTStep yields one single-point list per stop, so 3 stops give 3 one-point lists,
     * and any other step yields an empty list.
     */
    private ArrayList<ParcelableArrayListLatLng> buildPointsForDraw(Step step, String[] pathsPoints) {
        ArrayList<ParcelableArrayListLatLng> points = new ArrayList<>();
        if (pathsPoints != null && pathsPoints.length > 0) {
            for (String encodedGeometry : pathsPoints) {
                ParcelableArrayListLatLng geoLineString = new ParcelableArrayListLatLng();
                geoLineString.addAll(MapTools.decode(encodedGeometry));
                points.add(geoLineString);
            }
        } else if (step instanceof PTStep) {
            PTStep ptStep = (PTStep) step;
            List<Stop> stops = ptStep.getSteps();
            for (Stop stop : stops) {
                ParcelableArrayListLatLng pts = new ParcelableArrayListLatLng();
                pts.add(LocationExtKt.toModel(stop.getPosition()));
                points.add(pts);
            }
        }
        return points;
    }

    /**
     * Maps each section info to the lines decoded from its one shape, keeping section order
     * through the LinkedHashMap. The caller must make sure getSectionInfos is non-null. Section
     * infos that compare equal share one key, and the later one's points win.
     */
    private LinkedHashMap<SectionInfo, List<ParcelableArrayListLatLng>> buildExtendedPointsForDraw(ExtendedInfoStep step) {
        LinkedHashMap<SectionInfo, List<ParcelableArrayListLatLng>> extendedPoints = new LinkedHashMap<>();
        for (SectionInfo sectionInfo : step.getSectionInfos()) {
            List<ParcelableArrayListLatLng> geoLineString = new ArrayList<>();
            geoLineString.addAll(buildPointsForDraw((Step) step, new String[]{sectionInfo.getShape()}));
            extendedPoints.put(sectionInfo, geoLineString);
        }
        return extendedPoints;
    }

    /**
     * Returns the live list in the order markers were added, with the start and end markers last
     * when buildShape was asked for them.
     */
    public List<MarkerOptions> getPathFullPoints() {
        return pathFullPoints;
    }

    /**
     * Every point of the trip in build order; containsLocation searches this list.
     */
    public ParcelableArrayListLatLng getFullPoints() {
        return fullPoints;
    }

    /**
     * Keys are a line id, TC_KEY_SEPARATOR and a colour value, and each value holds every line
     * drawn for that key.
     */
    public Map<String, List<ParcelableArrayListLatLng>> getPathsPointsTC() {
        return pathsPointsTC;
    }

    public LinkedHashMap<SectionInfo, List<ParcelableArrayListLatLng>> getExtendedPathPoints() {
        return extendedPathPoints;
    }

    public List<SectionInfo> getExtendedPathSectionInfos() {
        return extendedPathSectionInfos;
    }

    public List<ParcelableArrayListLatLng> getPathsPointsFlight() {
        return pathsPointsFlight;
    }

    public void setPathsPointsFlight(List<ParcelableArrayListLatLng> pathsPointsFlight) {
        this.pathsPointsFlight = pathsPointsFlight;
    }

    public List<ParcelableArrayListLatLng> getPathsPointsCar() {
        return pathsPointsCar;
    }

    public List<ParcelableArrayListLatLng> getPathsPointsWalk() {
        return pathsPointsWalk;
    }

    public void setPathsPointsWalk(List<ParcelableArrayListLatLng> pathsPointsWalk) {
        this.pathsPointsWalk = pathsPointsWalk;
    }

    public List<ParcelableArrayListLatLng> getPathsPointsExitDirection() {
        return pathsPointsExitDirection;
    }

    public List<ParcelableArrayListLatLng> getPathsPointsBike() {
        return pathsPointsBike;
    }

    public void setPathsPointsBike(List<ParcelableArrayListLatLng> pathsPointsBike) {
        this.pathsPointsBike = pathsPointsBike;
    }

    public void setPathsPointsCar(List<ParcelableArrayListLatLng> pathsPointsCar) {
        this.pathsPointsCar = pathsPointsCar;
    }

    /**
     * Returns the same list as getPathsPointsCar.
     */
    public List<ParcelableArrayListLatLng> getPathPointsCar() {
        return pathsPointsCar;
    }

    public List<PolylineData> getPathPointsTOD() {
        return pathPointsTOD;
    }

    public void setPathPointsTOD(List<PolylineData> pathPointsTOD) {
        this.pathPointsTOD = pathPointsTOD;
    }

    /**
     * True after a completed buildShape run, or after restoring from a Parcel written by a built
     * instance.
     */
    public boolean shapeLoadedFromJourney() {
        return shapeLoaded;
    }

    /**
     * Delegates to MapTools.containsLocation over fullPoints only, so markers and the per-mode
     * buckets play no part.
     */
    public boolean containsLocation(final LatLng location) {
        return MapTools.containsLocation(location, fullPoints);
    }

    /**
     * Empties each collection, or creates it if null, and clears the flag so buildShape runs
     * again. Most lists are cleared in place, so lists handed out by the getters empty too; the
     * section infos and walk obstacles are replaced with new lists.
     */
    public void reset() {
        if (pathFullPoints != null) {
            pathFullPoints.clear();
        } else {
            pathFullPoints = new ArrayList<>();
        }

        if (pathsPointsExitDirection != null) {
            pathsPointsExitDirection.clear();
        } else {
            pathsPointsExitDirection = new ArrayList<>();
        }

        if (fullPoints != null) {
            fullPoints.clear();
        } else {
            fullPoints = new ParcelableArrayListLatLng();
        }

        if (pathsPointsBike != null) {
            pathsPointsBike.clear();
        } else {
            pathsPointsBike = new ArrayList<>();
        }

        if (pathsPointsTC != null) {
            pathsPointsTC.clear();
        } else {
            pathsPointsTC = new HashMap<>();
        }
        if (pathsPointsWalk != null) {
            pathsPointsWalk.clear();
        } else {
            pathsPointsWalk = new ArrayList<>();
        }

        if (pathsPointsCar != null) {
            pathsPointsCar.clear();
        } else {
            pathsPointsCar = new ArrayList<>();
        }

        if (extendedPathPoints != null) {
            extendedPathPoints.clear();
        } else {
            extendedPathPoints = new LinkedHashMap<>();
        }
        // Assigning new lists here, rather than clearing, leaves lists from outside untouched,
        // such as a car step's section infos stored by buildShape or a list given to
        // setCustomWalkPathsObstacles.
        extendedPathSectionInfos = new ArrayList<>();
        customWalkPathsObstacles = new ArrayList<>();
        shapeLoaded = false;

        if (pathPointsTOD != null) {
            pathPointsTOD.clear();
        } else {
            pathPointsTOD = new ArrayList<>();
        }

    }

    /**
     * Builds one encoded polyline of two points, from the from stop's lat/lon to the to stop's,
     * after converting the list to the maps utility's LatLng type for PolyUtil.encode. With either
     * stop missing it returns an empty array.
     */
    private String[] getDirectPath(Step step){
        if(step.getFromStop() != null && step.getToStop() != null){
            LatLng itemFrom = new LatLng(step.getFromStop().getLat(), step.getFromStop().getLon());
            LatLng itemTo = new LatLng(step.getToStop().getLat(), step.getToStop().getLon());

            List<LatLng> latLngList = new ArrayList<>();
            latLngList.add(itemFrom);
            latLngList.add(itemTo);

            return new String[]{PolyUtil.encode(com.calberio.maps.google.ext.LocationExtKt.toGoogle(latLngList))};
        }

        return new String[]{};
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here defines the Parcel format. A new field must be written and read at
        // the same position in both this method and the Parcel constructor.
        parcel.writeList(pathFullPoints);
        parcel.writeList(pathsPointsFlight);
        parcel.writeList(pathsPointsWalk);
        parcel.writeList(pathsPointsCar);
        parcel.writeList(pathsPointsBike);
        parcel.writeMap(pathsPointsTC);
        parcel.writeMap(extendedPathPoints);
        parcel.writeList(extendedPathSectionInfos);
        parcel.writeList(fullPoints);
        parcel.writeList(pathsPointsExitDirection);
        parcel.writeInt(shapeLoaded ? 1 : 0);
        // Written after the flag, in the order the constructor reads them.
        parcel.writeList(pathPointsTOD);
        parcel.writeList(customWalkPathsObstacles);
    }

    /**
     * Android looks up this CREATOR field to rebuild instances through the private Parcel
     * constructor.
     */
    public static final Parcelable.Creator<TripShapeV2> CREATOR = new Parcelable.Creator<TripShapeV2>() {
        @Override
        public TripShapeV2 createFromParcel(Parcel parcel) {
            return new TripShapeV2(parcel);
        }

        @Override
        public TripShapeV2[] newArray(int i) {
            return new TripShapeV2[i];
        }
    };

    public List<WalkPathObstacle> getCustomWalkPathsObstacles() {
        return this.customWalkPathsObstacles;
    }

    public void setCustomWalkPathsObstacles(List<WalkPathObstacle> customWalkPathsObstacles) {
        this.customWalkPathsObstacles = customWalkPathsObstacles;
    }

    /**
     * Obstacles collected from WalkStep steps, in step order.
     */
    @SerializedName("customWalkPathsObstacles")
    private List<WalkPathObstacle> customWalkPathsObstacles = new ArrayList<>();

    /**
     * Markers for stops, stations, vehicles, via directions and the trip ends, in the order
     * buildShape adds them.
     */
    @SerializedName("pathFullPoints")
    private ArrayList<MarkerOptions> pathFullPoints = new ArrayList<>();

    /**
     * Public transport lines grouped by line key. Because this is a HashMap, the order of the keys
     * is not kept.
     */
    @SerializedName("pathsPointsTC")
    private HashMap<String, List<ParcelableArrayListLatLng>> pathsPointsTC = new HashMap<>();

    /**
     * Per-section lines of micromobility and car steps, kept in insertion order.
     */
    @SerializedName("extendedPathPoints")
    private LinkedHashMap<SectionInfo, List<ParcelableArrayListLatLng>> extendedPathPoints = new LinkedHashMap<>();

    /**
     * Section infos whose entries in extendedPathPoints are looked up to rebuild section lines.
     */
    @SerializedName("extendedPathSectionInfos")
    private List<SectionInfo> extendedPathSectionInfos = new ArrayList<>();

    @SerializedName("pathsPointsWalk")
    private List<ParcelableArrayListLatLng> pathsPointsWalk = new ArrayList<>();

    @SerializedName("pathsPointsExitDirection")
    private List<ParcelableArrayListLatLng> pathsPointsExitDirection;

    /**
     * Lines of bike, scooter and kick scooter steps drawn without sections, including
     * free-floating vehicle steps.
     */
    @SerializedName("pathsPointsBike")
    private List<ParcelableArrayListLatLng> pathsPointsBike;

    /**
     * Lines of car-like steps drawn without sections, plus ridesharing lines.
     */
    @SerializedName("pathsPointsCar")
    private List<ParcelableArrayListLatLng> pathsPointsCar;

    /**
     * Lines of GATE steps.
     */
    @SerializedName("pathsPointsFlight")
    private List<ParcelableArrayListLatLng> pathsPointsFlight;

    /**
     * TOD lines, each carrying its own colour.
     */
    @SerializedName("pathPointsTOD")
    private List<PolylineData> pathPointsTOD;

    /**
     * Every point from the build, with the start first and the end last when endpoint markers are
     * requested.
     */
    @SerializedName("fullPoints")
    private ParcelableArrayListLatLng fullPoints;

    /**
     * Set at the end of a completed buildShape and cleared by reset.
     */
    @SerializedName("shapeLoaded")
    private boolean shapeLoaded;

}
