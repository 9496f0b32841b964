/*
 * Builds the JSON body of a journey search request. A caller fills a Builder, either setting
 * values one by one or seeding them from a TripParameter, and build() copies every builder field
 * into a request object that has no setters. toJson() then serializes that object through the
 * shared Jackson mapper. The walk, bike, car, car-rental, park, ridesharing and debug settings
 * each use the same builder-then-copy pattern and appear as nested objects. Dates become
 * minute-precision UTC strings through the static helpers at the end, and valid() checks only that
 * both endpoints carry a non-empty id.
 */
package com.is.android.data.remote.request.journey;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calberio.instantbase.model.line.Line;
import com.calberio.instantbase.model.locations.PlaceTools;
import com.calberio.instantbase.model.mapper.JsonMapper;
import com.calberio.instantbase.model.trip.TripParameter;
import com.calberio.model.core.data.transport.Modes;
import com.is.android.domain.ridesharing.RideSharingMatchingDates;
import com.is.android.domain.ridesharing.RideSharingSearchMode;
import com.is.android.domain.trip.TripParameterExtensionsKt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * With NON_EMPTY, Jackson leaves out null values, empty strings and empty collections. A date
 * never set, the empty string returned for a null Date, or a list that was never created therefore
 * produces no key at all rather than null.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class JourneysParametersRequest {

    @Expose
    @SerializedName("from")
    private JourneyFromTo from;

    @Expose
    @SerializedName("to")
    private JourneyFromTo to;

    /**
     * Stays null unless via() is called on the builder, so an unused list is omitted instead of
     * being sent as an empty array.
     */
    @Expose
    @SerializedName("via")
    private ArrayList<JourneyFromTo> via;

    @Expose
    @SerializedName("evictLines")
    private ArrayList<EvictLine> evictLines;

    @Expose
    @SerializedName("evictPoints")
    private ArrayList<JourneyFromTo> evictPoints;

    /**
     * Holds an already formatted string, either from formatDateIso8601 or passed through verbatim
     * by departureDateTime(String); the string is not checked here.
     */
    @Expose
    @SerializedName("departureDateTime")
    private String departureDateTime;

    @Expose
    @SerializedName("arrivalDateTime")
    private String arrivalDateTime;

    /**
     * Mode strings in insertion order, duplicates kept; filled from the builder's list, which
     * starts empty, so with no mode added the key is dropped by NON_EMPTY.
     */
    @Expose
    @SerializedName("modes")
    private List<String> modes;

    @Expose
    @SerializedName("language")
    private String language;

    @Expose
    @SerializedName("maxResults")
    private Integer maxResults;

    @Expose
    @SerializedName("criterion")
    private String criterion;

    @Expose
    @SerializedName("displayFacilities")
    private boolean displayFacilities;

    @Expose
    @SerializedName("accessible")
    private boolean accessible;

    @JsonProperty("useScholarLines")
    @Expose
    @SerializedName("useScholarLines")
    private boolean useSchool;

    @Expose
    @SerializedName("walk")
    private WalkParameters walk;

    @Expose
    @SerializedName("bike")
    private BikeParameters bike;

    @SerializedName("car")
    private CarParameters car;

    @SerializedName("carRental")
    private CarRentalParameters carRental;

    @SerializedName("park")
    private ParkParameters park;

    @SerializedName("ridesharing")
    private RidesharingParameters ridesharing;

    @Expose
    @SerializedName("debug")
    private Debug debug;

    /**
     * Set from algorithmName(String) and sent as given; the CSA_ALGO and RAPTOR_ALGO constants
     * below are the named choices.
     */
    @SerializedName("algorithmName")
    private String algorithmName;

    /**
     * Copies references, not contents: the via, evictLines, evictPoints and modes lists are shared
     * with the builder, so calling the builder again after build() changes this request too.
     */
    public JourneysParametersRequest(Builder builder) {
        this.from = builder.from;
        this.to = builder.to;
        this.via = builder.via;
        this.evictLines = builder.evictLines;
        this.evictPoints = builder.evictPoints;
        this.departureDateTime = builder.departureDateTime;
        this.arrivalDateTime = builder.arrivalDateTime;
        this.modes = builder.modes;
        this.language = builder.language;
        this.maxResults = builder.maxResults;
        this.criterion = builder.criterion;
        this.displayFacilities = builder.displayFacilities;
        this.accessible = builder.accessible;
        this.useSchool = builder.useSchool;
        this.walk = builder.walk;
        this.bike = builder.bike;
        this.car = builder.car;
        this.carRental = builder.carRental;
        this.park = builder.park;
        this.ridesharing = builder.ridesharing;
        this.debug = builder.debug;
        this.algorithmName = builder.algorithmName;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so an endpoint built from a null id fails here.
     * Nothing else, including dates or modes, is checked.
     */
    public boolean valid() {
        return (from != null && (!TextUtils.isEmpty(from.id)) && (to != null) && (!TextUtils.isEmpty(to.id)));
    }

    /**
     * Any JsonProcessingException is swallowed and an empty string is returned, so callers must
     * treat "" as a failed serialization rather than an empty body.
     */
    public String toJson() {
        String json = "";
        try {
            json = JsonMapper.INSTANCE.mapper().writeValueAsString(this);
        } catch (JsonProcessingException e) {
            json = "";
        }
        return json;
    }

    /**
     * Setters return this for chaining and none validate their input; later calls overwrite
     * earlier ones, so a value set after tripParameter() replaces the one that method chose.
     */
    public static class Builder {

        private JourneyFromTo from;
        private JourneyFromTo to;
        private ArrayList<JourneyFromTo> via;
        private ArrayList<EvictLine> evictLines;
        private ArrayList<JourneyFromTo> evictPoints;
        private String departureDateTime;
        private String arrivalDateTime;
        /**
         * Created eagerly, unlike via, evictLines and evictPoints, so mode(), modeString() and
         * modes() can append without a null check.
         */
        private List<String> modes = new ArrayList<>();
        private String language;
        private Integer maxResults;
        private String criterion;
        private boolean displayFacilities;
        private boolean accessible;
        private boolean useSchool;
        private WalkParameters walk;
        private BikeParameters bike;
        private CarParameters car;
        private CarRentalParameters carRental;
        private ParkParameters park;
        private RidesharingParameters ridesharing;
        private Debug debug;
        private String algorithmName;

        /**
         * Seeds the endpoints, both dates, language, accessibility, criterion, school lines, walk
         * and bike speed and the multimodal debug flag from one TripParameter. It leaves modes,
         * via, evictions, car, park, ridesharing and the algorithm untouched. It sets both
         * departure and arrival; whichever the extensions return as null becomes "" and is then
         * omitted.
         */
        public Builder tripParameter(Context context, TripParameter tripParameter) {
            from(PlaceTools.getIdPlaceForWS(context, tripParameter.getFrom()));
            to(PlaceTools.getIdPlaceForWS(context, tripParameter.getTo()));
            departureDate(TripParameterExtensionsKt.getDepartureTime(tripParameter));
            arrivalDate(TripParameterExtensionsKt.getArrivalTime(tripParameter));
            // Locale.toString gives the language_COUNTRY form, such as fr_FR, or only the language
            // when no country is set.
            language(Locale.getDefault().toString());
            displayFacilities(true);
            // Replaces any Debug set earlier with one that carries only the multimodal flag.
            debug(tripParameter);
            accessible(tripParameter.getOptionWheelchairBoarding());
            criterion(tripParameter.getCriteria());
            useSchool(tripParameter.isUseSchool());
            // Bike sharing stations are not set here, so they stay null and are left out of the
            // JSON.
            walk(new WalkParameters.Builder().speed(tripParameter.getOptionWalkSpeed()).build());
            bike(new BikeParameters.Builder().speed(tripParameter.getOptionBikeSpeed()).build());
            return this;
        }

        public Builder from(JourneyFromTo from) {
            this.from = from;
            return this;
        }

        /**
         * Wraps a bare id; a null id is accepted here and only caught later by valid().
         */
        public Builder from(String fromId) {
            this.from = new JourneyFromTo(fromId);
            return this;
        }

        public Builder to(JourneyFromTo to) {
            this.to = to;
            return this;
        }

        public Builder to(String toId) {
            this.to = new JourneyFromTo(toId);
            return this;
        }

        /**
         * Appends, so repeated calls build an ordered list of waypoints; duplicates are kept.
         */
        public Builder via(JourneyFromTo via) {
            if (this.via == null) {
                this.via = new ArrayList<>();
            }
            this.via.add(via);
            return this;
        }

        public Builder via(String viaId) {
            return via(new JourneyFromTo(viaId));
        }

        /**
         * Copies the line's id, short name and mode into a standalone EvictLine. The line must be
         * non-null, because its getters are called directly.
         */
        public Builder evictLine(Line line) {
            if (evictLines == null) {
                evictLines = new ArrayList<>();
            }
            this.evictLines.add(new EvictLine(line.getId(), line.getSname(), line.getMode()));
            return this;
        }

        /**
         * Like via(), creates the list on first use and keeps every id added, including repeats.
         */
        public Builder evictPoint(String pointExtId) {
            if (evictPoints == null) {
                evictPoints = new ArrayList<>();
            }
            evictPoints.add(new JourneyFromTo(pointExtId));
            return this;
        }

        /**
         * A null date formats to "", which NON_EMPTY then drops from the output.
         */
        public Builder departureDate(Date departureDate) {
            this.departureDateTime = formatDateIso8601(departureDate);
            return this;
        }

        /**
         * Takes a preformatted value as is, bypassing the UTC formatting used by
         * departureDate(Date).
         */
        public Builder departureDateTime(String departureDateTime) {
            this.departureDateTime = departureDateTime;
            return this;
        }

        public Builder arrivalDate(Date arrivalDate) {
            this.arrivalDateTime = formatDateIso8601(arrivalDate);
            return this;
        }

        public Builder arrivalDateTime(String arrivalDateTime) {
            this.arrivalDateTime = arrivalDateTime;
            return this;
        }

        /**
         * Stores the mode's string form, not the enum, so the JSON carries plain strings.
         */
        public Builder mode(Modes mode) {
            this.modes.add(mode.getMode());
            return this;
        }

        public Builder modeString(String mode) {
            this.modes.add(mode);
            return this;
        }

        /**
         * A null list is ignored; each element's string form is appended after any modes already
         * added, so earlier calls are not cleared.
         */
        public Builder modes(List<Modes> modes) {
            if (modes != null) {
                for (Modes modes1 : modes) {
                    this.modes.add(modes1.getMode());
                }
            }
            return this;
        }

        public Builder language(String language) {
            this.language = language;
            return this;
        }

        public Builder maxResults(Integer maxResults) {
            this.maxResults = maxResults;
            return this;
        }

        public Builder criterion(String criterion) {
            this.criterion = criterion;
            return this;
        }

        public Builder displayFacilities(boolean displayFacilities) {
            this.displayFacilities = displayFacilities;
            return this;
        }

        public Builder accessible(boolean accessible) {
            this.accessible = accessible;
            return this;
        }

        public Builder useSchool(boolean useSchool) {
            this.useSchool = useSchool;
            return this;
        }

        public Builder walk(WalkParameters walk) {
            this.walk = walk;
            return this;
        }

        public Builder bike(BikeParameters bike) {
            this.bike = bike;
            return this;
        }

        /**
         * Builds bike settings with optional sharing stations; passing null for a station leaves
         * it out through the NON_NULL rule on those fields.
         */
        public Builder bike(int speed, JourneyFromTo fromBikeSharingStation, JourneyFromTo toBikeSharingStation) {
            BikeParameters.Builder builder = new BikeParameters.Builder();
            builder.speed(speed);
            builder.fromBikeSharingStation(fromBikeSharingStation);
            builder.toBikeSharingStation(toBikeSharingStation);
            this.bike = builder.build();
            return this;
        }

        public Builder car(CarParameters car) {
            this.car = car;
            return this;
        }

        public Builder carRental(CarRentalParameters carRental) {
            this.carRental = carRental;
            return this;
        }

        /**
         * Only the park point is set; leaveCarAtPark keeps its default false.
         */
        public Builder park(JourneyFromTo fromPark) {
            ParkParameters.Builder builder = new ParkParameters.Builder();
            builder.park(fromPark);
            this.park = builder.build();
            return this;
        }

        public Builder park(ParkParameters park) {
            this.park = park;
            return this;
        }

        /**
         * rssearchmode must be non-null, because its toString() result is stored as the search
         * mode string. A null matchingDates is allowed and omitted through NON_NULL.
         */
        public Builder ridesharing(String type, RideSharingMatchingDates matchingDates, RideSharingSearchMode rssearchmode) {
            RidesharingParameters.Builder builder = new RidesharingParameters.Builder();

            builder.type(type);
            builder.matchingDates(matchingDates);
            builder.searchMode(rssearchmode.toString());
            this.ridesharing = builder.build();
            return this;
        }

        public Builder debug(Debug debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Overwrites any Debug passed to debug(Debug): enabled, the penalties and the matching
         * threshold all fall back to false or 0.
         */
        public Builder debug(TripParameter tripParameter) {
            Debug.Builder builder = new Debug.Builder();
            builder.multimodal(TripParameterExtensionsKt.isMultimodalSearch(tripParameter));
            this.debug = builder.build();
            return this;
        }

        public Builder algorithmName(String algo) {
            this.algorithmName = algo;
            return this;
        }

        /**
         * Can be called more than once; each request shares this builder's lists, as noted on the
         * constructor.
         */
        public JourneysParametersRequest build() {
            return new JourneysParametersRequest(this);
        }
    }

    /**
     * Serializes as an object with a single id field; it has no getters, so its output relies on
     * the mapper seeing private fields.
     */
    public static class JourneyFromTo {

        private String id;

        public JourneyFromTo(String id) {
            this.id = id;
        }
    }

    /**
     * The field is named sName while the constructor parameter is sname, so the JSON key follows
     * the field's casing.
     */
    public static class EvictLine {

        private String id;
        private String sName;
        private String mode;

        public EvictLine(String id, String sname, String mode) {
            this.id = id;
            this.sName = sname;
            this.mode = mode;
        }
    }

    /**
     * Only speed is sent; its unit is whatever tripParameter's getOptionWalkSpeed supplies.
     */
    private static class WalkParameters {

        private int speed;

        public WalkParameters(Builder builder) {
            this.speed = builder.speed;
        }

        private static class Builder {
            private int speed;

            public Builder speed(int speed) {
                this.speed = speed;
                return this;
            }

            public WalkParameters build() {
                return new WalkParameters(this);
            }

        }

    }

    /**
     * Speed is a primitive and always present, while the two station references are optional.
     */
    private static class BikeParameters {

        private int speed;
        /**
         * NON_NULL here, together with the class-wide NON_EMPTY, means a missing station yields no
         * key.
         */
        @JsonInclude(JsonInclude.Include.NON_NULL)
        private JourneyFromTo fromBikeSharingStation;
        @JsonInclude(JsonInclude.Include.NON_NULL)
        private JourneyFromTo toBikeSharingStation;

        public BikeParameters(Builder builder) {
            this.fromBikeSharingStation = builder.fromBikeSharingStation;
            this.toBikeSharingStation = builder.toBikeSharingStation;
            this.speed = builder.speed;
        }

        private static class Builder {
            private int speed;
            private JourneyFromTo fromBikeSharingStation;
            private JourneyFromTo toBikeSharingStation;

            public Builder speed(int speed) {
                this.speed = speed;
                return this;
            }

            public Builder fromBikeSharingStation(JourneyFromTo fromBikeSharingStation) {
                this.fromBikeSharingStation = fromBikeSharingStation;
                return this;
            }

            public Builder toBikeSharingStation(JourneyFromTo toBikeSharingStation) {
                this.toBikeSharingStation = toBikeSharingStation;
                return this;
            }

            public BikeParameters build() {
                return new BikeParameters(this);
            }
        }

    }

    /**
     * All four flags default to false when not set on the nested builder.
     */
    private static class CarParameters {

        private boolean enableRoadTraffic;
        private boolean avoidTolls;
        private boolean getTollCost;
        private boolean getRoadSegments;

        private CarParameters(Builder builder) {
            this.enableRoadTraffic = builder.enableRoadTraffic;
            this.avoidTolls = builder.avoidTolls;
            this.getTollCost = builder.getTollCost;
            this.getRoadSegments = builder.getRoadSegments;
        }

        private static class Builder {
            private boolean enableRoadTraffic;
            private boolean avoidTolls;
            private boolean getTollCost;
            private boolean getRoadSegments;

            public Builder enableRoadTraffic(boolean enableRoadTraffic) {
                this.enableRoadTraffic = enableRoadTraffic;
                return this;
            }

            public Builder avoidTolls(boolean avoidTolls) {
                this.avoidTolls = avoidTolls;
                return this;
            }

            public Builder getTollCost(boolean getTollCost) {
                this.getTollCost = getTollCost;
                return this;
            }

            public Builder getRoadSegments(boolean getRoadSegments) {
                this.getRoadSegments = getRoadSegments;
                return this;
            }

            public CarParameters build() {
                return new CarParameters(this);
            }
        }

    }

    /**
     * distance defaults to 0 and the strings to null; the return date strings are stored without
     * formatting.
     */
    private static class CarRentalParameters {

        private int distance;
        private String vehicle;
        private String category;
        private String returnDepartureDateTime;
        private String returnArrivalDateTime;

        public CarRentalParameters(Builder builder) {
            this.distance = builder.distance;
            this.vehicle = builder.vehicle;
            this.category = builder.category;
            this.returnDepartureDateTime = builder.returnDepartureDateTime;
            this.returnArrivalDateTime = builder.returnArrivalDateTime;
        }

        private static class Builder {
            private int distance;
            private String vehicle;
            private String category;
            private String returnDepartureDateTime;
            private String returnArrivalDateTime;

            public Builder distance(int distance) {
                this.distance = distance;
                return this;
            }

            public Builder vehicle(String vehicle) {
                this.vehicle = vehicle;
                return this;
            }

            public Builder category(String category) {
                this.category = category;
                return this;
            }

            public Builder returnDepartureDateTime(String returnDepartureDateTime) {
                this.returnDepartureDateTime = returnDepartureDateTime;
                return this;
            }

            public Builder returnArrivalDateTime(String returnArrivalDateTime) {
                this.returnArrivalDateTime = returnArrivalDateTime;
                return this;
            }

            public CarRentalParameters build() {
                return new CarRentalParameters(this);
            }
        }

    }

    /**
     * Set through Builder.park(JourneyFromTo), which sets only the park point, or
     * park(ParkParameters), which passes a whole object.
     */
    private static class ParkParameters {

        private boolean leaveCarAtPark;
        private JourneyFromTo park;

        public ParkParameters(Builder builder) {
            this.leaveCarAtPark = builder.leaveCarAtPark;
            this.park = builder.park;
        }

        private static class Builder {
            private boolean leaveCarAtPark;
            private JourneyFromTo park;

            public Builder leaveCarAtPark(boolean leaveCarAtPark) {
                this.leaveCarAtPark = leaveCarAtPark;
                return this;
            }

            public Builder park(JourneyFromTo park) {
                this.park = park;
                return this;
            }

            public ParkParameters build() {
                return new ParkParameters(this);
            }
        }

    }

    /**
     * searchMode holds the toString() form of a RideSharingSearchMode, as set by the outer
     * builder.
     */
    private static class RidesharingParameters {

        private String searchMode;
        private String type;
        /**
         * Lets a ridesharing request go out without matching dates.
         */
        @JsonInclude(JsonInclude.Include.NON_NULL)
        private RideSharingMatchingDates matchingDates;

        public RidesharingParameters(Builder builder) {
            this.searchMode = builder.searchMode;
            this.type = builder.type;
            this.matchingDates = builder.matchingDates;
        }

        private static class Builder {
            private String searchMode;
            private String type;
            private RideSharingMatchingDates matchingDates;

            public Builder searchMode(String searchMode) {
                this.searchMode = searchMode;
                return this;
            }

            public Builder matchingDates(RideSharingMatchingDates matchingDates) {
                this.matchingDates = matchingDates;
                return this;
            }

            public Builder type(String type) {
                this.type = type;
                return this;
            }

            public RidesharingParameters build() {
                return new RidesharingParameters(this);
            }
        }

    }

    /**
     * Tuning values for the route search. The outer builder's debug(TripParameter) fills only
     * multimodal, so the ints go out as 0 unless debug(Debug) supplies a full object.
     */
    private static class Debug {

        private boolean enabled;
        private int penaltyWait;
        private int penaltyChange;
        private int penaltyWalk;
        private int penaltyWalkTime;
        private int matchingThreshold;
        private boolean multimodal;

        public Debug(Builder builder) {
            this.enabled = builder.enabled;
            this.penaltyWait = builder.penaltyWait;
            this.penaltyChange = builder.penaltyChange;
            this.penaltyWalk = builder.penaltyWalk;
            this.penaltyWalkTime = builder.penaltyWalkTime;
            this.matchingThreshold = builder.matchingThreshold;
            this.multimodal = builder.multimodal;
        }

        private static class Builder {
            private boolean enabled;
            private int penaltyWait;
            private int penaltyChange;
            private int penaltyWalk;
            private int penaltyWalkTime;
            private int matchingThreshold;
            private boolean multimodal;

            public Builder enabled(boolean enabled) {
                this.enabled = enabled;
                return this;
            }

            public Builder penaltyWait(int penaltyWait) {
                this.penaltyWait = penaltyWait;
                return this;
            }

            public Builder penaltyChange(int penaltyChange) {
                this.penaltyChange = penaltyChange;
                return this;
            }

            public Builder penaltyWalk(int penaltyWalk) {
                this.penaltyWalk = penaltyWalk;
                return this;
            }

            public Builder penaltyWalkTime(int penaltyWalkTime) {
                this.penaltyWalkTime = penaltyWalkTime;
                return this;
            }

            public Builder matchingThreshold(int matchingThreshold) {
                this.matchingThreshold = matchingThreshold;
                return this;
            }

            public Builder multimodal(boolean multimodal) {
                this.multimodal = multimodal;
                return this;
            }

            public Debug build() {
                return new Debug(this);
            }
        }

    }

    /**
     * SOURCE retention means this annotation is discarded at compile time; it only marks, in
     * source, which string constants belong together.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ISAlgorithms {
    }

    public static final String DEFAULT_ALGO = "";
    /**
     * The named algorithm values passed to algorithmName.
     */
    public static final String CSA_ALGO = "CSA";
    public static final String RAPTOR_ALGO = "RAPTOR";

    /**
     * The 'Z' is a quoted literal, not a zone pattern, so it is correct only because the formatter
     * is pinned to UTC below. Seconds and milliseconds are dropped.
     */
    public static final String DEFAULT_DATE_FORMAT_JOURNEY_ISO_8601 = "yyyy-MM-dd'T'HH:mm'Z'";

    /**
     * Returns a new formatter on each call, so no SimpleDateFormat instance is shared between
     * callers or threads.
     */
    private static SimpleDateFormat getIso8601Sdf() {
        SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_DATE_FORMAT_JOURNEY_ISO_8601, Locale.FRENCH);
        // Converts from the device zone. A moment at 14:30 local time in a UTC+2 zone formats with
        // the time part 12:30Z.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf;
    }

    /**
     * Null-tolerant: a null date gives "" instead of an exception, and the class-wide NON_EMPTY
     * rule then omits that date field.
     */
    private static String formatDateIso8601(Date date) {
        String result = "";
        if (date != null) {
            SimpleDateFormat sdf = getIso8601Sdf();
            result = sdf.format(date);
        }
        return result;
    }
}
