/*
 * Turns one taxi quote of a search answer into a RideHailing. The search parameters are passed in
 * and shared by both the ride and its taxi actions. Actions whose actionType is exactly
 * "MaasUsageTaxiWebserviceAction" go through actionToTaxiAction, and all the others go through the
 * generic place mapper. The brand is taken from fleetInfo when present, otherwise from the brands
 * map. Start and arrival strings are parsed as UTC with the pattern "yyyy-MM-dd'T'HH:mm:ss'Z'". A
 * start or end position becomes null when its location or either coordinate is missing, because
 * runCatching absorbs the !! failures.
 */
package com.calberio.webservice.maas.taxi

import com.calberio.log.Timber
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.action.Action.Maas.MaasUsageTaxiWebservice
import com.calberio.model.core.data.action.Action.Maas.MaasUsageTaxiWebservice.SearchParameters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.maas.data.ridehailing.RideHailing
import com.calberio.webservice.actions.data.ActionResponse
import com.calberio.webservice.actions.data.toPlaceTypeAction
import com.calberio.webservice.core.data.msp.toOperatorModel
import com.calberio.webservice.maas.PriceUtil
import com.`is`.android.sharedextensions.parseUTCDate

/**
 * Throws when quoteId is null, or when fleetInfo is null and provider has no entry in brands;
 * callers must supply both.
 */
internal fun TaxiSearchResponse.TaxiRideResponse.toRideHailing(
    searchParameters: TaxiSearchResponse.SearchParametersResponse,
    brands: Map<String, AppNetwork.Operator>
) = RideHailing(
    id = quoteId!!,
    vehicle = RideHailing.Vehicle(category = category),
    typeActions = actions.mapNotNull {
        // Any exception while mapping one action, including a failed cast or an unknown element
        // type, is logged and drops only that action, so one bad entry never fails the whole ride.
        try {
            // A cast that fails throws ClassCastException, which the catch below turns into a
            // dropped action.
            it as ActionResponse
            // The match is exact and case-sensitive. Any other actionType, null included, takes
            // the generic branch.
            if (it.actionType == "MaasUsageTaxiWebserviceAction") {
                // The action's own elementType, enabled flag and label key are combined with the
                // ride's provider and quoteId. The same search parameters go in, so the built
                // action carries the ride's origin, destination and start date.
                actionToTaxiAction(
                    provider,
                    quoteId,
                    it.elementType,
                    it.enabled,
                    it.labelKey,
                    searchParameters
                )
            } else {
                // Non-taxi actions go through the list-based place mapper, of which only the first
                // result is kept.
                listOf(it).toPlaceTypeAction(provider = provider).first()
            }
        } catch (e: Exception) {
            // The tag is the ActionResponse simple name, or "Unknown" when there is none. The
            // cause is wrapped in a new Exception before logging, and returning null lets
            // mapNotNull drop the action.
            Timber.parser(ActionResponse::class.simpleName ?: "Unknown", it, Exception(e))
            null
        }
    },
    mode = Modes.VTC,
    brand = fleetInfo?.toOperatorModel() ?: brands[provider]!!,
    startDate = searchParameters.startDate?.parseUTCDate("yyyy-MM-dd'T'HH:mm:ss'Z'"),
    arrivalDate = arrivalDate?.parseUTCDate("yyyy-MM-dd'T'HH:mm:ss'Z'"),
    endAddress = searchParameters.to?.label,
    endPosition = runCatching { LatLng(searchParameters.to!!.latitude!!, searchParameters.to.longitude!!) }.getOrNull(),
    shapes = shapes,
    startAddress = searchParameters.from?.label,
    startPosition = runCatching { LatLng(searchParameters.from!!.latitude!!, searchParameters.from.longitude!!) }.getOrNull(),
    price = PriceUtil.getPrice(estimatedPrice?.amount, estimatedPrice?.currencyCode),
    profile = profile
)

/**
 * Throws IllegalStateException for an element type other than the three listed, and a null pointer
 * exception when provider or quoteId is null; enabled defaults to true when absent.
 */
internal fun actionToTaxiAction(
    provider: String?,
    quoteId: String?,
    elementTypeAction: String?,
    enabledAction: Boolean?,
    labelKeyAction: String?,
    searchParameters: TaxiSearchResponse.SearchParametersResponse
) = MaasUsageTaxiWebservice(
    type = when (elementTypeAction) {
        "PRIMARY_ACTION" -> Action.Type.PRIMARY
        "SECONDARY_ACTION" -> Action.Type.SECONDARY
        "INFO_ACTION" -> Action.Type.TERTIARY
        else -> throw IllegalStateException("Unknown action type: $elementTypeAction")
    },
    enabled = enabledAction ?: true,
    label = Action.Label(labelKeyAction),
    brandId = provider!!,
    quoteId = quoteId!!,
    searchParameters = SearchParameters(
        from = SearchParameters.Location(
            id = searchParameters.from?.id,
            label = searchParameters.from?.label,
            latitude = searchParameters.from?.latitude,
            longitude = searchParameters.from?.longitude
        ),
        startDate = searchParameters.startDate,
        to = SearchParameters.Location(
            id = searchParameters.to?.id,
            label = searchParameters.to?.label,
            latitude = searchParameters.to?.latitude,
            longitude = searchParameters.to?.longitude
        )
    )
)
