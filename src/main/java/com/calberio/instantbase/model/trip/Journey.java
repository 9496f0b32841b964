/*
 * Holds one journey-planner result: its endpoints, server paths, display steps, pricing and
 * environmental figures, and, for ride sharing, the operator and user journeys. paths starts as an
 * empty list while steps stays null until set, so code reading steps must expect null.
 * getCarPriceInformation reads steps and pricing together to give a car cost, and
 * getFormatTotalcost pairs totalcost with the pricing's currency. Several getters turn null into
 * an empty value so screens can show them directly.
 */
package com.calberio.instantbase.model.trip;

import android.content.Context;

import com.calberio.instantbase.model.Place;
import com.calberio.instantbase.model.ridesharing.userjourney.UserJourney;
import com.calberio.instantbase.model.trip.results.FareAvailability;
import com.calberio.instantbase.model.trip.results.Path;
import com.calberio.instantbase.model.trip.results.Pricing;
import com.calberio.instantbase.model.trip.results.step.Step;
import com.calberio.sdk.tools.Formats;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A journey proposed by the journey planner: its paths (server legs) and the steps built from them
 * for display, its price and CO2 figure. journeyType is the server's type number (10: ride sharing).
 */
public class Journey implements Serializable {
    /**
     * Compared with journeyType by isJourneyRideSharing; an unset type is 0 and so never counts as
     * ride sharing.
     */
    public static final int TYPE_RIDESHARING = 10;

    private String id;
    private Place from;
    private Place to;
    private int journeyType;
    private String header;
    private List<Path> paths = new ArrayList<>();
    /**
     * Not built here: it stays null until setSteps, and getCarPriceInformation returns null while
     * it is.
     */
    private List<Step> steps;
    private Pricing pricing;
    private String farezone;
    private FareAvailability fareAvailability;
    private Integer totalcost;
    private List<JourneyFareInformation> fareinformations = new ArrayList<>();
    private String co2 = "";
    private String carco2;
    private List<String> partners;
    private List<Double> elevationData;
    private String ridesharingOperator;
    private List<UserJourney> userJourneyResults;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public Place getFrom() { return from; }
    public void setFrom(Place from) { this.from = from; }
    public Place getTo() { return to; }
    public void setTo(Place to) { this.to = to; }
    public int getJourneyType() { return journeyType; }
    public void setJourneyType(int journeyType) { this.journeyType = journeyType; }
    public String getHeader() { return header; }
    public void setHeader(String header) { this.header = header; }
    public List<Path> getPaths() { return paths; }
    public void setPaths(List<Path> paths) { this.paths = paths; }
    public List<Step> getSteps() { return steps; }
    public void setSteps(List<Step> steps) { this.steps = steps; }
    public Pricing getPricing() { return pricing; }
    public void setPricing(Pricing pricing) { this.pricing = pricing; }
    public String getFarezone() { return farezone; }
    public void setFarezone(String farezone) { this.farezone = farezone; }
    public FareAvailability getFareAvailability() { return fareAvailability; }
    public void setFareAvailability(FareAvailability fareAvailability) { this.fareAvailability = fareAvailability; }
    public Integer getTotalcost() { return totalcost; }
    public void setTotalcost(Integer totalcost) { this.totalcost = totalcost; }
    /**
     * After setFareinformations(null) this returns a new empty list on each call; items added to
     * it are not kept.
     */
    public List<JourneyFareInformation> getFareinformations() { return fareinformations == null ? new ArrayList<>() : fareinformations; }
    public void setFareinformations(List<JourneyFareInformation> fareinformations) { this.fareinformations = fareinformations; }
    /**
     * Maps null to the empty string, so a caller cannot tell an unset figure from an empty one.
     */
    public String getCo2() { return co2 == null ? "" : co2; }
    public void setCo2(String co2) { this.co2 = co2; }

    /** The CO2 the same trip would emit by car; null when not given. */
    public String getCarco2() { return carco2; }
    public void setCarco2(String carco2) { this.carco2 = carco2; }
    /** Names of the partners that took part in the journey (e.g. a bike routing partner). */
    public List<String> getPartners() { return partners; }
    public void setPartners(List<String> partners) { this.partners = partners; }
    /** Altitudes in metres along the route, for the elevation chart of bike journeys; null without. */
    public List<Double> getElevationData() { return elevationData; }
    public void setElevationData(List<Double> elevationData) { this.elevationData = elevationData; }

    /**
     * What a journey by private car costs, in cents: its pricing's total, else its total cost; null
     * when the journey has no car step or no cost.
     */
    public static Integer getCarPriceInformation(Journey journey) {
        // journey must not be null; a journey whose steps were never set has no car step and
        // yields null.
        if (journey.steps == null) return null;
        boolean hasCar = false;
        // Scans every step, skipping null entries; one CAR step anywhere is enough.
        for (Step step : journey.steps) {
            if (step != null && step.getMode() == com.calberio.model.core.data.transport.Modes.CAR) hasCar = true;
        }
        if (!hasCar) return null;
        // Example: a pricing total of 350 and a totalcost of 420 give 350; a null pricing or
        // pricing total with a totalcost of 420 gives 420; both missing give null even with a car
        // step.
        if (journey.pricing != null && journey.pricing.getTotalCost() != null) return journey.pricing.getTotalCost();
        return journey.totalcost;
    }

    /** The ride-sharing operator's name (its brand key in the network) of a ride-sharing journey. */
    public String getRidesharingOperator() { return ridesharingOperator; }

    /** The first ride-sharing ad (user journey) found for this journey; null without any. */
    public UserJourney getFirstUserJourneyResult() {
        // Null and empty lists both give null; ads after the first are never looked at here.
        return userJourneyResults == null || userJourneyResults.isEmpty() ? null : userJourneyResults.get(0);
    }

    public boolean hasTotalCost() {
        return totalcost != null;
    }

    /** The total cost as shown, with the pricing's currency; empty without a cost. */
    public String getFormatTotalcost(Context context) {
        // Checked first, so a journey without a cost shows nothing rather than a zero price.
        if (totalcost == null) return "";
        // Without pricing, the currency passed is null, so what Formats.formatPrice does with no
        // currency decides the text.
        return Formats.formatPrice(totalcost, pricing != null ? pricing.getCurrency() : null);
    }

    public boolean isJourneyRideSharing() {
        return journeyType == TYPE_RIDESHARING;
    }
}
