/*
 * Holds a car park's capacities, timing and server details, and turns its live availability into a
 * coloured map icon. Capacity fields start at NO_CAPACITY, so values the server did not fill read
 * as unknown rather than zero. isAvailabilityRealTime decides from availableparks alone whether a
 * live count exists, and getParkIconColor draws only when it does. The bike park and park and ride
 * subclasses fix T to Object.
 */
package com.calberio.instantbase.model.locations.parks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.calberio.core.data.transport.ModesKt;
import com.calberio.instantbase.model.Place;
import com.is.android.sharedextensions.ConvertersKt;

/**
 * A car park; T is the kind of extra details its server entry carries. Capacities are counts of
 * places, NO_CAPACITY when unknown. timetocheck is minutes to the check-in of an airport park.
 */
public class Park<T> extends Place {
    /**
     * Minus one cannot be a real count of places, so it serves as the marker for unknown.
     */
    public static final int NO_CAPACITY = -1;

    protected int capacity = NO_CAPACITY;
    protected int availableparks = NO_CAPACITY;
    protected boolean covered;
    protected String timemode;
    /**
     * Defaults to 0 when not set, unlike the capacity fields.
     */
    protected int timetocheck;
    protected T details;
    /** Places for persons of reduced mobility, NO_CAPACITY when unknown. */
    protected int capacityPMR = NO_CAPACITY;
    /** 1 when the server gives the live availability of the places. */
    protected int availability;
    protected String priceInfo;
    protected String description;
    protected String operatorId;
    /** The park itself as the journey's park entry names it (a park and ride holds its car park). */
    protected Park<?> park;
    /** What can be done at the park (book a place...), as the server gave it. */
    protected java.util.List<com.calberio.webservice.actions.data.ActionResponse> actions;

    public int getCapacity() { return capacity; }
    public void setCapacity(int capacity) { this.capacity = capacity; }
    public int getAvailableparks() { return availableparks; }
    public void setAvailableparks(int availableparks) { this.availableparks = availableparks; }
    public boolean isCovered() { return covered; }
    public void setCovered(boolean covered) { this.covered = covered; }
    public String getTimemode() { return timemode; }
    public void setTimemode(String timemode) { this.timemode = timemode; }
    public int getTimetocheck() { return timetocheck; }
    public void setTimetocheck(int timetocheck) { this.timetocheck = timetocheck; }
    public T getDetails() { return details; }
    public void setDetails(T details) { this.details = details; }
    public int getCapacityPMR() { return capacityPMR; }
    public int getAvailability() { return availability; }
    public String getPriceInfo() { return priceInfo; }
    public String getDescription() { return description; }
    public String getOperatorId() { return operatorId; }
    public Park<?> getPark() { return park; }
    public java.util.List<com.calberio.webservice.actions.data.ActionResponse> getActions() { return actions; }

    /** True when the server gives a live count of available places. */
    public boolean isAvailabilityRealTime() { return availableparks != NO_CAPACITY; }

    /**
     * The park's map icon on its live availability colour (red when full, green otherwise), or null
     * when there is no live count.
     */
    public Bitmap getParkIconColor(Context context) {
        if (!isAvailabilityRealTime()) return null;
        // Zero free places picks red and any other known count picks green, e.g. 0 gives red and
        // 12 gives green. NO_CAPACITY never reaches here because of the check above.
        int color = ContextCompat.getColor(context, availableparks == 0
                ? com.calberio.design.R.color.real_time_red : com.calberio.design.R.color.real_time_green);
        // The park mode drawable is tinted with the chosen colour, then converted to a bitmap for
        // the map marker.
        Drawable drawable = ModesKt.getDrawableMap(context, com.calberio.core.R.drawable.ic_mode_park, color);
        return ConvertersKt.toNullableBitmap(drawable);
    }
}
