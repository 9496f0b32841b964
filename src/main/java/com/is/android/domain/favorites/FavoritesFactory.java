/*
 * Converts between the app's network model objects (Line, StopArea, StopPoint, Place and its
 * subtypes) and the favorites domain types (ISLine, ISStopArea, ISStopPoint, ISPlace,
 * FavoriteScheduleCandidate), in both directions. Saving a favorite goes from Line or StopArea to
 * the IS types through getISLine, getISStopArea and getFavoriteSchedule. Reading a favorite back
 * goes through favoriteLineToLine and favoritePlaceToPoi, which accept either an already-live
 * model object or a stored IS object as the favorite's data. All methods are static and keep no
 * state, so they can be called in any order. Missing optional input is usually turned into empty
 * lists, null or NO_INFO and UNKNOWN values, while unrecognised enum names in some converters
 * raise IllegalArgumentException from valueOf.
 */
package com.is.android.domain.favorites;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calberio.homearoundme.widgets.favorites.R;
import com.calberio.instantbase.model.Destination;
import com.calberio.instantbase.model.Place;
import com.calberio.instantbase.model.SubNetwork;
import com.calberio.instantbase.model.event.Event;
import com.calberio.instantbase.model.line.Line;
import com.calberio.instantbase.model.line.LineMap;
import com.calberio.instantbase.model.line.LineMobilityfacility;
import com.calberio.instantbase.model.locations.BikeSharingStation;
import com.calberio.instantbase.model.locations.parks.Park;
import com.calberio.instantbase.model.locations.parks.ParkAndRide;
import com.calberio.instantbase.model.poi.POI;
import com.calberio.instantbase.model.ridesharing.RideSharingPark;
import com.calberio.instantbase.model.stop.StopArea;
import com.calberio.instantbase.model.stop.StopPoint;
import com.calberio.log.Timber;
import com.calberio.model.core.data.transport.Modes;
import com.is.android.Contents;
import com.is.android.domain.favorites.place.datasource.FavoriteDestination;
import com.is.android.domain.network.location.Flight;
import com.is.android.domain.network.location.SearchPlace;
import com.is.android.domain.network.location.carsharingstation.CarSharingStation;
import com.is.android.domain.network.location.stop.StopAreaExtensionsKt;
import com.is.android.favorites.domain.ISDestination;
import com.is.android.favorites.domain.ISDirection;
import com.is.android.favorites.domain.ISLine;
import com.is.android.favorites.domain.ISLineMap;
import com.is.android.favorites.domain.ISLineMobilityFacilities;
import com.is.android.favorites.domain.ISMode;
import com.is.android.favorites.domain.ISPlace;
import com.is.android.favorites.domain.ISStopArea;
import com.is.android.favorites.domain.ISStopPoint;
import com.is.android.favorites.domain.ISSubNetwork;
import com.is.android.favorites.domain.schedule.FavoriteScheduleCandidate;
import com.is.android.favorites.repository.local.db.entity.FavoritePlace;
import com.is.android.favorites.repository.local.db.entity.FavoriteType;
import com.is.android.favorites.repository.local.domain.IFavoriteLine;
import com.is.android.favorites.repository.local.domain.IFavoritePlace;
import com.is.android.tools.date.DateTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Static-only utility: nothing here holds fields, so each conversion depends only on its arguments
 * and on the stop area manager consulted in favoritePlaceToPoi.
 */
public class FavoritesFactory {

    /**
     * Private so the class cannot be instantiated; callers use the static methods.
     */
    private FavoritesFactory() {
        // empty
    }

