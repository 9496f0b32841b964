/*
 * The view must be attached before init is called, because init does nothing without one. When
 * search is enabled, or the network searches stop areas remotely, init only shows the empty search
 * prompt. Otherwise it shows loading and fetches every stop area with an empty name query in the
 * view's lifecycle scope. It then maps the outcome to an error, to no results or to the list.
 */
package com.`is`.android.views.schedules.stops.v2

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.calberio.core.R
import com.calberio.log.Timber
import com.`is`.android.data.remote.InstantCoreV2Service
import com.`is`.android.domain.network.NetworkIds
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * Loads the stop areas of the stops tab: with remote stop areas (searched by name as the user
 * types, in StopsFilter) it shows the search prompt, else it loads the network's stop areas once
 * for the list to filter. [contextType] is the tab's kind of stop areas.
 */
class StopsPresenter(
    contextType: String?,
    private val searchEnabled: Boolean,
    private val context: Context
) {
    private val service: InstantCoreV2Service by KoinJavaComponent.inject(InstantCoreV2Service::class.java)
    private var view: IStopsView? = null

    fun attachView(view: IStopsView) {
        this.view = view
    }

    fun init() {
        val view = view ?: return
        if (searchEnabled || NetworkIds.isRemoteStopAreas(context)) {
            view.showEmptySearch()
            return
        }
        view.showLoading()
        (view as? LifecycleOwner)?.lifecycleScope?.launch {
            val response = try {
                service.getStopAreasByName("")
            } catch (e: Exception) {
                Timber.w(e)
                null
            }
            // A thrown call, an unsuccessful HTTP response and a missing body all become null,
            // which leads to the no-connection error.
            val stopAreas = response?.takeIf { it.isSuccessful }?.body()?.stopareas
            when {
                stopAreas == null -> view.showError(R.drawable.ic_no_connection, R.string.error_network_not_connected)
                stopAreas.isEmpty() -> view.showEmptySearchResults()
                else -> view.showStopAreas(stopAreas)
            }
        }
    }
}
