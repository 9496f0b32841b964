/*
 * Wraps one nearby result, which can be any of several kinds of location, each in its own nullable
 * field, along with a distance, and travels between Android components as a Parcelable. Its kind
 * is an int code. While that code is still zero, it is derived from the first non-null field in a
 * fixed order and then kept. Position and Place lookups branch on the code or scan the fields, and
 * a clustered entry can be split into one Proximity per line stop point it holds.
 */
package com.is.android.domain.aroundme;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.calberio.instantbase.model.Place;
import com.calberio.instantbase.model.locations.BikePark;
import com.calberio.instantbase.model.locations.BikeSharingStation;
import com.calberio.instantbase.model.locations.SecureBikePark;
import com.calberio.instantbase.model.locations.parks.Park;
import com.calberio.instantbase.model.locations.parks.ParkAndRide;
import com.calberio.instantbase.model.stop.StopArea;
import com.calberio.maps.google.ext.LocationExtKt;
import com.calberio.maps.model.LatLng;
import com.is.android.domain.network.location.PointOfSale;
import com.is.android.domain.network.location.carsharingstation.CarSharingStation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class Proximity implements Parcelable {
    public static final String INTENT_PROXIMITY_KEY = "intent_proximity_key";
    public static final String MAP_AROUND = "_map_around";
    /**
     * Type codes start at 1 so that 0 in proximityType can mean the code has not been derived yet;
     * getProximityType relies on this.
     */
    public static final int PROXIMITY_TYPE_STOP = 1;
    public static final int PROXIMITY_TYPE_BIKE_SHARING_STATION = 2;
    public static final int PROXIMITY_TYPE_POS = 3;
    public static final int PROXIMITY_TYPE_PARK_AND_RIDE = 4;
    public static final int PROXIMITY_TYPE_PARK = 5;
    public static final int PROXIMITY_TYPE_CAR = 6;
    public static final int PROXIMITY_TYPE_LINE_STOP_POINT = 7;
    public static final int PROXIMITY_TYPE_SECURE_BIKE_PARK = 8;
    public static final int PROXIMITY_TYPE_STOP_POINT_SCHEDULE = 9;
    public static final int PROXIMITY_TYPE_CLUSTER_LINE_STOP_POINT = 10;
    public static final int PROXIMITY_TYPE_BIKE_PARK = 11;
    @SerializedName("distance")
    private int distance;
    @SerializedName("stopArea")
    private ProximityStopArea stopArea;
    @SerializedName("lineStopPoint")
    private LineStopPoint lineStopPoint;
    @SerializedName("bikeSharingStation")
    private BikeSharingStation bikeSharingStation;
    @SerializedName("pointOfSale")
    private PointOfSale pointOfSale;
    @SerializedName("parkAndRide")
    private ParkAndRide parkAndRide;
    @SerializedName("park")
    private Park park;
    @SerializedName("bikePark")
    private BikePark bikePark;
    @SerializedName("carSharingStation")
    private CarSharingStation carSharingStation;
    @SerializedName("secureBikePark")
    private SecureBikePark secureBikePark;
    @SerializedName("stopPointSchedule")
    private StopPointSchedule stopPointSchedule;
    @SerializedName("clusteredLineStopPoint")
    private ClusteredLineStopPoint clusteredLineStopPoint;
    /**
     * Stays zero until it is set from JSON, from a parcel, or by the first getProximityType call
     * that finds a non-null field.
     */
    @SerializedName("proximityType")
    private int proximityType;

    public Proximity() {
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public ProximityStopArea getStopArea() {
        return stopArea;
    }

    public void setStopArea(ProximityStopArea stopArea) {
        this.stopArea = stopArea;
    }

    public LineStopPoint getLineStopPoint() {
        return lineStopPoint;
    }

    public void setLineStopPoint(LineStopPoint lineStopPoint) {
        this.lineStopPoint = lineStopPoint;
    }

    public BikeSharingStation getBikeSharingStation() {
        return bikeSharingStation;
    }

    public PointOfSale getPointOfSale() {
        return pointOfSale;
    }

    public ParkAndRide getParkAndRide() {
        return parkAndRide;
    }

    public Park getPark() {
        return park;
    }

    public BikePark getBikePark() {
        return bikePark;
    }

    public CarSharingStation getCarSharingStation() {
        return carSharingStation;
    }

    public SecureBikePark getSecureBikePark() {
        return secureBikePark;
    }

    public StopPointSchedule getStopPointSchedule() {
        return stopPointSchedule;
    }

    public ClusteredLineStopPoint getClusteredLineStopPoint() {
        return clusteredLineStopPoint;
    }

    /**
     * Returns the first non-null entry of asPlaces, so when several fields are set the earliest
     * one in that array wins. Stop point schedules and clusters are never returned here.
     */
    public Place getPlace() {
        for (Place place : asPlaces()) {
            if (place != null) {
                return place;
            }
        }
        return null;
    }

    /**
     * This order sets the getPlace priority and differs from setProximityType, where bikePark
     * comes before pointOfSale. For a line stop point, the stop area of its stop point is used as
     * the Place, or null when either link is missing.
     */
    private Place[] asPlaces() {
        return new Place[]{
                stopArea, bikeSharingStation, pointOfSale,
                parkAndRide, park, bikePark, carSharingStation,
                lineStopPoint != null && lineStopPoint.getStopPoint() != null
                        ? lineStopPoint.getStopPoint().getStopArea() : null,
                secureBikePark
        };
    }

    @ProximityType
    public int getProximityType() {
        // The code is derived only once: after the first call, the stored non-zero value is
        // returned even if fields change later. When no field is set, setProximityType leaves the
        // code at 0 and every call repeats the checks.
        if (proximityType == 0) {
            setProximityType();
        }
        return proximityType;
    }

    /**
     * Checks the fields in priority order and stops at the first non-null one, so a stopArea
     * outweighs any other field set alongside it.
     */
    private void setProximityType() {
        if (stopArea != null) {
            this.proximityType = PROXIMITY_TYPE_STOP;
        } else if (bikeSharingStation != null) {
            this.proximityType = PROXIMITY_TYPE_BIKE_SHARING_STATION;
        } else if (bikePark != null) {
            this.proximityType = PROXIMITY_TYPE_BIKE_PARK;
        } else if (pointOfSale != null) {
            this.proximityType = PROXIMITY_TYPE_POS;
        } else if (parkAndRide != null) {
            this.proximityType = PROXIMITY_TYPE_PARK_AND_RIDE;
        } else if (park != null) {
            this.proximityType = PROXIMITY_TYPE_PARK;
        } else if (carSharingStation != null) {
            this.proximityType = PROXIMITY_TYPE_CAR;
        } else if (lineStopPoint != null) {
            this.proximityType = PROXIMITY_TYPE_LINE_STOP_POINT;
        } else if (secureBikePark != null) {
            this.proximityType = PROXIMITY_TYPE_SECURE_BIKE_PARK;
        } else if (stopPointSchedule != null) {
            this.proximityType = PROXIMITY_TYPE_STOP_POINT_SCHEDULE;
        } else if (clusteredLineStopPoint != null) {
            this.proximityType = PROXIMITY_TYPE_CLUSTER_LINE_STOP_POINT;
        }
    }

    public LatLng getPosition() {
        LatLng proximityPosition = null;

        // Schedules and clusters are not in asPlaces, so they get their own cases. Every other
        // code, including 0, falls back to getPlace and converts the result with toModel.
        switch (getProximityType()) {
            case PROXIMITY_TYPE_CLUSTER_LINE_STOP_POINT:
                proximityPosition = clusteredLineStopPoint.getPosition();
                break;
            case PROXIMITY_TYPE_STOP_POINT_SCHEDULE:
                if (stopPointSchedule != null) {
                    proximityPosition = stopPointSchedule.getPosition();
                }
                break;
            default:
                Place place = getPlace();
                if (place != null) {
                    proximityPosition = LocationExtKt.toModel(place.getPosition());
                }
                break;
        }

        return proximityPosition;
    }

    /**
     * Splits the cluster into one Proximity per line stop point. Each new entry carries this
     * entry's distance and only its lineStopPoint, so its type later derives as
     * PROXIMITY_TYPE_LINE_STOP_POINT. For example, a cluster at distance 120 holding three line
     * stop points yields three entries, each at 120. Needs clusteredLineStopPoint and its list to
     * be non-null.
     */
    public List<Proximity> getUnclusteredProximities() {
        List<Proximity> proximities = new ArrayList<>();

        for (LineStopPoint lineStopPoint : clusteredLineStopPoint.getLineStopPoints()) {
            Proximity proximity = new Proximity();
            proximity.setDistance(distance);
            proximity.setLineStopPoint(lineStopPoint);

            proximities.add(proximity);
        }

        return proximities;
    }

    /**
     * Reads in the exact order writeToParcel writes: distance, the eleven location fields, then
     * proximityType, so a derived type code survives the round trip.
     */
    protected Proximity(Parcel in) {
        distance = in.readInt();
        // Each readParcelable gets the class loader of the expected type so the framework can
        // resolve the stored class. A field written as null comes back as null.
        stopArea = in.readParcelable(StopArea.class.getClassLoader());
        lineStopPoint = in.readParcelable(LineStopPoint.class.getClassLoader());
        bikeSharingStation = in.readParcelable(BikeSharingStation.class.getClassLoader());
        pointOfSale = in.readParcelable(PointOfSale.class.getClassLoader());
        parkAndRide = in.readParcelable(ParkAndRide.class.getClassLoader());
        park = in.readParcelable(Park.class.getClassLoader());
        bikePark = in.readParcelable(BikePark.class.getClassLoader());
        carSharingStation = in.readParcelable(CarSharingStation.class.getClassLoader());
        secureBikePark = in.readParcelable(SecureBikePark.class.getClassLoader());
        stopPointSchedule = in.readParcelable(StopPointSchedule.class.getClassLoader());
        clusteredLineStopPoint = in.readParcelable(ClusteredLineStopPoint.class.getClassLoader());
        proximityType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Source-retention marker placed on getProximityType to tag its int as a type code. It is
     * dropped at compile time and lists no allowed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProximityType {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the parcel constructor. Any of these fields may be null and
        // is written as such.
        dest.writeInt(distance);
        dest.writeParcelable(stopArea, flags);
        dest.writeParcelable(lineStopPoint, flags);
        dest.writeParcelable(bikeSharingStation, flags);
        dest.writeParcelable(pointOfSale, flags);
        dest.writeParcelable(parkAndRide, flags);
        dest.writeParcelable(park, flags);
        dest.writeParcelable(bikePark, flags);
        dest.writeParcelable(carSharingStation, flags);
        dest.writeParcelable(secureBikePark, flags);
        dest.writeParcelable(stopPointSchedule, flags);
        dest.writeParcelable(clusteredLineStopPoint, flags);
        dest.writeInt(proximityType);
    }

    public static final Creator<Proximity> CREATOR = new Creator<Proximity>() {
        @Override
        public Proximity createFromParcel(Parcel in) {
            return new Proximity(in);
        }

        @Override
        public Proximity[] newArray(int size) {
            return new Proximity[size];
        }
    };
}
