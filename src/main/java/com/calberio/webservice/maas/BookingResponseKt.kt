/*
 * Maps Gson-parsed booking responses onto the Booking domain model. toBooking does the conversion:
 * it calls toPoi for the start and end locations, toVehicle for the vehicle and getDisplayableName
 * for the action name, and folds the payment sources into one PaymentMeans. Fields it needs are
 * forced with !!, so a response missing id, mode or status throws. Positions are optional and
 * become null when incomplete. The JvmName annotation fixes the Java-facing class name of these
 * top-level functions.
 */
@file:JvmName("BookingResponseKt")

package com.calberio.webservice.maas

import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.place.Poi
import com.calberio.model.maas.data.GearBoxType
import com.calberio.model.maas.data.booking.Booking
import com.calberio.webservice.actions.data.toPlaceTypeAction
import com.calberio.webservice.core.data.msp.toOperatorModel
import com.`is`.android.sharedextensions.setNullIfBlank
import java.util.Date

/**
 * Yields null unless the label and both coordinates are present; the label serves as both the name
 * and the address.
 */
fun BookingResponse.BookingLocationResponse.toPoi(): Poi? {
    if (label == null || latitude == null || longitude == null) return null
    return Poi(
        name = label,
        latLng = LatLng(latitude = latitude, longitude = longitude),
        address = label,
    )
}

/**
 * Brand comes from fleetInfo when present, else from the passed operator. A missing startDate
 * becomes the current time. Unrecognized tripStatus or collectedBy strings become null through
 * runCatching, but an unknown status string makes valueOf throw.
 */
fun BookingResponse.toBooking(brand: AppNetwork.Operator): Booking {
    // Payment sources fold into one total, for example (CARD, 500, EUR) and (WALLET, 200, no
    // currency) give types [CARD, WALLET], amount 700 and currency EUR. A null or empty list gives
    // null paymentMeans, and a source lacking a type or an amount throws.
    return Booking(
        id = this@toBooking.id!!,
        reference = this@toBooking.reference,
        brand = this@toBooking.fleetInfo?.toOperatorModel() ?: brand,
        mode = this@toBooking.mode!!,
        status = Booking.Status.valueOf(this@toBooking.status!!),
        tripStatus = this@toBooking.tripStatus?.let { runCatching { Booking.TripStatus.valueOf(it) }.getOrNull() },
        startDate = this@toBooking.startDate ?: Date(),
        endDate = this@toBooking.endDate,
        typeActions = this@toBooking.run {
            // Start and end POIs go through toPoi, so partial locations reach the actions as null.
            actions.toPlaceTypeAction(
                zoneId,
                this@run.id,
                provider = provider,
                startPoi = startLocation?.toPoi(),
                endPoi = endLocation?.toPoi(),
                isFavorite = false,
                name = vehicle?.getDisplayableName(),
                estimatedPriceMax = price?.amount
            )
        },
        driverName = this@toBooking.driver?.name,
        vehicle = this@toBooking.vehicle?.toVehicle(),
        startAddress = this@toBooking.startLocation?.label.setNullIfBlank(),
        endAddress = this@toBooking.endLocation?.label.setNullIfBlank(),
        startPosition = try {
            // A missing location or coordinate makes !! throw, and the catch turns that into a
            // null position; the end position below works the same way.
            LatLng(
                latitude = this@toBooking.startLocation!!.latitude!!,
                longitude = this@toBooking.startLocation!!.longitude!!
            )
        } catch (ignored: Throwable) {
            null
        },
        endPosition = try {
            LatLng(
                latitude = this@toBooking.endLocation!!.latitude!!,
                longitude = this@toBooking.endLocation!!.longitude!!
            )
        } catch (ignored: Throwable) {
            null
        },
        shapes = this@toBooking.shapes,
        price = PriceUtil.getPrice(
            this@toBooking.price?.amount,
            this@toBooking.price?.currencyCode
        ),
        profile = this@toBooking.profile,
        sourceOfPayment = this.sourceOfPayment,
        // Sums all payment sources into one: types collected, amounts added, first non-empty currency kept
        paymentMeans = this@toBooking.paymentSources
            ?.takeIf { it.isNotEmpty() }
            ?.fold(Booking.PaymentMeans(emptyList(), 0, "")) { acc, paymentSource ->
                acc.copy(
                    sourceOfPayment = acc.sourceOfPayment + paymentSource.type!!,
                    amount = acc.amount + paymentSource.amount!!,
                    currencyCode = acc.currencyCode.ifEmpty { null } ?: paymentSource.currency ?: ""
                )
            },
        paymentBy = this@toBooking.payment?.collectedBy?.let { runCatching { Booking.Payment.valueOf(it) }.getOrNull() },
        startStationName = this@toBooking.startLocation?.stationName,
        passengers = this@toBooking.passengers,
    )
}

/**
 * Copies fields one to one. Position is null when the location or either coordinate is missing. An
 * unknown gearboxType string makes valueOf throw.
 */
fun BookingVehicleResponse.toVehicle(): Booking.Vehicle {
    return Booking.Vehicle(
        id = id,
        category = category,
        engineType = engineType,
        photo = photo,
        name = name,
        model = model,
        brand = brand,
        plate = plate,
        description = description,
        position = try {
            LatLng(latitude = location!!.latitude!!, longitude = location!!.longitude!!)
        } catch (ignored: Throwable) {
            null
        },
        seats = seats,
        utility = utility,
        gearboxType = gearboxType?.let { GearBoxType.valueOf(it) },
        childSeat = childSeat,
        type = type
    )
}

fun BookingVehicleResponse.getDisplayableName(): String? {
    return when {
        // Brand and model are joined with a space only when both exist; otherwise the first
        // non-null of brand, model and name is returned.
        model != null && brand != null -> brand + " " + model
        else -> brand ?: model ?: name
    }
}