    /**
     * Copies a live Line into a new ISLine for storage. The mode, mobility facilities, subnetwork
     * and file lists go through the helpers below, so a null subnetwork stays null and null or
     * empty file lists become empty lists. Destinations, maps, operator name and the X account
     * fields are not set here, so a Line converted to ISLine and back with toLine gets them only
     * if something else filled them on the ISLine.
     */
    public static ISLine getISLine(final Line line) {
        final ISLine isLine = new ISLine();
        isLine.setId(line.getId());
        isLine.setImageTimestamp(line.getImageTimestamp());
        isLine.setImageName(line.getImageName());
        isLine.setlName(line.getLname());
        isLine.setsName(line.getSname());
        // The ISLine colours are taken from the Line's url-named colour getters, while toLine
        // writes them back through setColor and setTextcolor.
        isLine.setColor(line.getColoururl());
        isLine.setTextColor(line.getTextcoloururl());
        isLine.setMode(getLineMode(line.getMode()));
        isLine.setMobilityFacilities(getISLineMobilityFacilities(line.getMobilityfacility()));
        isLine.setFavoriteModes(line.getFavoriteModes());
        isLine.setOperatorId(line.getOperatorid());
        isLine.setTtsName(line.getTtsName());
        isLine.setSubNetwork(toISSubnetwork(line.getSubNetwork()));
        isLine.setScheduleSearchMode(line.getSchedulesearchmode());
        isLine.setHasTwitter(line.getHasTwitter());
        isLine.setScheduleFiles(toISLineMapsList(line.getScheduleFiles()));
        isLine.setMapFiles(toISLineMapsList(line.getMapFiles()));

        return isLine;
    }

    /**
     * Maps a line's mode string to ISMode in two steps: Modes resolves the raw string, with null
     * meaning no match, then ISMode is looked up by that Modes value's mode name. Any failure
     * falls back to UNKNOWN. For example, a null or unrecognised string gives UNKNOWN, and so does
     * a Modes value whose name has no ISMode counterpart, because the IllegalArgumentException
     * from valueOf is caught.
     */
    private static ISMode getLineMode(String lineMode) {
        try {
            final Modes modeOfLine = Modes.Companion.fromEnumNullable(lineMode);
            if (modeOfLine != null) {
                return ISMode.valueOf(modeOfLine.getMode());
            }
        } catch (IllegalArgumentException ignore) {
        }
        return ISMode.UNKNOWN;
    }

    @NonNull
    private static ISLineMobilityFacilities getISLineMobilityFacilities(final LineMobilityfacility lineMobilityFacility) {
        final ISLineMobilityFacilities mobilityFacilities = new ISLineMobilityFacilities();
        if (lineMobilityFacility != null) {
            mobilityFacilities.setAudio(lineMobilityFacility.hasAudioInformation() ? ISLineMobilityFacilities.FacilityAvailability.AVAILABLE : ISLineMobilityFacilities.FacilityAvailability.NOT_AVAILABLE);
            mobilityFacilities.setVisual(lineMobilityFacility.hasVisualInformation() ? ISLineMobilityFacilities.FacilityAvailability.AVAILABLE : ISLineMobilityFacilities.FacilityAvailability.NOT_AVAILABLE);
            if (lineMobilityFacility.getSuitableforwheelchairs() != null) {
                // The wheelchair string must exactly match a FacilityAvailability constant name,
                // or valueOf throws IllegalArgumentException, which is not caught here.
                mobilityFacilities.setWheelchairs(ISLineMobilityFacilities.FacilityAvailability.valueOf(lineMobilityFacility.getSuitableforwheelchairs()));
            } else {
                mobilityFacilities.setWheelchairs(ISLineMobilityFacilities.FacilityAvailability.NO_INFO);
            }
        } else {
            mobilityFacilities.setAudio(ISLineMobilityFacilities.FacilityAvailability.NO_INFO);
            mobilityFacilities.setVisual(ISLineMobilityFacilities.FacilityAvailability.NO_INFO);
            mobilityFacilities.setWheelchairs(ISLineMobilityFacilities.FacilityAvailability.NO_INFO);
        }
        return mobilityFacilities;
    }

    /**
     * Null passes through as null, so ISLine.getSubNetwork can be null and toLine checks for it.
     * Only the id and name are copied.
     */
    private static ISSubNetwork toISSubnetwork(SubNetwork subNetwork) {
        if (subNetwork == null) {
            return null;
        }
        ISSubNetwork isSubNetwork = new ISSubNetwork();
        isSubNetwork.setId(subNetwork.getId());
        isSubNetwork.setName(subNetwork.getName());
        return isSubNetwork;
    }

