/*
 * Holds a station's position, its optional brand id and its car list, whose cars are compared by
 * id for identity and by all fields for content.
 */
package com.calberio.maas.data.serveractionviews.carvehicledetail.model

import com.calberio.maps.model.LatLng
import com.calberio.model.core.util.adapters.DiffComparator

data class CarStation(
  val id: String,
  val latLng: LatLng,
  val brandId: String?,
  val cars: List<CarVehicleItem>,
) {
  data class CarVehicleItem(
    val id: String,
    val name: String,
    val brand: String?,
    val model: String?,
    val description: String?,
  ) : DiffComparator<CarVehicleItem> {
    /**
     * Only the id is checked, so an edited car that keeps its id still counts as the same item.
     */
    override fun isTheSameAs(newItem: CarVehicleItem): Boolean {
      return newItem.id == id
    }

    /**
     * Data class equality covers all five fields.
     */
    override fun hasTheSameContentAs(newItem: CarVehicleItem): Boolean {
      return newItem == this
    }
  }
}
