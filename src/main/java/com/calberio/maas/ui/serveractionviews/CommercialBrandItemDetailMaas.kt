/*
 * Wraps a CommercialBrandItemDetailInterface delegate and forwards every member it does not
 * override. The overridden methods build ItemDetailInfo results from the injected use cases and
 * from the brands of the app network. Each method casts the shared `context`, which is read from
 * the delegate, to the one ItemDetailContext subtype it expects. The delegate must therefore hold
 * the matching context kind before a call, or the cast throws ClassCastException. Code-entry
 * screens (unlock, lock, return, auth) get one built item whose primary action carries the brand
 * id, and car-sharing searches merge form question and text pairs into the detail lists.
 */
package com.calberio.maas.ui.serveractionviews

import android.content.Context
import android.content.res.Resources

import androidx.lifecycle.MutableLiveData

import com.calberio.core.R
import com.calberio.core.feature.maas.CommercialBrandItemDetailInterface
import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.onError
import com.calberio.feature.interop.maas.domain.GetCarsVehicleUseCase
import com.calberio.maas.booking.domain.GetBookingUseCase
import com.calberio.maas.domain.ConnectSmsProviderUseCase
import com.calberio.maas.domain.carsharing.GetCarSharingStationVehicleInfoUseCase
import com.calberio.maas.domain.form.carsharing.GetFormInfoUseCase
import com.calberio.maas.domain.form.carsharing.GetTaxiVehiclesUseCase
import com.calberio.maas.domain.form.providers.CheckProviderLoginStateUseCase
import com.calberio.maas.ui.codevalidation.CodeValidationFragment
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.serveractionsviews.DetailInfoItem
import com.calberio.model.core.data.serveractionsviews.ItemDetailContext
import com.calberio.model.core.data.serveractionsviews.ItemDetailInfo
import com.calberio.model.core.data.type.StringResource
import com.ncapdevi.fragnav.NavigationFragment

import kotlin.reflect.KClass