    /**
     * Picks the drawable for a favorite place icon. HOME comes from the widgets module resources
     * and the others from the favorites module; any icon not listed gets the star. A null type
     * makes the enum switch throw NullPointerException.
     */
    public static int getDisplayIcon(final FavoritePlace.Icon type) {
        switch (type) {
            case HOME:
                return R.drawable.ic_fav_home;
            case WORK:
                return com.is.android.favorites.R.drawable.ic_fav_work;
            case POIJO:
                return com.is.android.favorites.R.drawable.ic_fav_poijo;
            default:
                return com.is.android.favorites.R.drawable.ic_fav_star;
        }
    }

    /**
     * Same mapping as getDisplayIcon except that POIJO has no case here, so on this home variant a
     * POIJO favorite shows the star icon instead of the POIJO icon.
     */
    public static int getHomeDisplayIcon(final FavoritePlace.Icon type) {
        switch (type) {
            case HOME:
                return R.drawable.ic_fav_home;
            case WORK:
                return com.is.android.favorites.R.drawable.ic_fav_work;
            default:
                return com.is.android.favorites.R.drawable.ic_fav_star;
        }
    }

    //Line <-> ISLine

    public static Line favoriteLineToLine(final IFavoriteLine favoriteLine) {
        // When the stored data is already a Line, that same instance is returned unchanged.
        // Otherwise the data is assumed to be an ISLine and the cast below fails for any other
        // type.
        if (favoriteLine.getData() instanceof Line) {
            return (Line) favoriteLine.getData();
        }

        // From here on the conversion is field for field the same as toLine, so a change to one
        // mapping needs the same change in the other.
        final ISLine isLine = (ISLine) favoriteLine.getData();

        final Line line = new Line();
        line.setId(isLine.getId());
        line.setImageTimestamp(isLine.getImageTimestamp());
        line.setImageName(isLine.getImageName());
        line.setOperatorid(isLine.getOperatorId());
        line.setTextcolor(isLine.getTextColor());
        line.setColor(isLine.getColor());
        line.setTtsName(isLine.getTtsName());
        line.setSname(isLine.getsName());
        line.setLname(isLine.getlName());
        line.setFavoriteModes(isLine.getFavoriteModes());
        line.setSchedulesearchmode(isLine.getScheduleSearchMode());
        // The Line mode is written only when the ISLine has one, so a null mode leaves the Line's
        // own default in place rather than storing null.
        if (isLine.getMode() != null) {
            line.setMode(isLine.getMode().name());
        }
        line.setDestinations(toDestinationsList(isLine.getDestinations()));
        line.setScheduleFiles(toLineMapsList(isLine.getScheduleFiles()));
        line.setMapFiles(toLineMapsList(isLine.getMapFiles()));
        line.setMaps(toLineMapsList(isLine.getMaps()));
        // Only the subnetwork's name is carried back; its id is dropped in this direction.
        if (isLine.getSubNetwork() != null) {
            line.setSubnetworkname(isLine.getSubNetwork().getName());
        }
        line.setOperatorname(isLine.getOperatorName());
        line.setHasTwitter(isLine.getHasTwitter());
        line.setXAccount(isLine.getXAccount());
        line.setXUrl(isLine.getXUrl());

        return line;
    }

