/*
 * Builds a fresh TripParameter for a new itinerary search and puts it in place of the one held by
 * the Contents singleton. Both methods follow the same steps: seed the parameter with the
 * network's modes, reset to the default modes, apply the requested trip type, set the times and
 * the car and bike flags from network options, then clear the old parameters and store the new
 * one. buildTripParameterWithDestination starts from the current position and adjusts the timing
 * when the destination carries flight or event data. buildTripParameterFroTo takes both endpoints
 * and always departs now.
 */
package com.is.android.views.trip.search;

import android.content.Context;

import com.calberio.feature.interop.instantbase.ITripParameterFactory;
import com.calberio.instantbase.model.event.Event;
import com.calberio.instantbase.model.poi.POI;
import com.calberio.instantbase.model.trip.TripParameter;
import com.is.android.Contents;
import com.is.android.domain.network.NetworkIds;
import com.is.android.domain.network.location.Flight;
import com.is.android.domain.trip.TripParameterExtensionsKt;
import com.is.android.tools.date.DateTools;

import java.util.Date;

public class TripParameterFactory implements ITripParameterFactory {
    @Override
    public void buildTripParameterWithDestination(POI currentDest, TripParameter.TripType tripType, Context context) {
        // The second constructor argument is false only when the network is Stivo.
        TripParameter newTripParameter = new TripParameter(context, !NetworkIds.isStivo(context), Contents.get().getNetwork().getModes());

        // search from current location
        TripParameterExtensionsKt.setFromCurrentPosition(newTripParameter);
        newTripParameter.setTo(currentDest);
        newTripParameter.resetToDefaultModes(context, Contents.get().getNetwork().getModes());
        newTripParameter.setType(tripType);

        // For a flight, bike is turned off and the arrival time becomes the flight's departure
        // date and time with seconds appended. For example, a time of "14:30" becomes "14:30:00".
        if (currentDest.getData() != null && currentDest.getData().isFlight()) {
			newTripParameter.setBikeActive(false);
			newTripParameter.clearDepartureTime();
            newTripParameter.setArrivalTime(((Flight) currentDest.getData()).getDeparturedate() + " " + ((Flight) currentDest.getData()).getDeparturetime() + ":00");
		}
        else if (currentDest.getData() != null && currentDest.getData().isEvent()) {
			Event myEvent = (Event) currentDest.getData();
			newTripParameter.setBikeActive(false);
			newTripParameter.clearDepartureTime();

            Date departureDate = DateTools.parseISO8601Date(myEvent.getStartDate());
            Date arrivalDate = new Date();

            // An event whose start is already past becomes a leave-now search arriving at the
            // current time. A future event becomes an arrive-by search at its start time. In both
            // cases this overrides the tripType argument.
            newTripParameter.setType(departureDate.before(arrivalDate) ? TripParameter.TripType.GONOW : TripParameter.TripType.ARRIVAL);
            newTripParameter.setArrivalTime(departureDate.before(arrivalDate) ? arrivalDate : departureDate);
		}
		else {
            newTripParameter.clearDepartureTime();
            newTripParameter.clearArrivalTime();
            newTripParameter.setDepartureTime(new Date());
            // Car is switched on unless both park options are disabled. If either is still
            // available, car is on; otherwise it keeps the value set by resetToDefaultModes.
            if (!Contents.get().getNetwork().hasOption("DISABLE_TPJOURNEYPARK")
                        || !Contents.get().getNetwork().hasOption("DISABLE_TPJOURNEYPARKNRIDE"))
                newTripParameter.setCarActive(true);
            // Bike is on exactly when the network has not disabled bike stations.
            newTripParameter.setBikeActive(!Contents.get().getNetwork().hasOption("DISABLE_VIEWBIKESTATION"));
		}
        newTripParameter.setRideSharingType();
        // The previous search parameters are cleared before the new one is stored, so nothing from
        // the last search carries over.
        Contents.get().clearTripParameters();
        Contents.get().setTripParameters(newTripParameter);
    }

    /**
     * Same setup as the plain-destination branch above, except that the origin is the given POI
     * rather than the current position.
     */
    public void buildTripParameterFroTo(POI from, POI to, TripParameter.TripType tripType, Context context) {
        TripParameter newTripParameter = new TripParameter(context, !NetworkIds.isStivo(context), Contents.get().getNetwork().getModes());
        newTripParameter.setFrom(from);
        newTripParameter.setTo(to);
        newTripParameter.resetToDefaultModes(context, Contents.get().getNetwork().getModes());
        newTripParameter.setType(tripType);
        newTripParameter.clearDepartureTime();
        newTripParameter.clearArrivalTime();
        newTripParameter.setDepartureTime(new Date());
        if (!Contents.get().getNetwork().hasOption("DISABLE_TPJOURNEYPARK")
                || !Contents.get().getNetwork().hasOption("DISABLE_TPJOURNEYPARKNRIDE"))
            newTripParameter.setCarActive(true);
        newTripParameter.setBikeActive(!Contents.get().getNetwork().hasOption("DISABLE_VIEWBIKESTATION"));
        newTripParameter.setRideSharingType();
        Contents.get().clearTripParameters();
        Contents.get().setTripParameters(newTripParameter);
    }
}
