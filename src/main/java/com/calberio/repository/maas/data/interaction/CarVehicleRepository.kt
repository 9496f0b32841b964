/*
 * Keeps the car vehicles converted from a search response, replacing the whole list on each set
 * call and finding vehicles by id.
 */
package com.calberio.repository.maas.data.interaction

import com.calberio.log.Timber
import com.calberio.model.maas.data.Vehicle
import com.calberio.webservice.maas.SearchResponse
import com.calberio.webservice.maas.toVehicle

class CarVehicleRepository() {
    private var carVehicleList: List<Vehicle> = emptyList()

    val carVehicles: List<Vehicle>
        get() = carVehicleList

    fun setCarVehicles(vehicles: List<SearchResponse.VehicleResponse>) {
        // Responses whose conversion throws are logged and dropped, so the list can be shorter
        // than the input.
        carVehicleList = vehicles.mapNotNull {
            try {
                it.toVehicle()
            } catch (e: Exception) {
                Timber.parser(
                    field = SearchResponse.VehicleResponse::class.simpleName ?: "Unknown",
                    source = it,
                    e = Exception(e),
                )
                null
            }
        }
    }

    /**
     * The id must be present: no match makes the !! throw a NullPointerException, and for
     * duplicate ids the first one wins.
     */
    fun getCarVehicle(id: String): Vehicle = carVehicleList.firstOrNull { it.id == id }!!
}
