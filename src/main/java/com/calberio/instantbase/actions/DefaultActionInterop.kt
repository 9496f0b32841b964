/*
 * Turns each server `Action` into navigation, an outside intent or a request. `onClick` handles
 * the core actions itself and passes ticketing, ride-sharing, `Idfm` and MaaS pro actions to
 * repositories fetched from `koin` at click time. It hands MaaS actions to `onMaas`. `onMaas`
 * opens screens, by fragment instance or by name through `form` and `todSearch`, or wraps a
 * suspending repository call in `request`. `request` toggles `loading`, then runs a success
 * callback or sends the failure to the first `ActionErrorHandler` whose code matches. A scanned QR
 * code feeds the found vehicle's first action back into `onClick`.
 */
package com.calberio.instantbase.actions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.calberio.core.data.actions.ActionErrorHandler
import com.calberio.core.data.actions.ActionInterop
import com.calberio.core.data.actions.MixPanelViewContext
import com.calberio.core.utilities.result.Result
import com.calberio.features.InstantBase
import com.calberio.features.navigateToFeatureFragment
import com.calberio.instantbase.actions.repositories.IdfmActionRepository
import com.calberio.instantbase.actions.repositories.MaasProActionRepository
import com.calberio.instantbase.actions.repositories.RidesharingActionRepository
import com.calberio.instantbase.actions.repositories.TicketingActionRepository
import com.calberio.log.Timber
import com.calberio.maas.booking.ui.BookingsFragment
import com.calberio.maas.quote.ui.QuoteFragment
import com.calberio.maas.ui.serveractionviews.carvehicledetail.map.CarSharingStationsMapFragment
import com.calberio.maas.ui.order.OrderWaitingFragment
import com.calberio.maas.ui.serveractionviews.mspdetails.MspDetailsFragment
import com.calberio.maas.ui.services.ServicesFragment
import com.calberio.maas.ui.services.ServicesWebViewFragment
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.transport.Direction
import com.calberio.model.maas.data.QrCodeVehicle
import com.calberio.model.maas.data.tod.TodType
import com.calberio.repository.maas.data.bookings.BookRequest
import com.calberio.repository.maas.data.bookings.BookingRepository
import com.calberio.repository.maas.data.providers.ProviderRepository
import com.calberio.repository.maas.data.qrcode.QrCodeRepository
import com.`is`.android.sharedextensions.bundleOf
import com.`is`.android.sharedextensions.toIso8601String
import com.ncapdevi.fragnav.NavController
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.launchActivity
import kotlinx.coroutines.launch
import org.koin.core.Koin

/**
 * The app's [ActionInterop]: web and deep-link actions open the in-app web view or the intent, the
 * MaaS actions open their screens (operator detail, provider linking, forms, bookings, on-demand
 * search) or run their request (a scanned QR code's vehicle runs its own action), and the
 * ticketing, ride-sharing, [Action.Idfm] and MaaS pro actions go to the repositories of [com.calberio.instantbase.actions.koin.ActionsModule] and their handlers.
 * The MaaS repositories are read from [koin] when the action runs (the MaaS feature loads them).
 */
class DefaultActionInterop(private val koin: Koin) : ActionInterop {

