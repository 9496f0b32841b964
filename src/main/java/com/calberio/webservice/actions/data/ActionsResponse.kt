/*
 * Turns action descriptions received from the web service into the app's Action model objects.
 * toPlaceTypeAction resolves its alternative argument names into one set of context values. It
 * then maps each response's elementType to a PRIMARY, SECONDARY or TERTIARY Action.Type and calls
 * toAction inside a try/catch, so an element that fails is logged and left out. toAction first
 * checks the label key against isKnownLabelKey and then chooses the concrete Action by the
 * actionType string. For "BuyTicket" it picks a ticket variant through the private product
 * helpers; toBuyAllTickets merges the products of every ticket response into one BuyTickets.
 */
package com.calberio.webservice.actions.data

import com.calberio.log.Timber
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.action.Action.Core
import com.calberio.model.core.data.action.Action.Core.ContactMsp
import com.calberio.model.core.data.action.Action.Core.GoToLocation
import com.calberio.model.core.data.action.Action.Core.OpenDialogAction
import com.calberio.model.core.data.action.Action.Idfm
import com.calberio.model.core.data.action.Action.Label
import com.calberio.model.core.data.action.Action.Maas.ActivateProvider
import com.calberio.model.core.data.action.Action.Maas.BookThisCar
import com.calberio.model.core.data.action.Action.Maas.CancelBooking
import com.calberio.model.core.data.action.Action.Maas.CarSharingForm
import com.calberio.model.core.data.action.Action.Maas.DisplayBookings
import com.calberio.model.core.data.action.Action.Maas.DownloadInvoice
import com.calberio.model.core.data.action.Action.Maas.LinkProvider
import com.calberio.model.core.data.action.Action.Maas.LockWebservice
import com.calberio.model.core.data.action.Action.Maas.LockWithCodeWebservice
import com.calberio.model.core.data.action.Action.Maas.MspDetails
import com.calberio.model.core.data.action.Action.Maas.MspServiceManagement
import com.calberio.model.core.data.action.Action.Maas.ReturnWebservice
import com.calberio.model.core.data.action.Action.Maas.ReturnWithCodeWebservice
import com.calberio.model.core.data.action.Action.Maas.RideHailingForm
import com.calberio.model.core.data.action.Action.Maas.RideSharingForm
import com.calberio.model.core.data.action.Action.Maas.SpecifyRidehailingAddress
import com.calberio.model.core.data.action.Action.Maas.TodBookingEditAction
import com.calberio.model.core.data.action.Action.Maas.TodSearch
import com.calberio.model.core.data.action.Action.Maas.TodSearchReturn
import com.calberio.model.core.data.action.Action.Maas.UnlinkProvider
import com.calberio.model.core.data.action.Action.Maas.UsageWebservice
import com.calberio.model.core.data.action.Action.Maas.UsageWithCodeWebservice
import com.calberio.model.core.data.action.Action.Maas.UsageWithQrCode
import com.calberio.model.core.data.action.Action.Maas.VirtualTodSearch
import com.calberio.model.core.data.action.Action.RideSharing.BookTrip
import com.calberio.model.core.data.action.Action.RideSharing.CreateTrip
import com.calberio.model.core.data.action.Action.RideSharing.ShowTrip
import com.calberio.model.core.data.action.Action.Ticketing.BuyTicket
import com.calberio.model.core.data.action.Action.Ticketing.BuyTicketOD
import com.calberio.model.core.data.action.Action.Ticketing.BuyTicketWithFilter
import com.calberio.model.core.data.action.Action.Ticketing.BuyTickets
import com.calberio.model.core.data.action.TaggingInfo
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.transport.Direction.DirectionType

/**
 * Builds one Action from this response and the caller's context values, or returns null after
 * logging when actionType is not recognised. Failure is signalled by exceptions. check throws
 * IllegalStateException for an unknown label key unless allowIgnoringLabel is true. Every `!!`
 * throws NullPointerException when the context value that branch needs was not supplied, for
 * example a "CreateRideSharingTripAction" without parentId or poi. Every branch except "BuyTicket"
 * leaves the function with an explicit return. The "BuyTicket" value becomes the result of run.
 */
