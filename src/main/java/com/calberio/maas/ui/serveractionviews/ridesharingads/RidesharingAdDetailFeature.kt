/*
 * Overrides two members of the ridesharing ad detail interface and forwards the rest to the
 * supplied delegate. getHeaderView returns the `header` live data at once and fills it later from
 * a coroutine task on the caller's scope. fetchRidesharingAds returns the ads use case's result
 * directly.
 */
package com.calberio.maas.ui.serveractionviews.ridesharingads

import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.calberio.core.feature.maas.RidesharingAdDetailInterface
import com.calberio.core.util.coroutines.task
import com.calberio.maas.databinding.RideSharingDateHeaderBinding
import com.calberio.maas.domain.form.ridesharing.GetRidesharingAdsHeaderUseCase
import com.calberio.maas.domain.form.ridesharing.GetRidesharingAdsUseCase
import com.calberio.model.core.data.serveractionsviews.ridesharingaddetail.RidesharingAdItem
import com.calberio.sdk.result.Event

import kotlinx.coroutines.CoroutineScope

class RidesharingAdDetailFeature(
    private val delegate: RidesharingAdDetailInterface,
    private val ridesharingAds: GetRidesharingAdsUseCase,
    private val getHeader: GetRidesharingAdsHeaderUseCase
) : RidesharingAdDetailInterface by delegate {
    override fun getHeaderView(
        inflater: LayoutInflater,
        coroutineScope: CoroutineScope
    ): MutableLiveData<Event<View>> {
        // The caller gets this live data before the request finishes. Only a success branch is
        // set, so if the request fails no value is posted.
        val headerLiveData = header
        // Loads the day/hours pair and publishes the inflated header view once it is available
        coroutineScope.task {
            request { getHeader.invoke() }
            success { pair ->
                RideSharingDateHeaderBinding.inflate(inflater).also { binding ->
                    binding.dayValue.text = pair.first
                    binding.hoursValue.text = pair.second
                    headerLiveData.value = Event(binding.root)
                }
            }
        }
        return headerLiveData
    }

    override fun fetchRidesharingAds():List<RidesharingAdItem?> {
        // The use case's list is returned unchanged, including any null entries.
        return ridesharingAds.invoke()
    }
}
