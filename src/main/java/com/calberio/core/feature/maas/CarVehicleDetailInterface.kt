/*
 * Defines a car-sharing vehicle list screen. Header views arrive as Event values inside LiveData.
 * Search cars are returned synchronously, while the cars of a place or a point of interest come
 * from suspend calls. The station is exposed both as a LiveData holder and as a Result load.
 */
package com.calberio.core.feature.maas

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.serveractionsviews.CarVehicleContext
import com.calberio.model.core.data.serveractionsviews.carstationdetail.CarSharingStationItem
import com.calberio.model.core.data.serveractionsviews.carstationdetail.CarVehicleItem
import com.calberio.sdk.result.Event
import kotlinx.coroutines.CoroutineScope
import java.util.Date

/**
 * The car list of a car-sharing search or station: its header, its cars and its station.
 */
interface CarVehicleDetailInterface {
    /**
     * Returns a LiveData of the header view built with the given scope; callContext and date may
     * be null.
     */
    fun getHeaderView(
        inflater: LayoutInflater,
        coroutineScope: CoroutineScope,
        callContext: String?,
        date: String?
    ): LiveData<Event<View>>

    /**
     * Returns the two dates of the header as a Result, so a failed load reaches the caller as an
     * error.
     */
    suspend fun getHeaderDates(): Result<Pair<Date, Date>>

    fun getSearchCarVehicles(): List<CarVehicleItem>

    fun getContext(): CarVehicleContext

    fun getBrandName(): String?

    suspend fun getPlaceCarVehicles(): List<CarVehicleItem>

    suspend fun getPlacePoiCarVehicles(): List<CarVehicleItem>

    fun getHeader(): MutableLiveData<Event<View>>

    fun getList(): MutableLiveData<List<CarVehicleItem>>

    fun getStation(): MutableLiveData<CarSharingStationItem>

    /**
     * Loads the station as a Result, separately from getStation, which only returns the LiveData
     * holder.
     */
    suspend fun getCarsharingStation(): Result<CarSharingStationItem>
}