fun ActionResponse.toAction(
    type: Action.Type,
    parentId: String? = null,
    id: String? = null,
    externalId: String? = null,
    brandId: String? = null,
    poi: Poi? = null,
    destinationPoi: Poi? = null,
    date: String? = null,
    taggingInfo: TaggingInfo? = null,
    stopArea: Place.StopArea.StopAreaAction? = null,
    linkParameters: LinkParameters? = null,
    allowIgnoringLabel: Boolean = false,
    engineType: String? = null,
    askUserForSop: Boolean = false,
    quoteId: String? = null,
    vehicleName: String? = null,
    price: Int? = null,
    lineDirection: DirectionType? = null
): Action? =
    run {
        // toPlaceTypeAction never passes allowIgnoringLabel, so on that path this check always
        // runs, and a label missing from isKnownLabelKey turns into a logged, dropped element.
        check(allowIgnoringLabel || isKnownLabelKey(labelKey)) { "could not find a matching label for $labelKey" }
        // Shadows the response's nullable enabled, so a missing flag produces a disabled action
        // rather than a null.
        val enabled = enabled ?: false
        when (actionType) {
            "BuyTicket" -> {
                // A null product list is treated like an empty one, which lands in the zero-count
                // case below.
                val products = products.orEmpty()
                // Only products carrying a subNetworkId are counted; for products
                // [A(subNetworkId="S1"), B(subNetworkId=null)] the count is 1.
                val productsCount = products.count { it.subNetworkId != null }
                // The count picks the variant: none gives a bare BuyTicket, exactly one gives an
                // origin/destination ticket or a filtered one, and two or more give BuyTickets.
                when (productsCount) {
                    // Any products present here all lack a subNetworkId, so they are ignored and
                    // the action carries only its label.
                    0 -> return BuyTicket(type, enabled, Label(labelKey))
                    // toBuyTicketOD needs the counted product to also have both departure and
                    // arrival ids and names. Otherwise toBuyTicketWithFilter receives every
                    // product but keeps only non-null ids, so its list holds exactly that one
                    // subNetworkId. The `else` branch below cannot be null, because at least two
                    // products have a subNetworkId.
                    1 -> products.toBuyTicketOD(type, enabled, labelKey)
                            ?: products.toBuyTicketWithFilter(type, enabled, labelKey)
                    else -> products.toBuyTickets(type, enabled, labelKey)
                }
            }
            "SelectTicketingAction_VN" -> return Idfm.SelectTicketing(type, enabled, Label(labelKey))
            "GoToLocationAction", "SearchRideSharingTripAction" -> return GoToLocation(type, enabled, Label(labelKey), poi!!, taggingInfo)
            "CreateRideSharingTripAction" -> return CreateTrip(type, enabled, Label(labelKey), parentId!!, poi!!)
            "BookRideSharingTripAction" -> return BookTrip(type, enabled, Label(labelKey), poi!!.id!!, parentId!!, id!!)
            "ShowRideSharingTripAction" -> return ShowTrip(type, enabled, Label(labelKey), poi!!.id!!, parentId!!, id!!)
            "RedirectResultTab" -> return Core.RedirectResultTab(type, enabled, Label(labelKey), mobileLink?.android)
            "GoFromLocationAction" -> return Core.GoFromLocation(type, enabled, Label(labelKey), poi!!, taggingInfo)
            "OpenMapNavigationAction" -> return Core.OpenMapNavigation(type, enabled, Label(labelKey), poi, destinationPoi)
            "LinkProvider" -> return LinkProvider(
                type,
                enabled,
                Label(labelKey),
                brandId!!,
                linkParameters?.authorizeUri,
                linkParameters?.redirectUri,
                linkParameters?.signupEndUri,
                linkParameters?.verifierCode,
                linkParameters?.authenticationFlow,
                linkParameters?.authenticationScheme,
                linkParameters?.isExternal,
                interruptionUrl = linkParameters?.interruptionUri
            )
            "ActivateProvider" -> return ActivateProvider(type, enabled, Label(labelKey), brandId!!)
            "WebViewDisplayAction" -> return Core.WebViewDisplay(type, enabled, Label(labelKey), mobileLink?.android
                    ?: uri!!, brandId)
            "WebExternalDisplayAction" -> return when (internalLink) {
                // The deeplink branch has no uri fallback, so a missing mobileLink.android throws
                // here. A false or null internalLink falls to WebExternalDisplay, which does fall
                // back to uri.
                true -> Core.Deeplink(type, enabled, Label(labelKey), mobileLink?.android!!)
                else -> Core.WebExternalDisplay(type, enabled, Label(labelKey), mobileLink?.android
                        ?: uri!!, taggingInfo, brandId)

            }
            "ServicesManagementViewAction" -> return MspServiceManagement(brandId!!, type, enabled, Label(labelKey))
            "DetailsFormAction" -> return MspDetails(type, enabled, Label(labelKey), brandId!!)
            "SpecifyRideHailingAddress" -> return SpecifyRidehailingAddress(type, enabled, Label(labelKey), brandId, poi, destinationPoi, date)
            "SelectSchedulesAction" -> return Core.SelectSchedules(type, enabled, Label(labelKey))
            "OpenTimeTablesAction" -> return Core.OpenTimeSheets(type, enabled, Label(labelKey), stopArea!!)
            "MaasUsageWithCodeWebserviceAction" -> return UsageWithCodeWebservice(type, enabled, Label(labelKey), brandId!!, askUserForSop, vehicleName = vehicleName)
            "Call" -> return ContactMsp(type, enabled, Label(labelKey), phoneNumber, brandId)
            "MaasUsageWebserviceAction" -> return UsageWebservice(type, enabled, Label(labelKey), id!!, brandId!!, poi = poi, taggingInfo = taggingInfo, askUserForSop = askUserForSop)
            "MaasUsageWithQuoteWebserviceAction" -> return UsageWebservice(type, enabled, Label(labelKey), id!!, brandId!!, poi = poi, taggingInfo = taggingInfo, askUserForSop = askUserForSop, showQuoteBefore = true)
            "MaasLockWithCodeWebserviceAction" -> return LockWithCodeWebservice(type, enabled, Label(labelKey), brandId!!, vehicleName = vehicleName)
            "MaasLockWebserviceAction" -> return LockWebservice(type, enabled, Label(labelKey), id!!, brandId!!)
            "MaasReturnWithCodeWebserviceAction" -> return ReturnWithCodeWebservice(type, enabled, Label(labelKey), brandId!!)
            "MaasReturnWebserviceAction" -> return ReturnWebservice(type, enabled, Label(labelKey), id!!, brandId!!)
            "RideHailingFormAction" -> return RideHailingForm(Label(labelKey), type, enabled, null, null, null)
            "BookThisCarAction" -> return BookThisCar(type, enabled, Label(labelKey), brandId!!, id!!, stationId = parentId, poi = poi, taggingInfo = taggingInfo, engineType = engineType, quoteId = quoteId, vehicleName = vehicleName, vehiclePrice = price)
            "UnlockQrCodeAction" -> return UsageWithQrCode(type, enabled, Label(labelKey), poi, taggingInfo)
            "UnlinkProvider" -> return UnlinkProvider(type, enabled, Label(labelKey), brandId!!, taggingInfo)
            "CancelBookingAction" -> return CancelBooking(type, enabled, Label(labelKey), brandId!!, id!!)
            "DisplayBookingsAction" -> return DisplayBookings(Label(labelKey), type, enabled)
            "OpenDialogAction" -> return OpenDialogAction(type, enabled, Label(labelKey), Label(popUpLabelKey!!))
            "DownloadInvoice" -> return DownloadInvoice(type, enabled, Label(labelKey), brandId!!, id!!)
            "CarSharingFormAction" -> return CarSharingForm(type, enabled, Label(labelKey), poi, taggingInfo)
            "RideSharingFormAction" -> return RideSharingForm(Label(labelKey), type, enabled, null, null, null)
            "TodSearchAction" -> return TodSearch(type, enabled, Label(labelKey), parentId, poi, destinationPoi, date)
            "TodReturnSearchAction" -> return TodSearchReturn(type, enabled, Label(labelKey), parentId, poi, destinationPoi)
            "TodVirtualSearchAction" -> return VirtualTodSearch(type, enabled, Label(labelKey), id, lineDirection, date, poi, destinationPoi)
            "TodBookingEditAction" -> return TodBookingEditAction(type, enabled, Label(labelKey), id!!, parentId, poi, destinationPoi)
            "VelibFormAction" -> return Idfm.VelibPurchase(type, enabled, Label(labelKey), brandId!!)
            "LoginEnterpriseAction" -> return Idfm.LoginEnterprise(type, enabled, Label(labelKey), brandId!!)
            "EnterpriseSupportAction" -> return Idfm.EnterpriseSupport(type, enabled, Label(labelKey), brandId!!)

            "BikeStationDetailedViewAction" -> return Core.BikeStationDetailedView(
                type = type,
                enabled = enabled,
                label = Label(labelKey),
                placeId = parentId!!,
                brandId = brandId!!,
                poi = poi,
                taggingInfo = taggingInfo
            )
            "KickscooterStationDetailedView" -> return Core.KickScooterStationDetailedView(
                type = type,
                enabled = enabled,
                label = Label(labelKey),
                placeId = parentId!!,
                brandId = brandId!!,
                poi = poi,
                taggingInfo = taggingInfo
            )
            "ChargingStationDetailedViewAction" -> return Core.ChargingStationDetailedView(
                type = type,
                enabled = enabled,
                label = Label(labelKey),
                placeId = parentId!!,
                poi = poi,
                date = date
            )
            "CarStationDetailedViewAction" -> return Core.CarStationDetailedView(
                type = type,
                enabled = enabled,
                label = Label(labelKey),
                placeId = parentId!!,
                brandId = brandId!!,
                poi = poi,
                date = date,
                taggingInfo = taggingInfo
            )
            "CarSharingMapAction" -> return Core.CarSharingStationMapDetailedView(
                type = type,
                enabled = enabled,
                label = Label(labelKey),
                placeId = externalId ?: parentId!!,
                brandId = brandId!!,
                poi = poi,
                date = date,
                taggingInfo = taggingInfo
            )
            else -> {
                // unknown action type: report it and skip the action
                Timber.parser(actionType ?: "Action", this, Exception().apply { fillInStackTrace() })
                // Returning null lets mapNotNull in toPlaceTypeAction omit the element without
                // aborting the rest of the list.
                null
            }
        }
    }

