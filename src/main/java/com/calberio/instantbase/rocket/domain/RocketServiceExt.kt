/*
 * Maps each RocketService value to its display resources: an icon, an outline icon, a color and a
 * label, plus an optional logo URI. Every mapper except getDrawableUri is a `when` with no else
 * branch, so a new enum constant will not compile until each of them handles it. Only PROVIDER
 * reads data from the card. All other services resolve to fixed resource ids from the core module,
 * the design module or this module's own R.
 */
package com.calberio.instantbase.rocket.domain

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.calberio.core.R
import com.calberio.core.data.transport.getDrawable
import com.calberio.model.core.data.layouts.RocketItem
import com.calberio.model.core.data.layouts.RocketService

/**
 * Returns a URI string only for PROVIDER, and only when the card has a provider with a logo. Every
 * other service returns null, so callers must rely on the resource-based mappers for those.
 */
fun RocketService.getDrawableUri(card: RocketItem.Card): String? = when (this) {
    RocketService.PROVIDER -> card.provider?.logo
    else -> null
}

/**
 * The card is used only by the PROVIDER branch. For all other services it is ignored.
 */
@DrawableRes
fun RocketService.getDrawable(card: RocketItem.Card): Int = when (this) {
    RocketService.BIKE -> R.drawable.ic_mode_bike
    RocketService.BUS -> R.drawable.ic_mode_bus
    RocketService.CARRENTAL -> com.calberio.instantbase.rocket.R.drawable.ic_rocket_car_rental
    RocketService.CARSHARING -> com.calberio.instantbase.rocket.R.drawable.ic_rocket_carsharing
    RocketService.EXTERNAL_TICKETING -> com.calberio.instantbase.rocket.R.drawable.ic_rocket_etickets
    RocketService.FLIGHT -> R.drawable.ic_mode_flight
    RocketService.KICKSCOOTER -> R.drawable.ic_mode_kickscooter
    RocketService.RIDEHAILING -> R.drawable.ic_mode_vtc
    RocketService.PARK -> R.drawable.ic_mode_park
    // Uses the provider's mode icon. It falls back to the bus icon when the provider, its mode, or
    // the mode's drawable is null, so this never fails for a missing provider.
    RocketService.PROVIDER -> card.provider?.mode?.getDrawable() ?: R.drawable.ic_mode_bus
    RocketService.RIDESHARING -> R.drawable.ic_mode_ridesharing
    RocketService.SCOOTER -> R.drawable.ic_mode_scooter
    RocketService.SHOP -> R.drawable.ic_poi_shop
    RocketService.TRAIN -> R.drawable.ic_mode_train
    RocketService.TC -> R.drawable.ic_mode_public_transport
}

/**
 * Unlike getDrawable, this needs no card. Every branch is a fixed id, so PROVIDER cannot reflect
 * the provider's mode here.
 */
@DrawableRes
fun RocketService.getOutlineDrawable(): Int = when (this) {
    RocketService.BIKE -> com.calberio.instantbase.rocket.R.drawable.ic_rocket_bike_outline
    // BUS keeps its regular icon rather than an outline variant.
    RocketService.BUS -> R.drawable.ic_mode_bus
    RocketService.CARRENTAL -> com.calberio.instantbase.rocket.R.drawable.ic_rocket_car_rental_outline
    RocketService.CARSHARING -> com.calberio.instantbase.rocket.R.drawable.ic_rocket_carsharing_outline
    RocketService.EXTERNAL_TICKETING -> com.calberio.instantbase.rocket.R.drawable.ic_rocket_etickets_outline
    RocketService.FLIGHT -> com.calberio.instantbase.rocket.R.drawable.ic_rocket_flight_outline
    RocketService.KICKSCOOTER -> com.calberio.instantbase.rocket.R.drawable.ic_rocket_kickscooter_outline
    RocketService.RIDEHAILING -> com.calberio.instantbase.rocket.R.drawable.ic_rocket_vtc_outline
    RocketService.PARK -> com.calberio.instantbase.rocket.R.drawable.ic_rocket_parking_outline
    // PROVIDER gets a generic circle, not a provider-specific shape.
    RocketService.PROVIDER -> R.drawable.circle
    // RIDESHARING also reuses its regular icon rather than an outline variant.
    RocketService.RIDESHARING -> R.drawable.ic_mode_ridesharing
    RocketService.SCOOTER -> com.calberio.instantbase.rocket.R.drawable.ic_rocket_scooter_outline
    RocketService.SHOP -> com.calberio.instantbase.rocket.R.drawable.ic_rocket_shop_outline
    RocketService.TRAIN -> com.calberio.instantbase.rocket.R.drawable.ic_rocket_train_outline
    RocketService.TC -> com.calberio.instantbase.rocket.R.drawable.ic_rocket_tc_outline
}

