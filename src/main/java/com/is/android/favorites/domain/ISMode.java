/*
 * Names every transport mode a favourite's line can carry; Gson and valueOf match them by exact
 * spelling, so E_BIKE and TRAIN_RAPIDTRANSIT keep their underscores.
 */
package com.is.android.favorites.domain;

/**
 * Transport mode of a line kept in a favourite (the names the backends use for the app's modes, as Modes.mode).
 */
public enum ISMode {
    AERIALLIFT, BIKE, BUS, CAR, COACH, E_BIKE, FERRY, FLIGHT, FUNICULAR, KICKSCOOTER, LOCALTRAIN, METRO,
    RAILSHUTTLE, RAPIDTRANSIT, REGIONALRAIL, RIDESHARING, SCOOTER, SHUTTLE, TOD, TRAIN, TRAIN_RAPIDTRANSIT,
    TRAM, VTC, WALK, UNKNOWN
}
