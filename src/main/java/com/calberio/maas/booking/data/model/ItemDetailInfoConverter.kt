/*
 * Turns a Booking into the ItemDetailInfo shown on a booking's detail view, resolving strings
 * through the given Context. Status, vehicle icon and position, an optional route path, an ordered
 * list of titled info rows and the booking's typed actions are all filled in one pass, and most
 * rows appear only when their source value is non-null. Display names for the profile and payment
 * sources come from BuildParameterResolver, and the raw value is used when it returns null.
 */
package com.calberio.maas.booking.data.model

import android.content.Context
import com.calberio.core.domain.BuildParameterResolver
import com.calberio.maas.R
import com.calberio.maas.getPriceText
import com.calberio.maaspro.domain.profileName
import com.calberio.maaspro.domain.sourceOfPaymentName
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.serveractionsviews.DetailInfoItem
import com.calberio.model.core.data.serveractionsviews.ItemDetailInfo
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.maas.data.booking.Booking
import com.`is`.android.sharedextensions.toString
import java.util.Date
import com.calberio.core.R as CoreR

internal fun Booking.toDetailItemInfoModel(context: Context): ItemDetailInfo {
    return ItemDetailInfo(
        id = id,
        status = context.getString(
            tripStatus?.getStatusName() ?: status.getStatusName()
        ),
        brand = brand,
        iconUrl = vehicle?.photo,
        latLng = vehicle?.position,
        // No path unless both start and end positions are known
        path = kotlin.runCatching {
            ItemDetailInfo.Path(
                shapes = shapes,
                from = startPosition!!,
                to = endPosition!!
            )
        }.getOrNull(),
        infoList = buildList {
            startAddress?.let {
                add(DetailInfoItem(title = StringResource(R.string.maas_booking_start_address_title), text = StringResource(it)))
            }
            endAddress?.let {
                add(DetailInfoItem(title = StringResource(R.string.maas_booking_end_address_title), text = StringResource(it)))
            }
            add(DetailInfoItem(title = StringResource(R.string.maas_booking_start_date_title), text = StringResource(startDate.toString(context.getString(CoreR.string.maas_form_date_full_format)))))
            endDate?.let { endDate ->
                add(DetailInfoItem(title = StringResource(R.string.maas_booking_end_date_title), text = StringResource(endDate.toString(context.getString(CoreR.string.maas_form_date_full_format)))))
            }
            driverName?.let {
                add(DetailInfoItem(title = StringResource(R.string.maas_booking_driver_title), text = StringResource(it)))
            }
            vehicle?.category?.let {
                add(DetailInfoItem(title = StringResource(R.string.maas_booking_vehicle_category_title), text = StringResource(it)))
            }
            vehicle?.name?.let {
                add(DetailInfoItem(title = StringResource(R.string.maas_booking_vehicle_name_title), text = StringResource(it)))
            }
            vehicle?.engineType?.let {
                // Unknown engine types are skipped
                runCatching {
                    add(DetailInfoItem(title = StringResource(R.string.maas_booking_vehicle_type_title), text = StringResource(KnownEngineTypes.from(it).nameRes)))
                }
            }
            vehicle?.plate?.let {
                add(DetailInfoItem(title = StringResource(R.string.maas_booking_vehicle_plate_title), text = StringResource(it)))
            }
            vehicle?.id?.let {
                add(DetailInfoItem(title = StringResource(R.string.maas_booking_vehicle_id_title), text = StringResource(it)))
            }
            reference?.let {
                add(DetailInfoItem(title = StringResource(R.string.maas_booking_id_title), text = StringResource(it)))
            }
            price?.let {
                add(DetailInfoItem(title = StringResource(R.string.maas_booking_price_title), text = it.getPriceText()))
            }
            passengers?.toInt()?.let {
                add(DetailInfoItem(title = StringResource(CoreR.string.tod_journey_passengers), text = StringResource(it.toString())))
            }
            paymentBy?.let { paymentChoice ->
                add(DetailInfoItem(
                    title = StringResource(R.string.maas_booking_payment_title),
                    text = when (paymentChoice) {
                        Booking.Payment.CALBERIO -> StringResource(R.string.maas_booking_payment_online)
                        Booking.Payment.PROVIDER -> StringResource(R.string.maas_booking_payment_onboard)
                    }
                ))
            }
            profile?.let {
                add(DetailInfoItem(title = StringResource(R.string.maas_booking_mobility_profile_title), text = StringResource(BuildParameterResolver.profileName(context, it) ?: it)))
            }
            // Local copies let the compiler smart-cast these properties to non-null inside the
            // when branches below.
            val paymentMeans = paymentMeans
            val sourceOfPayment = sourceOfPayment
            // Only one payment method row is added. paymentMeans takes precedence and lists each
            // of its sources on its own line, so sources "a" and "b" with no resolved names give
            // a, a newline, then b. The single sourceOfPayment is used only when paymentMeans is
            // null.
            when {
                paymentMeans != null -> add(DetailInfoItem(
                    title = StringResource(R.string.maas_booking_payment_method_title),
                    text = StringResource(paymentMeans.sourceOfPayment.joinToString("\n") { sourceOfPayment ->
                        BuildParameterResolver.sourceOfPaymentName(context, sourceOfPayment) ?: sourceOfPayment
                    })
                ))
                sourceOfPayment != null -> add(DetailInfoItem(
                    title = StringResource(R.string.maas_booking_payment_method_title),
                    text = StringResource(BuildParameterResolver.sourceOfPaymentName(context, sourceOfPayment) ?: sourceOfPayment)
                ))
            }
        }.toMutableList(),
        primaryAction = typeActions.find { it.type == Action.Type.PRIMARY },
        secondaryActions = typeActions.filter { it.type == Action.Type.SECONDARY },
        infoAction = typeActions.find { it.type == Action.Type.TERTIARY }
    )
}

private fun Date.parseDateField() = toString("dd/MM/yy HH:mm")