/**
 * Splits products into full origin/destination entries and bare subnetwork ids, skipping products
 * without a subNetworkId. Duplicates are kept in list order. Tracing [{S1 with departure and
 * arrival}, {S2 lacking arrivalName}, {no subNetworkId}] gives odList [OD(S1, …)] and tickets
 * ["S2"]. The result is null only when no product has a subNetworkId.
 */
private fun List<ActionResponse.Product>.toBuyTickets(type: Action.Type, enabled: Boolean, labelKey: String?): BuyTickets? {
    // Collects products that have complete departure and arrival data.
    val odList = ArrayList<BuyTickets.OD>()
    // Collects the subNetworkIds of products whose origin/destination data is incomplete.
    val tickets = ArrayList<String>()
    forEach {
        // The null check also smart-casts subNetworkId to a non-null String for the OD constructor
        // and for tickets.add.
        if (it.subNetworkId != null) {
            // All four fields must be present; missing even one drops the product to the id-only
            // tickets list instead of producing a partial OD.
            if (it.departureId != null && it.departureName != null && it.arrivalId != null && it.arrivalName != null) {
                // The arguments are positional: subnetwork, departure id, departure name, arrival
                // id, arrival name.
                val od = BuyTickets.OD(
                        it.subNetworkId,
                        it.departureId,
                        it.departureName,
                        it.arrivalId,
                        it.arrivalName,
                )
                // Order of odList follows the order of the input products.
                odList.add(od)
            } else {
                // The product keeps only its subNetworkId here; its other fields are discarded.
                tickets.add(it.subNetworkId)
            }
        }
    }
    // Either list alone is enough to produce an action, so a list of only id-only products still
    // gives BuyTickets with an empty odList.
    return if (odList.isNotEmpty() || tickets.isNotEmpty()) {
        // Label(labelKey) may wrap null when called from toBuyAllTickets.
        BuyTickets(type, enabled, Label(labelKey),
            odList,
            tickets,
        )
    } else {
        // Reached only when no product had a subNetworkId.
        null
    }
}

