package com.calberio.maas.data.carsharingstation

import android.content.Context
import com.calberio.maas.R
import com.calberio.model.maas.data.GearBoxType
import com.calberio.model.maas.data.Vehicle
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.serveractionsviews.ItemDetailInfo
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.maas.data.carsharing.CarSharingStation

/**
 * Name falls back brand+model, then brand, then model, then name, then empty; e.g. brand "A",
 * model null gives "A". Unknown gearbox gives empty text; currency defaults to EUR.
 */
fun Vehicle.toVehicleItem(context: Context): VehicleItem {
  return VehicleItem(
    id = id,
    name = (
      brand?.let { b -> model?.let { "$b $it" } ?: b } ?: model
        ?: name
      ) ?: "",
    photo = photo,
    seats = seats,
    gearboxType = when (gearboxType) {
      GearBoxType.AUTOMATIC -> context.getString(R.string.maas_booking_vehicle_gearbox_automatic)
      GearBoxType.MANUAL -> context.getString(R.string.maas_booking_vehicle_gearbox_manuel)
      else -> ""
    },
    currency = currency ?: "EUR",
    price = price,
    provider = provider,
  )
}

/**
 * Card of one vehicle of a car sharing station: the vehicle and the station it stands at.
 */
data class VehicleItem(
  val id: String,
  val name: String,
  val photo: String?,
  val seats: Int?,
  val gearboxType: String,
  val currency: String,
  val price: Int?,
  val provider: String?,
)

/**
 * Detail screen model of a station's vehicle: named as on its card, placed at the station, with
 * the station's operator as brand and the vehicle's actions.
 */
fun Vehicle.toDetailItemInfo(context: Context, station: CarSharingStation): ItemDetailInfo {
  val item = toVehicleItem(context)
  return ItemDetailInfo(
    id = id,
    name = item.name,
    description = station.label?.let { StringResource(it) },
    brand = station.operator,
    iconUrl = photo,
    latLng = station.latLng,
    primaryAction = typeActions.find { it.type == Action.Type.PRIMARY },
    secondaryActions = typeActions.filter { it.type == Action.Type.SECONDARY },
    infoAction = typeActions.find { it.type == Action.Type.TERTIARY },
  )
}