    /**
     * Rebuilds a Line from an ISLine with the same mapping as favoriteLineToLine. The list fields
     * go through helpers that return empty lists for null input, so the resulting Line never gets
     * null destination or file lists from here.
     */
    public static Line toLine(final ISLine isLine) {
        final Line line = new Line();
        line.setId(isLine.getId());
        line.setImageTimestamp(isLine.getImageTimestamp());
        line.setImageName(isLine.getImageName());
        line.setOperatorid(isLine.getOperatorId());
        line.setTextcolor(isLine.getTextColor());
        line.setColor(isLine.getColor());
        line.setTtsName(isLine.getTtsName());
        line.setSname(isLine.getsName());
        line.setLname(isLine.getlName());
        line.setFavoriteModes(isLine.getFavoriteModes());
        line.setSchedulesearchmode(isLine.getScheduleSearchMode());
        if (isLine.getMode() != null) {
            line.setMode(isLine.getMode().name());
        }
        line.setDestinations(toDestinationsList(isLine.getDestinations()));
        line.setScheduleFiles(toLineMapsList(isLine.getScheduleFiles()));
        line.setMapFiles(toLineMapsList(isLine.getMapFiles()));
        line.setMaps(toLineMapsList(isLine.getMaps()));
        if (isLine.getSubNetwork() != null) {
            line.setSubnetworkname(isLine.getSubNetwork().getName());
        }
        line.setOperatorname(isLine.getOperatorName());
        line.setHasTwitter(isLine.getHasTwitter());
        line.setXAccount(isLine.getXAccount());
        line.setXUrl(isLine.getXUrl());

        return line;
    }

    /**
     * Null or empty input gives an immutable empty list, so callers must not add to the result in
     * that case. Each destination's display text is used for both display and name. Dir is the
     * ordinal of the direction value, so for example a direction declared second in its enum gives
     * dir 1, and reordering that enum would change the stored numbers.
     */
    @NonNull
    private static List<Destination> toDestinationsList(final List<ISDestination> isDestinations) {
        if (isDestinations != null && !isDestinations.isEmpty()) {
            final List<Destination> destinations = new ArrayList<>();
            for (ISDestination isDestination : isDestinations) {
                final Destination destination = new Destination();
                destination.setDisplay(isDestination.getDisplay());
                // A destination without a direction leaves dir at the Destination default.
                if (isDestination.getDirection() != null) {
                    destination.setDir(isDestination.getDirection().ordinal());
                }
                destination.setName(isDestination.getDisplay());
                destination.setId(isDestination.getId());
                destinations.add(destination);
            }
            return destinations;
        }
        return Collections.emptyList();
    }

    @NonNull
    private static List<LineMap> toLineMapsList(final List<ISLineMap> isScheduleFiles) {
        if (isScheduleFiles != null && !isScheduleFiles.isEmpty()) {
            final List<LineMap> maps = new ArrayList<>();
            for (final ISLineMap isLineMap : isScheduleFiles) {
                final LineMap lineMap = new LineMap();
                lineMap.setUrl(isLineMap.getUrl());
                lineMap.setName(isLineMap.getName());
                maps.add(lineMap);
            }
            return maps;
        }
        return Collections.emptyList();
    }

    @NonNull
    private static List<ISLineMap> toISLineMapsList(final List<LineMap> scheduleFiles) {
        if (scheduleFiles != null && !scheduleFiles.isEmpty()) {
            final List<ISLineMap> maps = new ArrayList<>();
            for (final LineMap lineMap : scheduleFiles) {
                final ISLineMap isLineMap = new ISLineMap();
                isLineMap.setUrl(lineMap.getUrl());
                isLineMap.setName(lineMap.getName());
                maps.add(isLineMap);
            }
            return maps;
        }
        return Collections.emptyList();
    }

    //Place <-> ISPlace