/**
 * Takes the first product that has a subNetworkId and all four departure/arrival fields, ignoring
 * any later matches. It returns null when none qualifies, which lets toAction fall back to
 * toBuyTicketWithFilter.
 */
private fun List<ActionResponse.Product>.toBuyTicketOD(type: Action.Type, enabled: Boolean, labelKey: String?): BuyTicketOD? =
    firstOrNull { it.subNetworkId != null && it.arrivalId != null && it.arrivalName != null && it.departureId != null && it.departureName != null }
        ?.let {
            // The filter key is the literal "subNetworkId", paired with the matched product's id
            // as the value.
            BuyTicketOD(
                type = type,
                enabled = enabled,
                label = Label(labelKey),
                key = "subNetworkId",
                value = it.subNetworkId!!,
                originId = it.departureId!!,
                originName = it.departureName!!,
                destinationId = it.arrivalId!!,
                destinationName = it.arrivalName!!,
            )
        }

/**
 * Gathers the subNetworkId of each product under the literal key "subNetworkId", dropping nulls
 * while keeping list order. The function always returns an action, possibly with an empty list.
 */
private fun List<ActionResponse.Product>.toBuyTicketWithFilter(type: Action.Type, enabled: Boolean, label: String?): BuyTicketWithFilter =
    BuyTicketWithFilter(type, enabled, Label(label), "subNetworkId", map {
        // An exception while reading a product's id is logged and the product is skipped rather
        // than failing the whole action.
        try {
            it.subNetworkId
        } catch (e: Exception) {
            // The log is tagged with the Product class name, or "Unknown" if that is unavailable,
            // and includes the offending product.
            Timber.parser(ActionResponse.Product::class.simpleName ?: "Unknown", it, Exception(e))
            // The null is removed by filterNotNull below.
            null
        }
    }.filterNotNull())

