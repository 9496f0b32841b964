/*
 * Turns the car vehicles held by the repository into ItemDetailInfo cards for display. Each card
 * gets labelled detail rows, a price text, a position, an operator brand and actions split by
 * type. Optional rows are added only when their data is present or can be resolved. A vehicle
 * whose card cannot be built is logged and dropped from the list instead of failing the whole
 * call.
 */
package com.calberio.maas.domain.form.carsharing

import android.content.Context
import com.calberio.core.domain.BuildParameterResolver
import com.calberio.feature.interop.maas.domain.GetCarsVehicleUseCase
import com.calberio.log.Timber
import com.calberio.maas.R
import com.calberio.maas.booking.data.model.KnownEngineTypes
import com.calberio.maaspro.domain.profileName
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.serveractionsviews.DetailInfoItem
import com.calberio.model.core.data.serveractionsviews.ItemDetailInfo
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.maas.data.Vehicle
import com.calberio.repository.maas.data.interaction.CarVehicleRepository
import com.calberio.sdk.tools.Formats

internal class MaasGetCarsVehicleUseCase(
    private val repository: CarVehicleRepository,
    private val appNetworkManager: AppNetworkManager,
) : GetCarsVehicleUseCase {

    /**
     * Read from the network manager on every access, so lookups by provider see its current brands
     * map.
     */
    private val operators: Map<String, AppNetwork.Operator>
        get() = appNetworkManager.network.brands

    override operator fun invoke(context: Context): List<ItemDetailInfo> {

        return repository.carVehicles.mapNotNull { vehicle ->
            try {
                val items = mutableListOf<DetailInfoItem>()

                // If getVehicleName throws because there is no name or model, only the name row is
                // skipped and the vehicle is kept.
                runCatching {
                    val name = getVehicleName(vehicle)
                    items += DetailInfoItem(
                        title = StringResource(R.string.maas_booking_vehicle_name_title),
                        text = StringResource(name)
                    )
                }

                val category = vehicle.category
                if (category != null) {
                    items += DetailInfoItem(
                        title = StringResource(R.string.maas_booking_vehicle_category_title),
                        text = StringResource(category)
                    )
                }

                // A null engineType makes the !! throw, and runCatching then skips only this row.
                runCatching {
                    val engineType = KnownEngineTypes.from(vehicle.engineType!!)
                    items += DetailInfoItem(
                        title = StringResource(R.string.maas_booking_vehicle_engine_type_title),
                        text = StringResource(engineType.nameRes)
                    )
                }

                if (vehicle.location?.label != null) {
                    items += DetailInfoItem(
                        title = StringResource(R.string.maas_booking_start_address_title),
                        text = StringResource(vehicle.location!!.label!!)
                    )
                }

                if (vehicle.profile != null) {
                    // When the profile key does not resolve to a display name, the raw profile
                    // string is shown instead.
                    val profileNameString = BuildParameterResolver.profileName(context, vehicle.profile!!)
                    items += DetailInfoItem(
                        title = StringResource(R.string.maas_booking_mobility_profile_title),
                        text = profileNameString?.let {
                            StringResource(it)
                        } ?: StringResource(vehicle.profile!!)
                    )
                }

                // Anything that throws from here on reaches the catch below and drops the whole
                // vehicle.
                ItemDetailInfo(
                    id = vehicle.id,
                    description = vehicle.price?.toInt()?.let { price ->
                        vehicle.currency?.let { currency ->
                            if (price == 0) {
                                StringResource(com.calberio.core.R.string.free)
                            } else {
                                StringResource(Formats.formatPrice(price, currency))
                            }
                        }
                    },
                    latLng = vehicle.location!!.latLng,
                    brand = operators[vehicle.provider]!!,
                    infoList = items,
                    primaryAction = vehicle.typeActions.find { it.type == Action.Type.PRIMARY },
                    secondaryActions = vehicle.typeActions.filter { it.type == Action.Type.SECONDARY },
                    infoAction = vehicle.typeActions.find { it.type == Action.Type.TERTIARY },
                )
            } catch (e: Exception) {
                // Returning null makes mapNotNull leave this vehicle out after logging it with its
                // class name.
                Timber.parser(Vehicle::class.simpleName ?: "Unknown", vehicle, Exception(e))
                return@mapNotNull null
            }
        }
    }

    /**
     * Brand and model together win, so brand A with model B gives "A B". Otherwise name comes
     * next, then model alone, and with none of them set error throws.
     */
    private fun getVehicleName(vehicle: Vehicle): String {
        return when {
            vehicle.brand != null && vehicle.model != null -> "${vehicle.brand} ${vehicle.model}"
            vehicle.name != null -> vehicle.name.toString()
            vehicle.model != null -> vehicle.model.toString()
            else -> error("no")
        }
    }

}
