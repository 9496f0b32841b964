package com.calberio.instantbase.model.trip.results.step;

import android.content.Context;

/**
 * A stand shown on a timeline step (bike sharing station, free-floating vehicle...): its count of
 * vehicles or places, real-time state and availability prediction.
 */
public interface TimelineStandInterface {
    String getType();

    int getCount();

    String getChanceValue();

    int getStatusColor(Context context);

    boolean isAvailabilityRealTime();

    boolean isChanceInfoAvailable();

    String getCountDescription(Context context);

    String getChanceDescription(Context context);

    String getDatePredictionText(Context context);

    String getLastUpdatedDisponibilityText(Context context);

    String getBookingUrl();
}