/**
 * Merges the products of every "BuyTicket" response, whatever its elementType or label, into one
 * enabled PRIMARY BuyTickets with a null label key, bypassing toAction's label check. Two
 * responses holding [P, Q] and [P] give products [P, Q], since distinct compares by equals. The
 * result is null when there are no products, and also when none of the products has a
 * subNetworkId.
 */
fun List<ActionResponse>.toBuyAllTickets(): BuyTickets? {
    // flatten keeps each response's product order, and distinct keeps the first occurrence of each
    // equal product.
    val distinctProducts = this
        .filter { it.actionType == "BuyTicket" }
        .map { it.products.orEmpty() }
        .flatten()
        .distinct()
    // Called even for an empty list; the emptiness check below then decides the result.
    val buyTickets = distinctProducts.toBuyTickets(Action.Type.PRIMARY, true, null)
    // An empty product list yields null even though buyTickets is already computed.
    return if (distinctProducts.isEmpty()) null else buyTickets
}

/**
 * Matches exactly and case-sensitively against a fixed set, so the lower-case ridesharing keys
 * must arrive in lower case, and null returns false. A new label sent by the server must be added
 * here, or toAction's check will reject every action using it.
 */
private fun isKnownLabelKey(labelKey: String?) = when (labelKey) {
    "OPEN_EXTERNAL",
    "GO_THERE",
    "GO_FROM_LOCATION",
    "ABOUT_MSP",
    "BOOK_EXTERNAL",
    "BOOK_THIS_CAR",
    "MODIFY_FORM",
    "RAISE_AN_ISSUE",
    "UNLOCK_BIKE",
    "UNLOCK_KICKSCOOTER",
    "UNLOCK_CAR",
    "LOCK_CAR",
    "RETURN_CAR",
    "CANCEL_BOOKING",
    "REGISTER_WEBSITE",
    "SEE_BIKE_STATION_DETAIL",
    "SEE_KICKSCOOTER_STATION_DETAIL",
    "SEE_CAR_STATION_DETAIL",
    "SEE_CAR_SHARING_STATION_VEHICLES",
    "SEE_CAR_SHARINGSTATION_VEHICLES",
    "SEE_CAR_SHARINGSTATION_VEHICLE",
    "SEE_VEHICLES",
    "SEE_VEHICLE",
    "OPEN_WEBSITE",
    "BUY_TICKET",
    "BUY_TICKET_TP",
    "BUY_TICKET_VN",
    "OPEN_CARSHARING_FORM",
    "search_ridesharing_trip_to",
    "create_ridesharing_trip_to",
    "CONTACT_MSP",
    "CALL",
    "book_ridesharing_trip",
    "show_ridesharing_trip",
    "OPEN_TIME_SHEETS",
    "SHOW_CHARGING_STATION_DETAILS",
    "MORE_INFO",
    "UNLOCK_QRCODE",
    "UNLINK",
    "LINK",
    "ACTIVATE",
    "CGU",
    "DOWNLOAD_INVOICE",
    "SEARCH",
    "RENT_BIKE",
    "BOOKINGS",
    "SEE_FAQ",
    "LINK_REGISTER",
    "SERVICES_MANAGEMENT",
    "COMMUNAUTO_DESCRIPTION_UNLINKED",
    "MANAGE_SERVICES",
    "OPEN_MAP_NAVIGATION",
    "COMPUTE_PRICE",
    "LOGIN_ENTERPRISE",
    "ENTERPRISE_SUPPORT",
    "SERVICE_DESCRIPTION",
    "RETURN_TRIP",
    "REDIRECT_RESULT_TAB_TRANSPORT",
    "RIDESHARING_RESULT_ERRORS",
    "CGR",
        -> true

    else -> false
}

