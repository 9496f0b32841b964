/*
 * Holds a driver's ride-sharing offer and, in the nested Calendar, one week day of a recurring
 * offer; both are Serializable, so they can go through Java serialization whole. Identity rests on
 * id alone: equals and hashCode read only id, so two offers with the same id but different
 * addresses count as equal, and a Set keeps just one of them.
 */
package com.is.android.data.ridesharing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A ride-sharing trip proposed by a driver: from/to addresses, a one-way trip on one date
 * (outwardmindeparturedate, ISO 8601) or a recurring trip with one calendar entry per week day
 * (its outward and return hours); fixedTime false means the hours vary from day to day.
 */
public class RidesharingAd implements Serializable {
    private String id;
    private String addressFrom;
    private String addressTo;
    private String outwardmindeparturedate;
    private boolean oneWayTrip;
    private boolean fixedTime;
    /**
     * Starts empty, but the full constructor may store null here; getCalendars covers that case.
     */
    private List<Calendar> calendars = new ArrayList<>();

    public RidesharingAd() {
    }

    public RidesharingAd(String id, String addressFrom, String addressTo, String outwardmindeparturedate,
                         boolean oneWayTrip, boolean fixedTime, List<Calendar> calendars) {
        this.id = id;
        this.addressFrom = addressFrom;
        this.addressTo = addressTo;
        this.outwardmindeparturedate = outwardmindeparturedate;
        this.oneWayTrip = oneWayTrip;
        this.fixedTime = fixedTime;
        this.calendars = calendars;
    }

    public String getId() { return id; }
    public String getAddressFrom() { return addressFrom; }
    public String getAddressTo() { return addressTo; }
    public String getOutwardmindeparturedate() { return outwardmindeparturedate; }
    public boolean isOneWayTrip() { return oneWayTrip; }
    public boolean isFixedTime() { return fixedTime; }
    /**
     * A null list yields a fresh empty one on each call, so items added to it are lost; a non-null
     * list is returned as it is, so changes to it reach this ad.
     */
    public List<Calendar> getCalendars() { return calendars == null ? new ArrayList<>() : calendars; }

    @Override
    public boolean equals(Object o) {
        // A null id makes equals return false for every argument.
        return o instanceof RidesharingAd && id != null && id.equals(((RidesharingAd) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    /** One week day of a recurring trip: day 1 = Monday ... 7 = Sunday, hours "HH:mm". */
    public static class Calendar implements Serializable {
        /**
         * Nothing here checks that day lies in 1..7 or that the hours parse as HH:mm.
         */
        private int day;
        private String outwardminhour;
        private String returnminhour;

        public Calendar() {
        }

        public Calendar(int day, String outwardminhour, String returnminhour) {
            this.day = day;
            this.outwardminhour = outwardminhour;
            this.returnminhour = returnminhour;
        }

        public int getDay() { return day; }
        public String getOutwardminhour() { return outwardminhour; }
        public String getReturnminhour() { return returnminhour; }
    }
}
