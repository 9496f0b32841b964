package com.is.android.domain.network.location;

import com.calberio.instantbase.model.Place;

/**
 * A point of sale of transport tickets.
 */
public class PointOfSale extends Place {
}
