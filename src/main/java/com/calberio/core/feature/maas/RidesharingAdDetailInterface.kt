/*
 * Defines the ride-sharing ad list. getHeaderView builds the header with the given scope and
 * returns its LiveData. fetchRidesharingAds returns the ads synchronously, and its entries may be
 * null.
 */
package com.calberio.core.feature.maas

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.calberio.model.core.data.serveractionsviews.ridesharingaddetail.RidesharingAdItem
import com.calberio.sdk.result.Event
import kotlinx.coroutines.CoroutineScope

/**
 * The list of ride-sharing ads: its header (day and hours) and its ads.
 */
interface RidesharingAdDetailInterface {
    val header: MutableLiveData<Event<View>>

    fun getHeaderView(inflater: LayoutInflater, coroutineScope: CoroutineScope): MutableLiveData<Event<View>>

    fun fetchRidesharingAds(): List<RidesharingAdItem?>
}
