/*
 * Defines the paged detail of an operator item: detailsInfo holds the pages, and
 * currentDetailInfoPosition holds the index of the page shown. Each getter builds pages for one
 * kind of item as a Result. The search getters return a list, and the others return a single page.
 * The unlock, lock and return code getters are not suspend functions.
 */
package com.calberio.core.feature.maas

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.serveractionsviews.ItemDetailContext
import com.calberio.model.core.data.serveractionsviews.ItemDetailInfo
import com.ncapdevi.fragnav.NavigationFragment
import kotlin.reflect.KClass

/**
 * The detail pages of an operator's item (a car, a taxi, a booking, an unlock or return code),
 * chosen by [context].
 */
interface CommercialBrandItemDetailInterface {
    val context: ItemDetailContext?

    val detailsInfo: MutableLiveData<List<ItemDetailInfo>>

    val currentDetailInfoPosition: MutableLiveData<Int>

    /** The screen that asks for a verification code. */
    val verificationCodeFragment: KClass<out NavigationFragment>

    /**
     * id, callContext and date are passed as plain strings.
     */
    suspend fun getSearchCarsInfo(androidContext: Context, id: String, callContext: String, date: String): Result<List<ItemDetailInfo>>

    suspend fun getSearchTaxisInfo(androidContext: Context): Result<List<ItemDetailInfo>>

    suspend fun getCarStationVehicleInfo(androidContext: Context, callContext: String): Result<ItemDetailInfo>

    suspend fun getPlaceCarInfo(callContext: String, date: String): Result<ItemDetailInfo>

    suspend fun getBookingInfo(androidContext: Context): Result<ItemDetailInfo>

    fun getUnlockCodeInfo(): Result<ItemDetailInfo>

    fun getLockCodeInfo(): Result<ItemDetailInfo>

    fun getReturnCodeInfo(): Result<ItemDetailInfo>

    suspend fun getAuthCodeInfo(): Result<ItemDetailInfo>

    /**
     * Success, or an error, for the provider login check of brandId.
     */
    fun checkProviderLoginState(brandId: String): Result<Unit>
}
