/*
 * Models each variant of the detail screen as a Parcelable subclass, so one argument can select
 * the variant and carry its ids. Most variants carry a brandId to name the provider, and the code
 * variants differ only in the ids they hold. A when over the sealed class must cover all seven
 * variants.
 */
package com.calberio.model.core.data.serveractionsviews

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the item detail screen of a mobility provider shows; passed in its arguments.
 */
sealed class ItemDetailContext : Parcelable {

    /** The vehicles answered to a search form (vehicleId is the form or the chosen vehicle). */
    @Parcelize
    data class Form(val vehicleId: String, val vehicle: Vehicle) : ItemDetailContext() {
        /**
         * The vehicle kind the form searched for; only CAR and TAXI exist.
         */
        enum class Vehicle { CAR, TAXI }
    }

    /** The vehicles of one car sharing station. */
    @Parcelize
    data class CarSharingStation(val id: String) : ItemDetailContext()

    /** A booking of the user with a provider. */
    @Parcelize
    data class Booking(val bookingId: String, val brandId: String) : ItemDetailContext()

    /** The code that unlocks a booked vehicle. */
    @Parcelize
    data class UnlockCode(val brandId: String, val vehicleName: String) : ItemDetailContext()

    /** The code that locks a booked vehicle during a pause. */
    @Parcelize
    data class LockCode(val brandId: String, val vehicleName: String) : ItemDetailContext()

    /** The code that ends a rental. */
    @Parcelize
    data class ReturnCode(val brandId: String) : ItemDetailContext()

    /** The code a provider sends by SMS to sign in. */
    @Parcelize
    data class AuthCode(val brandId: String) : ItemDetailContext()
}