/**
 * Car rental and carsharing intentionally share the carsharing-station color. SHOP takes its color
 * from core R, not the design module.
 */
@ColorRes
fun RocketService.getColorRes(): Int = when (this) {
    RocketService.BIKE -> com.calberio.design.R.color.mode_bike
    RocketService.BUS -> com.calberio.design.R.color.mode_bus
    RocketService.CARRENTAL -> com.calberio.design.R.color.mode_carsharingstation
    // Same color as CARRENTAL on the line above, so the two services are not distinguishable by
    // color.
    RocketService.CARSHARING -> com.calberio.design.R.color.mode_carsharingstation
    RocketService.EXTERNAL_TICKETING -> com.calberio.design.R.color.rocket_service_external_ticketing
    RocketService.FLIGHT -> com.calberio.design.R.color.mode_flight
    RocketService.KICKSCOOTER -> com.calberio.design.R.color.mode_kickscooter
    RocketService.RIDEHAILING -> com.calberio.design.R.color.mode_vtc
    RocketService.PARK -> com.calberio.design.R.color.mode_park
    RocketService.PROVIDER -> com.calberio.instantbase.rocket.R.color.rocket_service_provider
    RocketService.RIDESHARING -> com.calberio.design.R.color.mode_ridesharing
    RocketService.SCOOTER -> com.calberio.design.R.color.mode_scooter
    RocketService.SHOP -> R.color.poi_shop
    RocketService.TRAIN -> com.calberio.design.R.color.mode_train
    RocketService.TC -> com.calberio.design.R.color.mode_public_transport
}

/**
 * Returns a localized label from string resources for every service except PROVIDER, which uses
 * the provider's own name.
 */
fun RocketService.resolveName(context: Context, card: RocketItem.Card): String = when (this) {
    RocketService.BIKE -> context.getString(R.string.mode_bike_sharing)
    RocketService.BUS -> context.getString(R.string.mode_bus)
    RocketService.CARRENTAL -> context.getString(com.calberio.instantbase.rocket.R.string.rocket_service_carrental)
    RocketService.CARSHARING -> context.getString(R.string.mode_carsharing)
    RocketService.EXTERNAL_TICKETING -> context.getString(R.string.rockethub_service_externalticketing)
    RocketService.FLIGHT -> context.getString(com.calberio.instantbase.rocket.R.string.rocket_service_flight)
    RocketService.KICKSCOOTER -> context.getString(R.string.mode_kickscooter)
    RocketService.RIDEHAILING -> context.getString(R.string.service_ride_hailing)
    RocketService.PARK -> context.getString(R.string.mode_park)
    // Falls back to the platform's generic unknown-name string when the card has no provider or
    // the provider's name is null.
    RocketService.PROVIDER -> card.provider?.name ?: context.getString(android.R.string.unknownName)
    RocketService.RIDESHARING -> context.getString(R.string.mode_ride_sharing)
    RocketService.SCOOTER -> context.getString(R.string.mode_scooter)
    RocketService.SHOP -> context.getString(R.string.shop)
    RocketService.TRAIN -> context.getString(R.string.mode_train)
    RocketService.TC -> context.getString(com.calberio.instantbase.rocket.R.string.rocket_service_tc)
}
