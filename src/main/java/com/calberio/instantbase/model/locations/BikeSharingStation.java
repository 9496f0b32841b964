/*
 * Turns a bike sharing station's raw counts into what a journey timeline shows through
 * TimelineStandInterface. accessType picks which count matters, and getCount drives the status
 * colour while getCountDescription picks the matching label. The prediction and last-update texts
 * exist only when their fields are set, each filled into a localized resource template.
 */
package com.calberio.instantbase.model.locations;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.calberio.instantbase.model.Place;
import com.calberio.instantbase.model.trip.results.step.TimelineStandInterface;
import com.is.android.R;

/**
 * A bike sharing station. accessType says how a journey uses it: "FROM" to take a bike (its
 * bike count matters), "TO" to leave one (its free stands matter).
 */
public class BikeSharingStation extends Place implements TimelineStandInterface {
    private String operatorid;
    private String accessType;
    private int bikes;
    private int stands;
    private boolean realTime;
    private String chance;
    private String predictionDate;
    private String lastUpdate;
    private String bookingUrl;

    public String getOperatorid() { return operatorid; }
    public void setOperatorid(String operatorid) { this.operatorid = operatorid; }
    /**
     * Returns the same operatorid field as getOperatorid, under the capitalised name.
     */
    public String getOperatorId() { return operatorid; }
    public String getAccessType() { return accessType; }
    public void setAccessType(String accessType) { this.accessType = accessType; }
    public int getBikes() { return bikes; }
    public void setBikes(int bikes) { this.bikes = bikes; }
    public int getStands() { return stands; }
    public void setStands(int stands) { this.stands = stands; }
    public void setRealTime(boolean realTime) { this.realTime = realTime; }
    public void setChance(String chance) { this.chance = chance; }
    public void setPredictionDate(String predictionDate) { this.predictionDate = predictionDate; }
    public void setLastUpdate(String lastUpdate) { this.lastUpdate = lastUpdate; }
    public void setBookingUrl(String bookingUrl) { this.bookingUrl = bookingUrl; }

    /**
     * Only the exact string "FROM" means taking a bike; "TO", null or any other value is treated
     * as leaving one.
     */
    private boolean isTaking() {
        return "FROM".equals(accessType);
    }

    @Override
    public int getCount() {
        // Example: accessType "FROM" with 3 bikes and 0 stands gives 3, and the same station with
        // accessType "TO" gives 0.
        return isTaking() ? bikes : stands;
    }

    @Override
    public String getChanceValue() {
        return chance;
    }

    /** Green when there is something to use, red when there is nothing. */
    @Override
    public int getStatusColor(Context context) {
        // Any count above zero is green and zero is red, so in the example above the "FROM"
        // station shows green and the "TO" one red.
        return getCount() > 0 ? Color.rgb(0x2E, 0x7D, 0x32) : Color.rgb(0xC6, 0x28, 0x28);
    }

    @Override
    public boolean isAvailabilityRealTime() {
        return realTime;
    }

    @Override
    public boolean isChanceInfoAvailable() {
        // TextUtils.isEmpty is true for both null and an empty string, so either one reports no
        // chance information.
        return !TextUtils.isEmpty(chance);
    }

    @Override
    public String getCountDescription(Context context) {
        return context.getString(isTaking() ? R.string.instantbase_stand_bikes : R.string.instantbase_stand_docks);
    }

    @Override
    public String getChanceDescription(Context context) {
        return context.getString(R.string.instantbase_stand_chance);
    }

    @Override
    public String getDatePredictionText(Context context) {
        // Null when no prediction date was set, so callers can hide the line; otherwise the date
        // fills the template's argument.
        return predictionDate == null ? null : context.getString(R.string.instantbase_stand_prediction, predictionDate);
    }

    @Override
    public String getLastUpdatedDisponibilityText(Context context) {
        return lastUpdate == null ? null : context.getString(R.string.instantbase_stand_last_update, lastUpdate);
    }

    @Override
    public String getBookingUrl() {
        return bookingUrl;
    }
}
