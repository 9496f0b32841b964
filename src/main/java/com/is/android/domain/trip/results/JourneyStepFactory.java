package com.is.android.domain.trip.results;

import androidx.annotation.Nullable;

import com.calberio.instantbase.model.trip.Journey;
import com.calberio.instantbase.model.trip.results.Path;

import java.util.List;

/**
 * Reads the steps of a journey by kind.
 */
public final class JourneyStepFactory {

    private JourneyStepFactory() {
    }

    /**
     * The first path of the journey that carries ride-sharing user journeys (a driver's offer the
     * passenger can join), or null when the journey has none.
     */
    @Nullable
    public static Path rideSharingPathAvailable(@Nullable Journey journey) {
        if (journey == null || journey.getPaths() == null) {
            return null;
        }
        for (Path path : journey.getPaths()) {
            List<?> userJourneys = path.getUserjourneys();
            if (userJourneys != null && !userJourneys.isEmpty()) {
                return path;
            }
        }
        return null;
    }
}
