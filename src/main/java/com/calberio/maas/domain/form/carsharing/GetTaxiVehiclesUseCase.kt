/*
 * Builds display cards for the locally held ride-hailing results. Each result becomes an
 * ItemDetailInfo with optional info rows, a near-term arrival text, a route path and its actions
 * split by type. A result whose mapping throws is logged and left out, so one bad entry does not
 * hide the others.
 */
package com.calberio.maas.domain.form.carsharing

import android.content.Context
import android.content.res.Resources
import com.calberio.core.domain.BuildParameterResolver
import com.calberio.core.util.date.CoreFormatTools
import com.calberio.log.Timber
import com.calberio.maas.R
import com.calberio.maas.getPriceText
import com.calberio.maaspro.domain.profileName
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.serveractionsviews.DetailInfoItem
import com.calberio.model.core.data.serveractionsviews.ItemDetailInfo
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.maas.data.ridehailing.RideHailing
import com.calberio.repository.maas.data.ridehailing.RideHailingLocalDataSource
import com.`is`.android.sharedextensions.toString

class GetTaxiVehiclesUseCase(private val localDataSource: RideHailingLocalDataSource, val res: Resources) {
    operator fun invoke(context: Context): List<ItemDetailInfo> {
        // mapNotNull drops each entry whose try block returned null after an exception.
        return localDataSource.rideHailing.mapNotNull {
            try {
                ItemDetailInfo(
                    id = it.id,
                    description = it.price?.getPriceText(),
                    infoList = mutableListOf<DetailInfoItem>().apply {
                        // Each info row is added only when its source field is non-null. Rows keep
                        // a fixed order: category, start address, end address, start date,
                        // profile.
                        it.vehicle.category?.let { category ->
                            add(
                                DetailInfoItem(
                                    title = StringResource(R.string.maas_booking_vehicle_category_title),
                                    text = StringResource(category)
                                )
                            )
                        }
                        it.startAddress?.let { startAddress ->
                            add(
                                DetailInfoItem(
                                    title = StringResource(R.string.maas_booking_start_address_title),
                                    text = StringResource(startAddress)
                                )
                            )
                        }
                        it.endAddress?.let { endAddress ->
                            add(
                                DetailInfoItem(
                                    title = StringResource(R.string.maas_booking_end_address_title),
                                    text = StringResource(endAddress)
                                )
                            )
                        }
                        it.startDate?.let { startDate ->
                            add(
                                DetailInfoItem(
                                    title = StringResource(R.string.maas_booking_start_date_title),
                                    text = StringResource(startDate.toString(res.getString(com.calberio.core.R.string.maas_form_date_full_format)))
                                )
                            )
                        }
                        // The profile shows its resolved display name when one is found, otherwise
                        // the raw profile value.
                        it.profile?.let { profile ->
                            add(
                                DetailInfoItem(
                                    title = StringResource(R.string.maas_booking_mobility_profile_title),
                                    text = StringResource(BuildParameterResolver.profileName(context, profile) ?: profile)
                                )
                            )
                        }
                    },
                    brand = it.brand,
                    liveRealTimeDescription = it.arrivalDate?.let { arrivalDate ->
                        val time = (arrivalDate.time - System.currentTimeMillis()) / 1000

                        // The time is in seconds until arrival. For example, an arrival 20 minutes
                        // ahead gives 1200, which is at most 3600, so an ETA text is shown; 90
                        // minutes gives 5400, so there is none. A past arrival gives a negative
                        // number and also passes this check.
                        if (time <= ONE_HOUR) {
                            // Duration depth is capped at minutes for the ETA string.
                            val durationStr = CoreFormatTools.formatDurationToDisplay(
                                time,
                                res,
                                CoreFormatTools.DurationDepth.Minute
                            )

                            res.getString(com.calberio.core.R.string.maas_taxi_eta, durationStr)
                        } else {
                            null
                        }
                    },
                    path = runCatching {
                        // checkNotNull throws when either position is missing. runCatching turns
                        // that into a null path, so the card is still built without a route.
                        ItemDetailInfo.Path(
                            shapes = it.shapes,
                            from = checkNotNull(it.startPosition),
                            to = checkNotNull(it.endPosition)
                        )
                    }.getOrNull(),
                    primaryAction = it.typeActions.find { action -> action.type == Action.Type.PRIMARY },
                    secondaryActions = it.typeActions.filter { action -> action.type == Action.Type.SECONDARY },
                    infoAction = it.typeActions.find { action -> action.type == Action.Type.TERTIARY }
                )
            } catch (e: Exception) {
                // The failing ride-hailing entry and the cause are logged under the class's simple
                // name, or "Unknown" if it has none.
                Timber.parser(RideHailing::class.simpleName ?: "Unknown", it, Exception(e))
                null
            }
        }
    }

    companion object {
        /**
         * One hour in seconds, which matches the unit of the arrival time computed above.
         */
        private const val ONE_HOUR = 60 * 60
    }
}
