/*
 * Builds the list of dock rows for one charging station held in the proximity cache. invoke looks
 * up the cached item by id and, when its place is a ChargingStation, maps each evse through
 * toChargingStation. That call turns the evse's status, capabilities and connectors into string,
 * color and drawable resource ids for display. A missing cache entry, a place of another type or
 * null evses all give an empty list, so invoke always returns Result.Success.
 */
package com.`is`.android.domain.usecases

import com.calberio.core.R
import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.place.Place.ChargingStation
import com.calberio.model.core.data.place.Place.ChargingStation.Evse
import com.calberio.model.core.data.place.Place.ChargingStation.Evse.Connector
import com.calberio.model.core.data.serveractionsviews.chargingstationdetail.DockItem
import com.calberio.repository.proximity.data.ProximityRepository

class GetProximityChargingStationDocksUseCase(
    private val repository: ProximityRepository
) {
    /**
     * Dock numbers are 1-based positions in the evses list. For example, three evses are labelled
     * "1", "2" and "3" in the same order, whatever their ids are.
     */
    operator fun invoke(itemId: String): Result<List<DockItem>> {
        val docks =
            (repository.getProximityPlaceItemFromCache(itemId)?.place as? ChargingStation)?.evses?.mapIndexed { index, evse ->
                toChargingStation(
                    evse,
                    number = index + 1
                )
            }
                ?: listOf()

        return Result.Success(docks)
    }

    /**
     * Maps one evse to a DockItem, passing its id through and using the given number as its label.
     * The when expressions have no else branch, so each must cover every value. Adding a status,
     * capability, standard or power type means adding a branch here before the code will compile.
     */
    private fun toChargingStation(evse: Evse, number: Int): DockItem {
        return DockItem(
            evse.id,
            number.toString(),
            when (evse.status) {
                Evse.Status.AVAILABLE -> R.string.transport_chargingstation_dock_status_available
                Evse.Status.CHARGING -> R.string.transport_chargingstation_dock_status_charging
                Evse.Status.UNKNOWN -> R.string.transport_chargingstation_dock_status_unknown
                Evse.Status.REMOVED -> R.string.transport_chargingstation_dock_status_removed
                Evse.Status.INOPERATIVE -> R.string.transport_chargingstation_dock_status_inoperative
            },
            when (evse.status) {
                // Only AVAILABLE is drawn in green. Every other status, including UNKNOWN, shares
                // the same grey.
                Evse.Status.AVAILABLE -> com.calberio.design.R.color.real_time_green
                Evse.Status.CHARGING,
                Evse.Status.UNKNOWN,
                Evse.Status.REMOVED,
                Evse.Status.INOPERATIVE -> com.calberio.design.R.color.grey_700
            },
            evse.capabilities.map {
                // The result goes through toSet, so duplicate capabilities collapse into a single
                // string id and their order is not kept as a list.
                when (it) {
                    Evse.Capabilities.RFID_READER -> R.string.transport_chargingstation_dock_capabilities_value_rfid_reader
                    Evse.Capabilities.REMOTE_START_STOP_CAPABLE -> R.string.transport_chargingstation_dock_capabilities_value_remote_start_stop_capable
                }
            }.toSet(),
            evse.connectors.map { connector ->
                DockItem.Socket(
                    when (connector.standard) {
                        // Each connector becomes one Socket. Its icon and its label both switch on
                        // the connector standard, and kwPower is passed on unchanged between the
                        // label and the power type.
                        Connector.Standard.DOMESTIC_E -> R.drawable.ic_socket_eu_black_24dp
                        Connector.Standard.IEC_62196_T2 -> R.drawable.ic_socket_2_black_24dp
                        Connector.Standard.IEC_62196_T3A -> R.drawable.ic_socket_3_black_24dp
                        Connector.Standard.CHADEMO -> R.drawable.ic_socket_chademo
                        Connector.Standard.COMBO -> R.drawable.ic_socket_combo2
                    },
                    when (connector.standard) {
                        Connector.Standard.DOMESTIC_E ->
                            R.string.transport_chargingstation_dock_connector_standard_value_domestic_e
                        Connector.Standard.IEC_62196_T2 ->
                            R.string.transport_chargingstation_dock_connector_standard_value_iec_62196_t2
                        Connector.Standard.IEC_62196_T3A ->
                            R.string.transport_chargingstation_dock_connector_standard_value_iec_62196_t3a
                        Connector.Standard.CHADEMO ->
                            R.string.transport_chargingstation_dock_connector_standard_value_chademo
                        Connector.Standard.COMBO ->
                            R.string.transport_chargingstation_dock_connector_standard_value_combo
                    },
                    connector.kwPower,
                    when (connector.powerType) {
                        // Only the two AC phase types are mapped here. Any other power type would
                        // first need a branch in this when.
                        Connector.PowerType.AC_1_PHASE ->
                            R.string.transport_chargingstation_dock_connector_power_type_value_ac_1_phase
                        Connector.PowerType.AC_3_PHASE ->
                            R.string.transport_chargingstation_dock_connector_power_type_value_ac_3_phase
                    }
                )
            }
        )
    }
}
