/*
 * Supplies car-vehicle-detail data by wrapping another CarVehicleDetailInterface and overriding a
 * few calls with use cases. The header view, header dates and search vehicle list come from the
 * injected use cases, and every other member forwards unchanged to the delegate. getHeaderView
 * starts a coroutine task that fetches header data, inflates the start/end dates header, and
 * publishes it through the delegate's header LiveData.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.list

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calberio.core.feature.maas.CarVehicleDetailInterface
import com.calberio.core.util.coroutines.task
import com.calberio.core.utilities.result.Result
import com.calberio.maas.databinding.CarSharingFormStartEndDatesHeaderBinding
import com.calberio.maas.domain.form.carsharing.GetCarSharingFormDatesUseCase
import com.calberio.maas.domain.form.carsharing.GetCarSharingFormHeaderUseCase
import com.calberio.maas.domain.form.carsharing.GetCarVehiclesUseCase
import com.calberio.model.core.data.serveractionsviews.CarVehicleContext
import com.calberio.model.core.data.serveractionsviews.carstationdetail.CarSharingStationItem
import com.calberio.model.core.data.serveractionsviews.carstationdetail.CarVehicleItem
import com.calberio.sdk.result.Event
import kotlinx.coroutines.CoroutineScope
import java.util.Date

class CarVehicleDetailFeature constructor(
    private val getCars: GetCarVehiclesUseCase,
    private val carSharingInfo: GetCarSharingFormHeaderUseCase,
    private val getCarSharingFormDatesUseCase: GetCarSharingFormDatesUseCase,
    private val delegate: CarVehicleDetailInterface,
) : CarVehicleDetailInterface {


    override fun getHeaderView(
        inflater: LayoutInflater,
        coroutineScope: CoroutineScope,
        callContext: String?,
        date: String?
    ): LiveData<Event<View>> {
        // The LiveData comes from the delegate, so anyone observing getHeader() also receives the
        // inflated view; it is returned at once and filled in later.
        val headerData = getHeader()
        // Only the success branch writes headerData, so if the request does not succeed, the
        // returned LiveData keeps whatever value it already held.
        coroutineScope.task {
            request {
                carSharingInfo.invoke(callContext, date)
            }
            success { header ->
                val inflate =
                    CarSharingFormStartEndDatesHeaderBinding.inflate(inflater)
                inflate.fromValue.text = header.dateFrom
                inflate.toValue.text = header.dateTo
                // setValue on MutableLiveData must run on the main thread, so the given scope has
                // to deliver success there; wrapping the view in Event lets observers treat it as
                // a one-shot value.
                headerData.value = Event(inflate.root)
            }
        }
        return headerData
    }

    /**
     * The pair holds the form's start and end dates, produced by the dates use case rather than
     * the delegate.
     */
    override suspend fun getHeaderDates(): Result<Pair<Date, Date>> = getCarSharingFormDatesUseCase.invoke()

    /**
     * Search results come from the use case, while place and POI vehicle lists still come from the
     * delegate.
     */
    override fun getSearchCarVehicles(): List<CarVehicleItem> = getCars.invoke()

    override fun getContext(): CarVehicleContext = delegate.getContext()

    override fun getBrandName(): String? = delegate.getBrandName()

    override suspend fun getPlaceCarVehicles(): List<CarVehicleItem> = delegate.getPlaceCarVehicles()

    override suspend fun getPlacePoiCarVehicles(): List<CarVehicleItem> = delegate.getPlacePoiCarVehicles()

    override fun getHeader(): MutableLiveData<Event<View>> = delegate.getHeader()

    override fun getList(): MutableLiveData<List<CarVehicleItem>> = delegate.getList()

    override fun getStation(): MutableLiveData<CarSharingStationItem> = delegate.getStation()

    override suspend fun getCarsharingStation(): Result<CarSharingStationItem> = delegate.getCarsharingStation()
}
