/*
 * Reads a ride-sharing user journey's role and the statuses of its requests; a null request list
 * counts as no requests.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.instantbase.model.ridesharing.userjourney.UserJourney

/** A ride-sharing journey of the user (as driver or passenger) with the requests it received. */
typealias UserJourneyRidesharing = UserJourney

/**
 * Requests in these states no longer count as another user taking part. Matching is exact, so a
 * lowercase status would not be treated as closed.
 */
private val closedRequestStatuses = listOf("REFUSED", "CANCELED")

/** The user drives on this journey. */
fun UserJourneyRidesharing.isDriver(): Boolean = ridesharingtype == "DRIVER"

/** A request of this journey was accepted: the ride will take place. */
fun UserJourneyRidesharing.isReady(): Boolean = requests.orEmpty().any { it.status == "ACCEPTED" }

/** Another user asked to share this journey and was not refused. */
fun UserJourneyRidesharing.requestsHaveOtherUsers(): Boolean =
    requests.orEmpty().any { it.otherUser != null && it.status !in closedRequestStatuses }
