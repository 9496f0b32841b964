/*
 * Models the signed-in user as two kinds that share only an email, so code that needs more must
 * branch on the kind. Default holds the full app account with its preferences, transit passes and
 * postal address, while RideSharing holds a sparser account whose names may be missing.
 * UserAdress.formatted joins postcode and city with a space, then joins all set parts with commas
 * and drops blank ones; with only a city set, the result is just the city.
 */
package com.calberio.model.authentication.data.user

import com.calberio.model.core.data.journey.TripPlanner

/**
 * The signed-in user: the account of the app (Default) or the account of the ridesharing service
 * (RideSharing).
 */
sealed class UserInfo {
    /**
     * Both kinds require it, so code can read it without checking which kind it holds.
     */
    abstract val email: String

    data class Default(
        val id: String?,
        val firstname: String,
        val lastname: String,
        val imageUrl: String,
        override val email: String,
        val birthdate: String?,
        val phone: String,
        val preferences: UserPreferences,
        val transitPassesItinerary: Set<TransitPassesItinerary>?,
        val address: UserAdress
    ) : UserInfo()

    data class RideSharing(
        val id: String?,
        override val email: String,
        val firstname: String?,
        val lastname: String?
    ) : UserInfo()
}

/**
 * The trip planning preferences of the user.
 */
data class UserPreferences(
    val tripPlanner: TripPlanner = TripPlanner()
)

/**
 * The postal address of the user; every part may be missing.
 */
data class UserAdress(
    val address: String?,
    val addressDetail: String?,
    val city: String?,
    val country: String?,
    val postalcode: String?
) {
    /**
     * The parts that are set, in postal order on one line: "address, detail, postalcode city,
     * country"; empty when none is set.
     */
    val formatted: String
        get() = listOfNotNull(
            address,
            addressDetail,
            listOfNotNull(postalcode, city).filter { it.isNotBlank() }.joinToString(" "),
            country
        ).filter { it.isNotBlank() }.joinToString(", ")
}

/**
 * A transit pass (subscription) the user holds, so that journeys count it as paid.
 */
data class TransitPassesItinerary(val id: String)
