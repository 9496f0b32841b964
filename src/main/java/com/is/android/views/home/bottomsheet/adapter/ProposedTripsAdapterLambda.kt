/*
 * Wraps the sheet's listener as a plain function, so code that expects a (RidesharingAd) -> Unit
 * can report a click; each call forwards the ad unchanged to onProposedTripItemClick.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.`is`.android.data.ridesharing.RidesharingAd

/** A click on one proposed ride-sharing trip goes to the home sheet's listener. */
internal class ProposedTripsAdapterLambda(private val listener: HomeItemInteraction) : (RidesharingAd) -> Unit {
    override fun invoke(ad: RidesharingAd) {
        listener.onProposedTripItemClick(ad)
    }
}
