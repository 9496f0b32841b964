/*
 * Chooses which side of ride sharing a journey search targets.
 */
package com.is.android.domain.ridesharing;

/** Whom a ride-sharing journey search looks for: rides offered by drivers, or passengers to take. */
public enum RideSharingSearchMode {
    PASSENGER, DRIVER
}