    @Nullable
    public static POI favoritePlaceToPoi(final IFavoritePlace favoritePlace) {
        // The POI type number is the favorite type's ordinal plus one, so a favorite whose type is
        // declared first gives 1 and the third gives 3. Any reordering of that enum shifts these
        // numbers.
        final int poiType = favoritePlace.getType().ordinal() + 1;

        POI poi;
        Place place = null;

        // With no data at all, place stays null and the method falls through to build a favorite
        // POI around a null place.
        if (favoritePlace.getData() != null) {
            // Live Place data is wrapped directly. The favorite flag is set, but the picto
            // drawable set at the end is skipped on this path.
            if (favoritePlace.getData() instanceof Place) {
                poi = new POI(poiType, (Place) favoritePlace.getData());
                poi.setFavorite(true);
                return poi;
            }
            final String placeId = favoritePlace.getId();
            final String placeName = favoritePlace.getLabel();
            final String placeAddress = favoritePlace.getAddressName();
            final String type = favoritePlace.getType().name();
            final Double placeLat;
            final Double placeLon;
            // Coordinates come from the ISPlace when the data is one; for any other data type they
            // come from the favorite's own position object.
            if (favoritePlace.getData() instanceof ISPlace) {
                placeLat = ((ISPlace) favoritePlace.getData()).getLat();
                placeLon = ((ISPlace) favoritePlace.getData()).getLon();
            } else {
                placeLat = favoritePlace.getPosition().getLatitude();
                placeLon = favoritePlace.getPosition().getLongitude();
            }
            final String placeCity = favoritePlace.getCity();
            final String placePostCode = favoritePlace.getPostCode();
            final List modes = favoritePlace.getModes();


            // Each branch creates the Place subtype matching the stored type. Pairs such as
            // RIDE_SHARING_PARK and RIDESHARINGPARK are spellings of the same kind and share a
            // branch. A type with no case leaves place null.
            switch (favoritePlace.getType()) {
                case RIDE_SHARING_PARK:
                case RIDESHARINGPARK:
                    place = new RideSharingPark();
                    place.setId(placeId);
                    place.setName(placeName);
                    place.setAddress(placeAddress);
                    place.setLat(placeLat);
                    place.setLon(placeLon);
                    place.setType(type);
                    place.setCity(placeCity);
                    break;
                case EVENT:
                    place = new Event();
                    place.setId(placeId);
                    place.setName(placeName);
                    place.setAddress(placeAddress);
                    place.setLat(placeLat);
                    place.setLon(placeLon);
                    place.setType(type);
                    place.setCity(placeCity);
                    break;
                case POINTOFSALE:
                case POIJO:
                case POINTOFINTEREST:
                case ADDRESS:
                case UNKNOWN:
                case MUNICIPALITY:
                case CITY:
                case SITE:
                case CARSHARING:
                    place = new Place();
                    // Plain places need an id. Without one, the problem is logged and null is
                    // returned instead of a POI, which is why the method is Nullable.
                    if (placeId == null) {
                        Timber.wtf("getFromIntent null from address\nname : " + placeName + " type" + type);
                        return null;
                    }
                    place.setId(placeId);
                    place.setLat(placeLat);
                    place.setLon(placeLon);
                    place.setName(placeName);
                    place.setAddress(placeAddress);
                    place.setCity(placeCity);
                    place.setType(type);
                    place.setPostCode(placePostCode);
                    break;
                case CAR_SHARING_STATION:
                    place = new CarSharingStation();
                    place.setId(placeId);
                    place.setName(placeName);
                    place.setAddress(placeAddress);
                    place.setLat(placeLat);
                    place.setLon(placeLon);
                    place.setType(type);
                    place.setCity(placeCity);
                    break;
                case PARK_AND_RIDE:
                case PARKANDRIDE:
                    place = new ParkAndRide();
                    place.setId(placeId);
                    place.setName(placeName);
                    place.setAddress(placeAddress);
                    place.setLat(placeLat);
                    place.setLon(placeLon);
                    place.setType(type);
                    place.setCity(placeCity);
                    break;
                case PARK:
                    place = new Park<>();
                    place.setId(placeId);
                    place.setName(placeName);
                    place.setAddress(placeAddress);
                    place.setLat(placeLat);
                    place.setLon(placeLon);
                    place.setType(type);
                    place.setCity(placeCity);
                    break;
                case BIKE_SHARING_STATION:
                    place = new BikeSharingStation();
                    place.setId(placeId);
                    place.setName(placeName);
                    place.setAddress(placeAddress);
                    place.setLat(placeLat);
                    place.setLon(placeLon);
                    place.setCity(placeCity);
                    place.setType(type);
                    break;
                // A flight favorite keeps no id, name or coordinates; it is rebuilt with the
                // current date and hour as its departure, so each call yields a departure at call
                // time.
                case FLIGHT:
                    final Flight flight = new Flight();
                    place = flight;
                    place.setIsFlight(true);
                    place.setType(type);
                    final Flight castPlace = (Flight) place;
                    flight.setDeparturedate(new Date().toString());
                    flight.setDeparturetime(DateTools.getHours(new Date()));
                    break;
                // External search results return immediately with their own POI. Unlike the other
                // branches, they are not flagged as favorite here and get no picto drawable. The
                // id also serves as the origin external id, and the name as the restricted name.
                case EXTERNAL_LOCATION:
                case EXTERNAL:
                    final SearchPlace searchPlace = new SearchPlace();
                    searchPlace.setId(placeId);
                    searchPlace.setName(placeName);
                    searchPlace.setAddress(placeAddress);
                    searchPlace.setRestrictedName(placeName);
                    searchPlace.setOriginExtId(placeId);
                    searchPlace.setType(type);
                    searchPlace.setLat(placeLat);
                    searchPlace.setLon(placeLon);
                    searchPlace.setCity(placeCity);
                    searchPlace.setPostCode(placePostCode);
                    searchPlace.setType(type);
                    searchPlace.setModes(modes);

                    return new POI(poiType, searchPlace);
                case STOP_AREA:
                case STOPAREA:
                    // The stop area manager is consulted first, so a live stop area from there is
                    // used as is and none of the stored fields are applied to it.
                    place = Contents.get().getStopAreaManager().getStopArea(placeId);
                    if (place == null) {
                        // The fallback assumes the data is an ISPlace. Its embedded stop area wins
                        // when present, otherwise the favorite's own label, coordinates and city
                        // are used; in both cases the address and type come from the favorite.
                        final ISStopArea isStopArea = ((ISPlace) favoritePlace.getData()).getStopArea();
                        place = new StopArea();
                        if (isStopArea != null) {
                            place.setId(placeId);
                            place.setName(isStopArea.getName());
                            place.setLat(isStopArea.getLat());
                            place.setLon(isStopArea.getLon());
                            place.setCity(isStopArea.getCity());
                            place.setPostCode(isStopArea.getPostalCode());
                        } else {
                            place.setId(placeId);
                            place.setName(placeName);
                            place.setLat(placeLat);
                            place.setLon(placeLon);
                            place.setCity(placeCity);
                            place.setPostCode(placePostCode);
                        }
                        place.setAddress(placeAddress);
                        place.setType(type);
                    }

                    break;
            }
        }
        // The common exit for the branches that break, including a null place from the cases
        // above. The picto stored on the favorite is resolved to a drawable resource.
        poi = new POI(poiType, place);
        poi.setFavorite(true);
        poi.setDrawableIdRes(FavoriteDestination.getRealIconId(favoritePlace.getPicto()));

        return poi;
    }

