package com.is.android.domain.network.location.carsharingstation;

import com.calberio.instantbase.model.Place;

/**
 * A car sharing station.
 */
public class CarSharingStation extends Place {
}