class CommercialBrandItemDetailMaas(
    private val delegate: CommercialBrandItemDetailInterface,
    private val resources: Resources,
    private val getCars: GetCarsVehicleUseCase,
    private val getTaxis: GetTaxiVehiclesUseCase,
    private val getBooking: GetBookingUseCase,
    private val getCarSharingStationVehicleInfo: GetCarSharingStationVehicleInfoUseCase,
    private val formInfo: GetFormInfoUseCase,
    private val connectSms: ConnectSmsProviderUseCase,
    private val checkProviderLogin: CheckProviderLoginStateUseCase,
    private val appNetworkManager: AppNetworkManager,
) : CommercialBrandItemDetailInterface by delegate {

    /**
     * A getter rather than a stored value, so every cast below sees the delegate's current context
     * at the moment of the call.
     */
    override val context: ItemDetailContext?
        get() = delegate.context

    /**
     * Loads all cars and appends the form rows to each one. It returns only the car whose id
     * matches, or every car when none matches.
     */
    override suspend fun getSearchCarsInfo(androidContext: Context, id: String, callContext: String, date:String): Result<List<ItemDetailInfo>> {
        // Bare cast used as a guard: it throws unless the context is a Form and keeps no
        // reference.
        context as ItemDetailContext.Form
        val infos = getCars(androidContext)
        // Each vehicle gets the car-sharing form questions appended to its details
        for (c in infos) {
            // Fetched again for every vehicle and cast straight to Success, so a non-success form
            // result throws here instead of returning an error.
            val data = (formInfo("search-car-sharing") as Result.Success).data
            // Each form entry destructures into a question and its text, which become the title
            // and text of one detail row added after the vehicle's own rows.
            c.infoList.addAll(data.map { (question, text) ->
                DetailInfoItem(
                    title = question,
                    text = text,
                )
            })
        }
        // Example: cars "a", "b", "c" with id "b" give a list holding only "b"; with id "z" all
        // three are returned.
        val info = infos.find { it.id == id }
        return if (info != null) Result.Success(listOf(info))
        else Result.Success(infos)
    }

    /**
     * Needs a Form context; the taxi list is always wrapped as Success.
     */
    override suspend fun getSearchTaxisInfo(androidContext: Context): Result<List<ItemDetailInfo>> {
        context as ItemDetailContext.Form
        return Result.Success(getTaxis(androidContext))
    }

    /**
     * The local casts the context once so the station id can be passed on; a different context
     * kind throws.
     */
    override suspend fun getCarStationVehicleInfo(androidContext: Context, callContext: String): Result<ItemDetailInfo> {
        val context = context as ItemDetailContext.CarSharingStation
        return getCarSharingStationVehicleInfo(androidContext, context.id)
    }

    override suspend fun getPlaceCarInfo(callContext: String, date: String): Result<ItemDetailInfo> {
        // A non-success result from the delegate is returned unchanged, with no form rows added.
        val result = delegate.getPlaceCarInfo(callContext, date)
        if(result is Result.Success) {
            // Form questions go before the details provided by the delegate
            val infoList =  result.data.infoList
            val data = (formInfo("search-car-sharing") as Result.Success).data
            // Inserting at index 0 keeps form rows first in their own order. Two form rows and
            // three delegate rows give f1, f2, d1, d2, d3. The list is changed in place, so the
            // same result object is returned.
            infoList.addAll(0, data.map { (question, text) ->
                DetailInfoItem(
                    title = question,
                    text = text,
                )
            })
        }

        return result
    }

    override suspend fun getBookingInfo(androidContext: Context): Result<ItemDetailInfo> {
        val context = context as ItemDetailContext.Booking
        // `!!` throws NullPointerException if the booking use case gives null for this booking and
        // brand pair.
        return Result.Success(getBooking(androidContext, context.bookingId, context.brandId)!!)
    }

    override fun getUnlockCodeInfo(): Result<ItemDetailInfo> {
        // The brand is looked up by the context's brandId, and `!!` throws if the network has no
        // such brand.
        val operator = operators[(context as ItemDetailContext.UnlockCode).brandId]!!
        // The vehicle name is both the shown item name and the vehicleId sent with the usage
        // action.
        val label = (context as ItemDetailContext.UnlockCode).vehicleName
        return Result.Success(
            ItemDetailInfo(
                id = "1",
                name = label,
                primaryAction = Action.Maas.UsageWebservice(
                    type = Action.Type.PRIMARY,
                    enabled = true,
                    label = Action.Label(null, buttonRes = R.string.valid_update),
                    vehicleId = label,
                    brandId = operator.id,
                ),
                brand = operator,
                secondaryActions = emptyList(),
                infoAction = null
            )
        )
    }

    /**
     * Same shape as the unlock item, but the primary action is a lock request for the named
     * vehicle.
     */
    override fun getLockCodeInfo(): Result<ItemDetailInfo> {
        val operator = operators[(context as ItemDetailContext.LockCode).brandId]!!
        val label = (context as ItemDetailContext.LockCode).vehicleName
        return Result.Success(
            ItemDetailInfo(
                id = "1",
                name = label,
                primaryAction = Action.Maas.LockWebservice(
                    type = Action.Type.PRIMARY,
                    enabled = true,
                    label = Action.Label(null, buttonRes = R.string.valid_update),
                    vehicleId = label,
                    brandId = operator.id,
                ),
                brand = operator,
                secondaryActions = emptyList(),
                infoAction = null
            )
        )
    }
    /**
     * This context has no vehicle name, so the item is titled with the brand name and the return
     * action uses the fixed id "1".
     */
    override fun getReturnCodeInfo(): Result<ItemDetailInfo> {
        val operator = operators[(context as ItemDetailContext.ReturnCode).brandId]!!
        return Result.Success(
            ItemDetailInfo(
                id = "1",
                description = StringResource(R.string.maas_unlock_title),
                name = operator.name,
                detailedDescription = resources.getString(R.string.maas_return_message),
                brand = operator,
                primaryAction = Action.Maas.ReturnWebservice(
                    type = Action.Type.PRIMARY,
                    enabled = true,
                    label = Action.Label(null, buttonRes = R.string.valid_update),
                    id = "1",
                    brandId = operator.id,
                ),
                secondaryActions = emptyList(),
                infoAction = null
            )
        )
    }

    override suspend fun getAuthCodeInfo(): Result<ItemDetailInfo> {
        // The return inside onError exits getAuthCodeInfo itself, so a failed SMS connection hands
        // back that error and no item is built.
        connectSms((context as ItemDetailContext.AuthCode).brandId).onError {
            return it
        }
        // Reached only after the SMS connection succeeds; the auth action then carries an empty
        // vehicleId.
        val operator = operators[(context as ItemDetailContext.AuthCode).brandId]!!
        return Result.Success(
            ItemDetailInfo(
                id = "1",
                description = StringResource(R.string.maas_unlock_title),
                name = operator.name,
                brand = operator,
                primaryAction = Action.Maas.UsageWebservice(
                    type = Action.Type.PRIMARY,
                    enabled = true,
                    label = Action.Label(null, buttonRes = R.string.valid_update),
                    vehicleId = "",
                    brandId = operator.id,
                ),
                secondaryActions = emptyList(),
                infoAction = null
            )
        )
    }

    /**
     * Read through the network manager on each access, so brand lookups follow the current
     * network.
     */
    private val operators
        get() = appNetworkManager.network.brands
    /**
     * Forwarded so that observers of this wrapper and of the delegate share the same LiveData
     * instances.
     */
    override val detailsInfo: MutableLiveData<List<ItemDetailInfo>>
        get() = delegate.detailsInfo
    override val currentDetailInfoPosition: MutableLiveData<Int>
        get() = delegate.currentDetailInfoPosition

    /**
     * Passes the brand id straight to the login-state use case.
     */
    override fun checkProviderLoginState(brandId: String) =
        checkProviderLogin(brandId)

    /**
     * Always names CodeValidationFragment as the screen class for code verification.
     */
    override val verificationCodeFragment: KClass<out NavigationFragment>
        get() = CodeValidationFragment::class
}