/**
 * Converts a list of responses into Actions using one set of context values, keeping list order
 * and leaving out elements that are unknown or fail. Several parameters are alternative names for
 * the same value; for each, the first non-null in the order written wins. For example,
 * brandId=null, provider="X", operatorId="Y" resolves to "X". externalId, taggingInfo, stopArea,
 * linkParameters, engineType, askUserForSop, quoteId and lineDirection are passed through
 * unchanged.
 */
fun List<ActionResponse>.toPlaceTypeAction(
    parentId: String? = null,
    id: String? = null,
    externalId: String? = null,
    brandId: String? = null,
    poi: Poi? = null,
    destinationPoi: Poi? = null,
    date: String? = null,
    taggingInfo: TaggingInfo? = null,
    stopArea: Place.StopArea.StopAreaAction? = null,
    linkParameters: LinkParameters? = null,
    engineType: String? = null,
    askUserForSop: Boolean = false,
    quoteId: String? = null,
    vehicleName: String? = null,
    price: Int? = null,
    lineDirection: DirectionType? = null,
    // the names other callers give the same values
    placeId: String? = null,
    stopId: String? = null,
    fromId: String? = null,
    vehicleId: String? = null,
    providerId: String? = null,
    provider: String? = null,
    operatorId: String? = null,
    serviceId: String? = null,
    from: Poi? = null,
    startPoi: Poi? = null,
    to: Poi? = null,
    endPoi: Poi? = null,
    departure: String? = null,
    departureDate: String? = null,
    departureTime: String? = null,
    name: String? = null,
    serviceName: String? = null,
    estimatedPriceMax: Number? = null,
    grammageCo2: Number? = null,
    isFavorite: Boolean = false
): List<Action> = mapNotNull { action ->
    val parentId = parentId ?: placeId ?: stopId ?: fromId ?: vehicleId
    // providerId only fills id when id itself is null.
    val id = id ?: providerId
    // An explicit brandId always overrides provider, operatorId and serviceId.
    val brandId = brandId ?: provider ?: operatorId ?: serviceId
    // The starting point is taken from poi, then from, then startPoi.
    val poi = poi ?: from ?: startPoi
    // The destination is taken from destinationPoi, then to, then endPoi.
    val destinationPoi = destinationPoi ?: to ?: endPoi
    // The date strings are passed through unparsed; whichever is first non-null is used as is.
    val date = date ?: departure ?: departureDate ?: departureTime
    // vehicleName falls back to name, then serviceName.
    val vehicleName = vehicleName ?: name ?: serviceName
    // Number.toInt truncates a fractional value, so estimatedPriceMax = 12.9 gives price 12.
    // grammageCo2 is used only when both price and estimatedPriceMax are null.
    val price = price ?: (estimatedPriceMax ?: grammageCo2)?.toInt()
    // Catches the IllegalStateException from toAction's label check and the NullPointerException
    // from its `!!` assertions, so one bad element does not empty the list.
    try {
        // The three branches differ only in the Action.Type passed; "INFO_ACTION" maps to
        // TERTIARY, and any other elementType is dropped without logging.
        when (action.elementType) {
            "PRIMARY_ACTION" -> action.toAction(
                Action.Type.PRIMARY, parentId, id, externalId, brandId, poi, destinationPoi, date, taggingInfo, stopArea, linkParameters,
                engineType = engineType, askUserForSop = askUserForSop, quoteId = quoteId, vehicleName = vehicleName, price = price, lineDirection = lineDirection
            )
            "SECONDARY_ACTION" -> action.toAction(
                Action.Type.SECONDARY, parentId, id, externalId, brandId, poi, destinationPoi, date, taggingInfo, stopArea, linkParameters,
                engineType = engineType, askUserForSop = askUserForSop, quoteId = quoteId, vehicleName = vehicleName, price = price, lineDirection = lineDirection
            )
            "INFO_ACTION" -> action.toAction(
                Action.Type.TERTIARY, parentId, id, externalId, brandId, poi, destinationPoi, date, taggingInfo, stopArea, linkParameters,
                engineType = engineType, askUserForSop = askUserForSop, quoteId = quoteId, vehicleName = vehicleName, price = price, lineDirection = lineDirection
            )
            else -> null
        }
    } catch (e: Exception) {
        // The original exception is wrapped, and the log records the failing response along with
        // the ActionResponse class name.
        Timber.parser(ActionResponse::class.simpleName ?: "Unknown", action, Exception(e))
        // Null removes this element through mapNotNull, while the other elements are still
        // converted.
        null
    }
}

/**
 * The same conversion, called with the list first.
 */
fun toPlaceTypeAction(
    actions: List<ActionResponse>,
    vehicleId: String? = null,
    providerId: String? = null,
    provider: String? = null,
    engineType: String? = null,
    quoteId: String? = null,
    serviceName: String? = null,
    grammageCo2: Number? = null
): List<Action> = actions.toPlaceTypeAction(
    vehicleId = vehicleId,
    providerId = providerId,
    provider = provider,
    engineType = engineType,
    quoteId = quoteId,
    serviceName = serviceName,
    grammageCo2 = grammageCo2
)
