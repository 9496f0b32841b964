/*
 * Describes one place found by a search: its ids, operator, category, name, city, coordinates, and
 * the modes and lines serving it, with the kind of place fixed by the nested enum.
 */
package com.calberio.model.search.data

import com.calberio.ktulu.schedules.model.CommercialMode
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.transport.Line
import com.calberio.model.core.data.transport.Modes

data class SearchPlace(
    val id: String,
    val gisTypeId: String?,
    val brand: AppNetwork.Operator?,
    val type: String,
    val place: PlaceType,
    val name: String,
    val city: String?,
    val postalCode: String? = null,
    val latLng: LatLng,
    val subCategoryId: String? = null,
    val modes: List<Modes> = emptyList(),
    val commercialModes: List<CommercialMode> = emptyList(),
    val lines: List<Line> = emptyList(),
    val inseeCode: String? = null,

    val address: String? = null,
) {

    /**
     * Constant names must equal the type strings of incoming Poi values exactly, since the
     * conversion to SearchPlace looks them up with valueOf.
     */
    enum class PlaceType {
        COMPANY, COMPANYPLACE, SITE, CITY, ADDRESS, EXTERNAL, EXTERNAL_LOCATION, STOPAREA, PARK, PARKANDRIDE, RIDESHARINGPARK, BIKESHARINGSTATION, CARSHARING, STOPPLACE, POINTOFSALE, POINTOFINTEREST, POIJO, PARKING_JO
    }

}