    /**
     * `viewContext?.value` is passed on as the call context, and `loading` is forwarded so each
     * handler can show its own wait.
     */
    override fun onClick(
        action: Action,
        fragment: NavigationFragment,
        viewContext: MixPanelViewContext?,
        loading: MutableLiveData<Boolean>?,
    ) {
        // The nav controller and scope are read once from the fragment; the scope is its
        // `lifecycleScope`, handed to the repository handlers.
        val nav = fragment.findNavController()
        val scope = fragment.lifecycleScope
        // `when` takes the first matching branch. An action no branch covers reaches `else` and is
        // only logged as a warning, with no exception thrown.
        when (action) {
            is Action.Core.WebViewDisplay -> nav.launchActivity(
                InstantBase.BASE_WEB_VIEW_ACTIVITY, bundleOf(InstantBase.BaseContentWebView.INTENT_URL to action.uri)
            )
            is Action.Core.WebExternalDisplay -> view(fragment, action.uri)
            is Action.Core.Deeplink -> view(fragment, action.uri)
            is Action.Core.CarSharingStationMapDetailedView -> nav.navigate(
                CarSharingStationsMapFragment(), bundleOf(
                    CarSharingStationsMapFragment.ARG_CAR_STATION_ID to action.placeId,
                    CarSharingStationsMapFragment.ARG_POI to action.poi,
                    CarSharingStationsMapFragment.ARG_CALL_CONTEXT to viewContext?.value,
                )
            )
            is Action.Core.CarStationDetailedView -> nav.navigateToFeatureFragment(
                InstantBase.CAR_VEHICLE_LIST_FRAGMENT, InstantBase.CarVehicleList.argumentsPlace(action.placeId, action.brandId)
            )
            is Action.Ticketing -> koin.get<TicketingActionRepository>().handle(action, scope, fragment, viewContext?.value, loading)
            is Action.RideSharing -> koin.get<RidesharingActionRepository>().handle(action, scope, fragment, viewContext?.value, loading)
            is Action.Idfm -> koin.get<IdfmActionRepository>().handle(action, scope, fragment, viewContext?.value, loading)
            is Action.MaasPro -> koin.get<MaasProActionRepository>().handle(action, scope, fragment, viewContext?.value, loading)
            is Action.Maas -> onMaas(action, fragment, nav, loading)
            else -> Timber.w(IllegalArgumentException("No screen runs the action $action"))
        }
    }

    /**
     * Same dispatch for MaaS actions. Branches ending in `request` are asynchronous and report
     * through `loading`; the others navigate at once.
     */
    private fun onMaas(action: Action.Maas, fragment: NavigationFragment, nav: NavController, loading: MutableLiveData<Boolean>?) {
        when (action) {
            is Action.Maas.MspDetails -> nav.navigate(
                MspDetailsFragment.newInstance(action.brandId, brandName(action.brandId))
            )
            is Action.Maas.MspServiceManagement -> nav.navigate(ServicesFragment())
            is Action.Maas.LinkProvider -> linkProvider(action, nav)
            is Action.Maas.UnlinkProvider -> request(fragment, nav, loading) {
                // `onSuccess` keeps its no-op default, so a successful unlink shows nothing
                // further.
                koin.get<ProviderRepository>().deleteProviderToken(action.brandId)
            }
            is Action.Maas.ActivateProvider -> request(fragment, nav, loading) {
                // Same pattern: the created account in the result is not read.
                koin.get<ProviderRepository>().createServiceAccount(action.brandId)
            }
            is Action.Maas.CarSharingForm -> form(nav, "search-car-sharing", poi = action.poi)
            is Action.Maas.RideHailingForm -> form(nav, "search-ride-hailing", poi = action.from, date = action.date?.toIso8601String())
            is Action.Maas.RideSharingForm -> form(nav, "search-ride-sharing", poi = action.from, date = action.date?.toIso8601String())
            is Action.Maas.SpecifyRidehailingAddress ->
                form(nav, "search-ride-hailing", providerId = action.brandId, poi = action.startPoi, date = action.date)
            is Action.Maas.DisplayBookings -> nav.navigate(BookingsFragment())
            is Action.Maas.BookThisCar -> request<String>(fragment, nav, loading, {
                // `bookCar` returns the booking id, which the waiting screen receives under
                // "bookingId" together with the brand under "brandId".
                nav.navigate(OrderWaitingFragment(), bundleOf("bookingId" to it, "brandId" to action.brandId))
            }) {
                // Dates are sent as ISO 8601 strings, or null when absent. `startLocation` is set
                // only when the action has a station id.
                koin.get<BookingRepository>().bookCar(
                    BookRequest(
                        provider = action.brandId,
                        vehicleId = action.vehicleId,
                        startDate = action.startDate?.toIso8601String(),
                        endDate = action.endDate?.toIso8601String(),
                        startLocation = action.stationId?.let { BookRequest.StartLocation(it) },
                        sopId = action.sopId,
                        paymentMeansFallbackId = action.paymentMeansFallbackId,
                        engineType = action.engineType,
                        quoteId = action.quoteId,
                    )
                )
            }
            is Action.Maas.CancelBooking -> request(fragment, nav, loading) {
                // A failed cancel goes through the same error handlers and retry as the other
                // requests.
                koin.get<BookingRepository>().cancelBooking(action.bookingId, action.brandId)
            }
            // The quote's button is its primary action: the usage itself, without the quote step.
            is Action.Maas.UsageWebservice -> if (action.showQuoteBefore) nav.navigate(
                QuoteFragment(), QuoteFragment.genericVehicle(
                    action.vehicleId, action.brandId, listOf(action.copy(type = Action.Type.PRIMARY, showQuoteBefore = false))
                )
            ) else request(fragment, nav, loading) {
                // The vehicle's id (or the code typed for it) is the usage key; the position is the vehicle's, when known.
                koin.get<BookingRepository>().unlockVehicleWithCode(
                    action.code ?: action.vehicleId, action.poi?.latLng, action.brandId, action.sopId.orEmpty(), action.paymentMeansFallbackId
                )
            }
            is Action.Maas.UsageWithCodeWebservice -> nav.navigateToFeatureFragment(
                InstantBase.COMMERCIAL_BRAND_FRAGMENT,
                InstantBase.CommercialBrand.unlockArguments(action.brandId, action.vehicleName.orEmpty())
            )
            is Action.Maas.LockWithCodeWebservice -> nav.navigateToFeatureFragment(
                InstantBase.COMMERCIAL_BRAND_FRAGMENT,
                InstantBase.CommercialBrand.lockArguments(action.brandId, action.vehicleName.orEmpty())
            )
            is Action.Maas.ReturnWithCodeWebservice -> nav.navigateToFeatureFragment(
                InstantBase.COMMERCIAL_BRAND_FRAGMENT, InstantBase.CommercialBrand.returnArguments(action.brandId)
            )
            // A scanned code: the vehicle that bears it runs its first action.
            is Action.Maas.QrCodeVehiclesWebService -> request<List<QrCodeVehicle>>(fragment, nav, loading, { vehicles ->
                vehicles.firstOrNull()?.actions?.firstOrNull()?.let { onClick(it, fragment, loading = loading) }
            }) { koin.get<QrCodeRepository>().searchQrCode(action.qrCode, null) }
            is Action.Maas.TodSearch -> todSearch(nav, TodType.FLEXIBLE, action.todZoneId, action.from, action.to, action.date)
            is Action.Maas.TodSearchReturn -> todSearch(nav, TodType.FLEXIBLE, action.todZoneId, action.from, action.to)
            is Action.Maas.VirtualTodSearch ->
                todSearch(nav, TodType.VIRTUAL, action.lineId, action.from, action.to, action.date, action.lineDirection)
            else -> Timber.w(IllegalArgumentException("No screen runs the action $action"))
        }
    }