    @Nullable
    public static FavoriteType getFavoriteType(final String lineFavoriteMode) {
        switch (lineFavoriteMode) {
            case "LINETIME":
                return FavoriteType.LINE_STOPAREA;
            case "DIRECT":
                return FavoriteType.LINE_STOPAREA_TO_STOPAREA;
            case "LINEDISPLAY":
                return FavoriteType.LINE_STOPAREA_DISPLAY;
            case "LINEDIRECTION":
                return FavoriteType.LINE_STOPAREA_DIRECTION;
            default:
                return FavoriteType.valueOf(lineFavoriteMode);
        }
    }

    @Nullable
    static ISStopArea getISStopArea(@Nullable final StopArea stopArea) {
        if (stopArea == null) return null;
        final ISStopArea result = new ISStopArea();
        result.setId(stopArea.getId());
        result.setName(stopArea.getName());
        result.setExtId1(stopArea.getExtId());
        result.setModes(stopArea.getRawModes());
        result.setLat(stopArea.getLat());
        result.setLon(stopArea.getLon());
        result.setCity(stopArea.getCity());
        result.setExistingElevator(stopArea.getExistingElevator());

        if (stopArea.hasLines()) {
            final List<ISLine> isLines = new ArrayList<>();
            for (Line line : StopAreaExtensionsKt.getLinesObject(stopArea)) {
                isLines.add(getISLine(line));
            }

            result.setLines(isLines);
        }

        return result;
    }

