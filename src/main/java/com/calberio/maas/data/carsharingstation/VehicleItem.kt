package com.calberio.maas.data.carsharingstation

import android.content.Context
import com.calberio.maas.R
import com.calberio.model.maas.data.GearBoxType
import com.calberio.model.maas.data.Vehicle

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
    places = seats,
    gearbox = when (gearboxType) {
      GearBoxType.AUTOMATIC -> context.getString(R.string.maas_booking_vehicle_gearbox_automatic)
      GearBoxType.MANUAL -> context.getString(R.string.maas_booking_vehicle_gearbox_manuel)
      else -> ""
    },
    currency = currency ?: "EUR",
    price = price,
    brandId = brandId,
  )
}
