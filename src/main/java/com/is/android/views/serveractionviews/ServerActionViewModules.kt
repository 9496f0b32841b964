/*
 * Registers fallback detail implementations under names. The detail fragments first ask Koin for
 * an unnamed binding and use these only when no feature supplies one. Each default keeps its
 * parameters, exposes LiveData that it never fills, and returns empty lists. It answers each data
 * request with the error Result built by noProvider, so the screens show an error message or an
 * empty list. The commercial brand and car vehicle defaults receive their context as a Koin
 * parameter; the ride-sharing one takes none.
 */
package com.`is`.android.views.serveractionviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calberio.core.feature.maas.CarVehicleDetailInterface
import com.calberio.core.feature.maas.CommercialBrandItemDetailInterface
import com.calberio.core.feature.maas.RidesharingAdDetailInterface
import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.serveractionsviews.CarVehicleContext
import com.calberio.model.core.data.serveractionsviews.ItemDetailContext
import com.calberio.model.core.data.serveractionsviews.ItemDetailInfo
import com.calberio.model.core.data.serveractionsviews.carstationdetail.CarSharingStationItem
import com.calberio.model.core.data.serveractionsviews.carstationdetail.CarVehicleItem
import com.calberio.model.core.data.serveractionsviews.ridesharingaddetail.RidesharingAdItem
import com.calberio.sdk.result.Event
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.util.Date
import kotlin.reflect.KClass

/**
 * The server action detail views' defaults, named so that a feature (MaaS) can wrap them: they hold
 * the screen's context and its LiveData, and answer the data that only a mobility feature has with
 * an error.
 */
val serverActionViewModules: List<Module> = listOf(
    module {
        // A factory builds a new instance on each request, so every screen gets its own LiveData.
        // The destructured parameter must be the ItemDetailContext that the fragment passes with
        // parametersOf.
        factory<CommercialBrandItemDetailInterface>(named("Commercial_Brand_Item_Detail_Default")) { (context: ItemDetailContext) ->
            DefaultCommercialBrandItemDetail(context)
        }
        // The AppNetworkManager used for brand names is resolved from Koin.
        factory<CarVehicleDetailInterface>(named("Car_Vehicle_Detail_Default")) { (context: CarVehicleContext) ->
            DefaultCarVehicleDetail(context, get())
        }
        factory<RidesharingAdDetailInterface>(named("Ride_Sharing_Ad_Detail_Default")) {
            DefaultRidesharingAdDetail()
        }
    }
)

/**
 * Every unsupported call shares this error, and its message names the missing data. For example,
 * noProvider("Booking") carries "Booking needs the mobility services feature".
 */
private fun noProvider(what: String) =
    Result.Error(UnsupportedOperationException("$what needs the mobility services feature"))

class DefaultCommercialBrandItemDetail(override val context: ItemDetailContext?) : CommercialBrandItemDetailInterface {

    override val detailsInfo = MutableLiveData<List<ItemDetailInfo>>()

    // Starts at 0, so the item detail fragment shows the buttons of the first item.
    override val currentDetailInfoPosition = MutableLiveData(0)

    // Unlike the other members, this one does not return an error Result; any read of it throws.
    override val verificationCodeFragment: KClass<out NavigationFragment>
        get() = throw UnsupportedOperationException("No verification code screen without the mobility services feature")

    override suspend fun getSearchCarsInfo(androidContext: Context, id: String, callContext: String, date: String) =
        noProvider("Searched cars")

    override suspend fun getSearchTaxisInfo(androidContext: Context) = noProvider("Searched taxis")

    override suspend fun getCarStationVehicleInfo(androidContext: Context, callContext: String) =
        noProvider("Car station vehicle")

    override suspend fun getPlaceCarInfo(callContext: String, date: String) = noProvider("Place car")

    override suspend fun getBookingInfo(androidContext: Context) = noProvider("Booking")

    override fun getUnlockCodeInfo() = noProvider("Unlock code")

    override fun getLockCodeInfo() = noProvider("Lock code")

    override fun getReturnCodeInfo() = noProvider("Return code")

    override suspend fun getAuthCodeInfo() = noProvider("Authentication code")

    // Reports success for any brand id; this is the only call here that does not fail.
    override fun checkProviderLoginState(brandId: String): Result<Unit> = Result.Success(Unit)
}

class DefaultCarVehicleDetail(
    private val context: CarVehicleContext,
    private val appNetworkManager: AppNetworkManager,
) : CarVehicleDetailInterface {

    /**
     * All three start empty and are never set in this class. The car list fragment writes the list
     * itself through getList.
     */
    private val header = MutableLiveData<Event<View>>()
    private val list = MutableLiveData<List<CarVehicleItem>>()
    private val station = MutableLiveData<CarSharingStationItem>()

    /**
     * Returns the shared header LiveData without inflating anything, so no header view is posted.
     */
    override fun getHeaderView(
        inflater: LayoutInflater,
        coroutineScope: CoroutineScope,
        callContext: String?,
        date: String?
    ): LiveData<Event<View>> = header

    override suspend fun getHeaderDates(): Result<Pair<Date, Date>> = noProvider("Search dates")

    override fun getSearchCarVehicles(): List<CarVehicleItem> = emptyList()

    override fun getContext(): CarVehicleContext = context

    /**
     * The brand id comes from a place context; a Form has none, so the toolbar title is null. An
     * id missing from the current network's brands also gives null.
     */
    override fun getBrandName(): String? {
        val brandId = when (context) {
            is CarVehicleContext.Place -> context.brandId
            is CarVehicleContext.PlacePoi -> context.brandId
            CarVehicleContext.Form -> return null
        }
        return appNetworkManager.network.brands[brandId]?.name
    }

    override suspend fun getPlaceCarVehicles(): List<CarVehicleItem> = emptyList()

    override suspend fun getPlacePoiCarVehicles(): List<CarVehicleItem> = emptyList()

    override fun getHeader(): MutableLiveData<Event<View>> = header

    override fun getList(): MutableLiveData<List<CarVehicleItem>> = list

    override fun getStation(): MutableLiveData<CarSharingStationItem> = station

    override suspend fun getCarsharingStation(): Result<CarSharingStationItem> = noProvider("Car sharing station")
}

class DefaultRidesharingAdDetail : RidesharingAdDetailInterface {

    override val header = MutableLiveData<Event<View>>()

    /**
     * Ignores its arguments and returns the same LiveData as the header property.
     */
    override fun getHeaderView(inflater: LayoutInflater, coroutineScope: CoroutineScope): MutableLiveData<Event<View>> = header

    override fun fetchRidesharingAds(): List<RidesharingAdItem?> = emptyList()
}