    @Nullable
    static ISStopPoint getISStopPoint(@Nullable StopPoint stopPoint, @NonNull final Context context) {
        if (stopPoint == null) return null;
        final ISStopPoint result = new ISStopPoint();
        result.setId(stopPoint.getId());
        result.setName(stopPoint.getName());
        result.setExtId1(stopPoint.getExtId());
        result.setModes(stopPoint.getModes());
        if (stopPoint.getStopArea() != null) {
            result.setAudioInformation(StopAreaExtensionsKt.getInfoWindowText(stopPoint.getStopArea(), context));
            result.setStopArea(getISStopArea(stopPoint.getStopArea()));
        }
        result.setCity(stopPoint.getCity());
        result.setLat(stopPoint.getLat());
        result.setLon(stopPoint.getLon());
        result.setWheelchairBoarding(stopPoint.getWheelchairboarding());
        result.setExistingElevator(stopPoint.getExistingElevator());
        return result;
    }

    /**
     * Scans FavoriteType constants in declaration order and keeps the first whose name the line's
     * favorite modes contain. If the modes hold both LINE_STOPAREA_DIRECTION and LINE_STOPAREA,
     * whichever is declared earlier wins. Null modes, or no match, give LINE_STOPAREA.
     */
    static FavoriteType getFavoriteType(@NonNull final Line line) {
        FavoriteType type = FavoriteType.LINE_STOPAREA;
        final FavoriteType[] values = FavoriteType.values();
        for (final FavoriteType t : values) {
            if (line.getFavoriteModes() != null && line.getFavoriteModes().contains(t.name())) {
                type = t;
                break;
            }
        }
        return type;
    }

    /**
     * The favourite schedule of [line] at [stopArea] towards the destination [destinationName]
     * (direction [directionType], an ISDirection.Type name, when known), not saved yet (no
     * favourite id); its type is the line's favourite mode.
     */
    @NonNull
    public static FavoriteScheduleCandidate getFavoriteSchedule(@NonNull final Line line, @Nullable final StopArea stopArea,
                                                                @Nullable final String directionType, @Nullable final String destinationName) {
        // The candidate's type is fixed at construction from the line's favorite modes; the line
        // and stop area are converted to their IS forms, and a null stop area stays null.
        final FavoriteScheduleCandidate favoriteSchedule = new FavoriteScheduleCandidate(getFavoriteType(line));
        favoriteSchedule.setLine(getISLine(line));
        favoriteSchedule.setStopArea(getISStopArea(stopArea));
        favoriteSchedule.setDestinationName(destinationName);
        // The direction is set only when directionType exactly matches an ISDirection.Type name. A
        // null or unknown value leaves no direction, and the direction's name reuses the
        // destination name.
        for (final ISDirection.Type type : ISDirection.Type.values()) {
            if (type.name().equals(directionType)) {
                final ISDirection direction = new ISDirection();
                direction.setType(type);
                direction.setName(destinationName);
                favoriteSchedule.setDirection(direction);
            }
        }
        return favoriteSchedule;
    }

    @NonNull
    public static List<ISMode> toISModes(List<Modes> modes) {
        if (modes != null && !modes.isEmpty()) {
            final List<ISMode> list = new ArrayList<>();
            for (final Modes m : modes) {
                list.add(ISMode.valueOf(m.getMode()));
            }
            return list;
        }
        return Collections.emptyList();
    }

    @NonNull
    public static List<Modes> toModes(List<ISMode> favoriteModes) {
        if (favoriteModes != null && !favoriteModes.isEmpty()) {
            final List<Modes> list = new ArrayList<>();
            for (final ISMode m : favoriteModes) {
                list.add(Modes.valueOf(m.name()));
            }
            return list;
        }
        return Collections.emptyList();
    }
}
