/*
 * Adapts a collector of UserInfo so it can be fed values of a generic type, casting each value to
 * User and mapping it field by field into UserInfo.Default before forwarding it. A null user is
 * forwarded as null. Missing text fields become empty strings, and missing trip-planner
 * preferences fall back to a default TripPlanner.
 */
package com.`is`.android.domain.usecases

import com.calberio.instantbase.model.user.User
import com.calberio.model.authentication.data.user.UserAdress
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.model.authentication.data.user.TransitPassesItinerary
import com.calberio.model.authentication.data.user.UserPreferences
import com.calberio.model.core.data.journey.Profile
import com.calberio.model.core.data.transport.Modes
import kotlinx.coroutines.flow.FlowCollector

internal class UserInfoMapper<T>(  private val collector: FlowCollector<UserInfo?> ) : FlowCollector<T> {

    /**
     * [t] is expected to be a [User] (or null); the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(t: T) {
        collector.emit((t as User?)?.run {
            UserInfo.Default(
                id = id.toString(),
                firstname = firstname.orEmpty(),
                lastname = lastname.orEmpty(),
                imageUrl = imageUrl.orEmpty(),
                email = email.orEmpty(),
                birthdate = birthdate,
                phone = phone.orEmpty(),
                preferences = UserPreferences(
                    preferences?.tripPlanner?.let { tripPlanner ->
                        com.calberio.model.core.data.journey.TripPlanner(
                            bikeProfile = Profile.valueOf(tripPlanner.bikeProfile.name),
                            walkProfile = Profile.valueOf(tripPlanner.walkProfile.name),
                            showAccessibility = tripPlanner.showAccessibility,
                            wheelchairAccessible = tripPlanner.wheelchairAccessible,
                            excludedModes = tripPlanner.excludedModes.orEmpty().mapNotNull { Modes.fromEnumNullable(it) }
                        )
                    } ?: com.calberio.model.core.data.journey.TripPlanner()
                ),
                transitPassesItinerary = transitPassesItineraries?.map { TransitPassesItinerary(it) }?.toSet(),
                address = UserAdress(address = address, addressDetail = addressDetail, city = city, country = country, postalcode = postalcode)
            )
        })
    }
}