    /**
     * A provider is linked by its authentication flow: a code sent by SMS (the code screen), a
     * login form of the app (BASIC, the form named by its scheme), else its own sign-in page in the
     * web view, which sends the token back to the backend.
     */
    private fun linkProvider(action: Action.Maas.LinkProvider, nav: NavController) {
        // The flow is upper-cased first, so "sms" and "Sms" both open the SMS code screen. A null
        // or unknown flow falls to the provider's sign-in page in the web view.
        when (action.authFlow?.uppercase()) {
            "SMS" -> nav.navigateToFeatureFragment(
                InstantBase.COMMERCIAL_BRAND_FRAGMENT, InstantBase.CommercialBrand.authArguments(action.brandId)
            )
            "BASIC" -> form(nav, action.authScheme ?: "basic-login-form", providerId = action.brandId)
            else -> nav.navigate(
                ServicesWebViewFragment(), bundleOf(
                    "INTENT_URL" to action.authUrl,
                    "INTENT_IS_EXTERNAL" to (action.isExternal == true),
                    "INTENT_PROVIDER_ID" to action.brandId,
                    "INTENT_REDIRECT_URL" to action.redirectUrl,
                    "INTENT_SIGNUP_URL" to action.signupEndUrl,
                    "INTENT_VERIFIER_CODE" to action.verifierCode,
                    "INTENT_INTERRUPTION_URL" to action.interruptionUrl,
                    "INTENT_SUCCESSFUL_LINK_TITLE" to action.successfulLinkTitleRes,
                )
            )
        }
    }

