package com.calberio.instantbase.model.ridesharing;

import com.calberio.instantbase.model.Place;

/** A car park where ride sharers meet. */
public class RideSharingPark extends Place {
}
