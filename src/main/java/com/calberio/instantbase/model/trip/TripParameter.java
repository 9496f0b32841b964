/*
 * Gathers everything a journey search needs before it is sent: endpoints as POIs, the time type
 * with optional departure and arrival dates, the active modes and the user's options. The
 * constructor fills the modes through resetToDefaultModes, and the walk and bike speeds start at
 * their defaults. Nothing ties the dates to type, so a caller switching type must set or clear the
 * matching date itself.
 */
package com.calberio.instantbase.model.trip;

import android.content.Context;

import com.calberio.instantbase.model.poi.POI;
import com.calberio.model.core.data.transport.Modes;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The parameters of a journey search: from/to, when (leave now, depart at or arrive by), the
 * active modes and the options sent to the journey planner.
 */
public class TripParameter implements Serializable {

    public enum TripType {
        GONOW,
        DEPARTURE,
        ARRIVAL
    }

    public enum RideSharingType {
        DRIVER,
        PASSENGER
    }

    /** Walk speed (km/h) and bike speed (km/h) used when the user set none. */
    public static final int DEFAULT_WALK_SPEED = 4;
    public static final int DEFAULT_BIKE_SPEED = 15;

    private POI from;
    private POI to;
    private TripType type = TripType.GONOW;
    private Date departureTime;
    private Date arrivalTime;
    private List<Modes> activeModes = new ArrayList<>();
    private boolean bikeActive;
    private boolean carActive;
    private boolean useSchool;
    /**
     * Null until setRideSharingType runs; it is not kept in step with carActive afterwards.
     */
    private RideSharingType rideSharingType;
    private String criteria;
    private int optionWalkSpeed = DEFAULT_WALK_SPEED;
    private int optionBikeSpeed = DEFAULT_BIKE_SPEED;
    private boolean optionWheelchairBoarding;
    private boolean displayAccessibilityInfo;

    /**
     * Copies modes at once, so changing the caller's list later does not change this search.
     */
    public TripParameter(Context context, boolean useSchool, List<Modes> modes) {
        this.useSchool = useSchool;
        resetToDefaultModes(context, modes);
    }

    public POI getFrom() { return from; }
    public void setFrom(POI from) { this.from = from; }
    public POI getTo() { return to; }
    public void setTo(POI to) { this.to = to; }
    public TripType getType() { return type; }
    public void setType(TripType type) { this.type = type; }

    public Date getDepartureTime() { return departureTime; }
    public void setDepartureTime(Date departureTime) { this.departureTime = departureTime; }
    public void clearDepartureTime() { this.departureTime = null; }

    public Date getArrivalTime() { return arrivalTime; }
    public void setArrivalTime(Date arrivalTime) { this.arrivalTime = arrivalTime; }
    public void clearArrivalTime() { this.arrivalTime = null; }

    /** Takes a "yyyy-MM-dd HH:mm:ss" time; one that does not parse leaves the arrival time unset. */
    public void setArrivalTime(String arrivalTime) {
        try {
            // A new formatter on each call means no SimpleDateFormat state is shared between
            // calls; Locale.US keeps digit parsing the same on every device, and the result is
            // read in the device's default time zone.
            this.arrivalTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(arrivalTime);
        } catch (ParseException | NullPointerException e) {
            this.arrivalTime = null;
        }
    }

    /**
     * Returns the live list, so callers adding or removing modes change this search directly.
     */
    public List<Modes> getActiveModes() { return activeModes; }

    /** Makes every mode of the network active again. */
    public void resetToDefaultModes(Context context, List<Modes> modes) {
        // A copy is taken, so later edits to the argument stay separate; null gives an empty list,
        // meaning no active mode.
        activeModes = modes == null ? new ArrayList<>() : new ArrayList<>(modes);
    }

    public boolean isBikeActive() { return bikeActive; }
    public void setBikeActive(boolean bikeActive) { this.bikeActive = bikeActive; }
    public boolean isCarActive() { return carActive; }
    public void setCarActive(boolean carActive) { this.carActive = carActive; }
    public boolean isUseSchool() { return useSchool; }
    public void setUseSchool(boolean useSchool) { this.useSchool = useSchool; }

    public RideSharingType getRideSharingType() { return rideSharingType; }

    /** With a car the user offers a ride (driver); without one the user looks for a ride. */
    public void setRideSharingType() {
        // Reads carActive at call time, so call it after setCarActive; setting carActive
        // afterwards leaves the type unchanged until this is called again.
        rideSharingType = carActive ? RideSharingType.DRIVER : RideSharingType.PASSENGER;
    }

    public String getCriteria() { return criteria; }
    public void setCriteria(String criteria) { this.criteria = criteria; }
    public int getOptionWalkSpeed() { return optionWalkSpeed; }
    public void setOptionWalkSpeed(int optionWalkSpeed) { this.optionWalkSpeed = optionWalkSpeed; }
    public int getOptionBikeSpeed() { return optionBikeSpeed; }
    public void setOptionBikeSpeed(int optionBikeSpeed) { this.optionBikeSpeed = optionBikeSpeed; }
    public boolean getOptionWheelchairBoarding() { return optionWheelchairBoarding; }
    public void setOptionWheelchairBoarding(boolean optionWheelchairBoarding) { this.optionWheelchairBoarding = optionWheelchairBoarding; }

    public void setDisplayAccessibilityInfo(boolean displayAccessibilityInfo) { this.displayAccessibilityInfo = displayAccessibilityInfo; }

    /** Accessibility details are shown when asked for or when the search is for wheelchairs. */
    public boolean shouldDisplayAccessibilityInfoInJourney() {
        // There is no getter for displayAccessibilityInfo; a wheelchair search shows the details
        // even when that flag is false.
        return displayAccessibilityInfo || optionWheelchairBoarding;
    }
}