    /**
     * Opens the form screen by its name. Every caller gives a form name, and the other arguments
     * default to null.
     */
    private fun form(
        nav: NavController,
        formName: String,
        providerId: String? = null,
        poi: Poi? = null,
        date: String? = null,
    ) = nav.navigateToFeatureFragment(
        FORM_FRAGMENT,
        bundleOf("formName" to formName, "providerId" to providerId, "poi" to poi, "date" to date)
    )

    /**
     * Opens the on-demand search by its name. `TodSearchReturn` leaves the date null.
     * `VirtualTodSearch` passes its line id in the zone slot, with the line's direction.
     */
    private fun todSearch(
        nav: NavController,
        type: TodType,
        zoneId: String?,
        from: Poi?,
        to: Poi?,
        date: String? = null,
        lineDirection: Direction.DirectionType? = null,
    ) = nav.navigateToFeatureFragment(
        TOD_SEARCH_FRAGMENT, bundleOf(
            "arg_tod_search_type" to type,
            "arg_tod_search_zone" to zoneId,
            "arg_tod_search_from" to from,
            "arg_tod_search_to" to to,
            "arg_tod_search_date" to date,
            "arg_tod_search_line_direction" to lineDirection,
        )
    )

    /**
     * Falls back to the id itself when no `AppNetworkManager` is registered in Koin, it has no
     * network, or the brand is unknown. For example, an unknown brand "abc" gives "abc".
     */
    private fun brandName(brandId: String): String =
        koin.getOrNull<AppNetworkManager>()?.network?.brands?.get(brandId)?.name ?: brandId

    /**
     * Used for external web links and deep links alike.
     */
    private fun view(fragment: NavigationFragment, uri: String) {
        try {
            // `Uri.parse` does not validate the string; a uri no installed app handles throws
            // `ActivityNotFoundException`.
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: ActivityNotFoundException) {
            // That case is only logged, and the user sees no message.
            Timber.w(e)
        }
    }

    /**
     * Runs a request of an action with [loading] on while it waits; a failure goes to the
     * [ActionErrorHandler] of its status code (it may run the request again), else it is shown.
     */
    private fun <T> request(
        fragment: NavigationFragment,
        nav: NavController,
        loading: MutableLiveData<Boolean>?,
        onSuccess: (T) -> Unit = {},
        block: suspend () -> Result<T>,
    ) {
        // `lifecycleScope` runs on the main dispatcher, so `loading.value` can be set directly
        // here, and the request ends if the fragment is destroyed.
        fragment.lifecycleScope.launch {
            // `loading` is set to `true` only while the block suspends and is reset before the
            // result is handled, so a retry sets it to `true` again.
            loading?.value = true
            // The block is kept as a lambda, not a value, so a retry can run the same call again.
            val result = block()
            loading?.value = false
            when (result) {
                is Result.Success -> onSuccess(result.data)
                is Result.Error -> {
                    // If the fragment has lost its context by the time the error arrives, the
                    // error is dropped.
                    val context = fragment.context ?: return@launch
                    // `getAll` returns every registered handler, and the first whose `errorCode`
                    // equals the status code takes the error. Its retry callback calls `request`
                    // again with the same arguments. For example, a code with a matching handler
                    // goes to that handler, while a code with none shows a long toast with the
                    // error's message, or the generic error text when there is none.
                    koin.getAll<ActionErrorHandler>().firstOrNull { it.errorCode == result.code }
                        ?.handle(result, context, nav) { request(fragment, nav, loading, onSuccess, block) }
                        ?: Toast.makeText(
                            context, result.localizedMessage ?: context.getString(com.calberio.core.R.string.error_generic),
                            Toast.LENGTH_LONG
                        ).show()
                }
            }
        }
    }

    /**
     * These screens are reached through these strings rather than a class reference, so renaming
     * or moving their classes is not caught at compile time.
     */
    private companion object {
        const val FORM_FRAGMENT = "com.calberio.maas.ui.form.FormFragment"
        const val TOD_SEARCH_FRAGMENT = "com.calberio.tod.ui.search.TodSearchFragment"
    }
}
