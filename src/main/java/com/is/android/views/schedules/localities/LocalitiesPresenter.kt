/*
 * Loads towns for the schedules screen from the server and reports each state to an
 * ILocalitiesView. Both init and filter go through getLocalitiesFromAPI, which stores the query in
 * lastApiQuerySent and then either shows the empty-search prompt or shows loading and schedules
 * apiCallRunnable on a main-thread Handler. When it fires, the runnable reads the stored query,
 * calls getLocalities, and routes the answer to onAPISuccess or onAPIError. Those drop the answer
 * when doesLastSearchIsCurrentOne returns true. attachView must run before init or filter, since
 * localityView is lateinit.
 */
package com.`is`.android.views.schedules.localities

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calberio.core.R
import com.`is`.android.Contents
import com.`is`.android.domain.LocalitiesResponse
import com.`is`.android.domain.network.location.Locality
import com.`is`.android.views.base.BaseView
import com.`is`.android.views.schedules.base.ISchedulesPresenter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class LocalitiesPresenter(private val searchEnabled: Boolean? = false, context: Context): ISchedulesPresenter<BaseView, Locality> {

    private lateinit var localityView: ILocalitiesView

    /**
     * Page size sent as the count argument of every request, read once from resources.
     */
    private val numberOfItems: Int = context.resources.getInteger(com.`is`.android.R.integer.schedules_number_of_items)

    /**
     * Holds "" after init and the typed text after filter; apiCallRunnable reads it when it runs,
     * not when it was posted.
     */
    private var lastApiQuerySent: String? = null

    private val debounceHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun getLastApiQuerySent(): String? = lastApiQuerySent

    override fun setLastApiQuerySent(query: String?) {
        lastApiQuerySent = query
    }

    override fun getDebouncer(): Handler = debounceHandler

    override fun attachView(view: BaseView) {
        attachView(view as ILocalitiesView)
    }

    /**
     * With search on, the view starts on the empty-search prompt.
     */
    fun attachView(view: ILocalitiesView) {
        localityView = view
        if (searchEnabled == true) {
            localityView.showEmptySearch()
        }
    }

    override fun init() {
        getLocalitiesFromAPI()
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onPause() {
    }

    /**
     * With search off, typing triggers no request at all.
     */
    override fun filter(search: String?) {
        if (searchEnabled == true) {
            getLocalitiesFromAPI(search)
        }
    }

    private fun getLocalitiesFromAPI(searchConstraint: String? = null) {
        // The null from init becomes "", which the runnable sends as no query, so the full list is
        // fetched.
        lastApiQuerySent = searchConstraint.orEmpty()
        // Only a non-null blank query, such as cleared text, skips the request; init's null always
        // loads.
        if (searchConstraint != null && searchConstraint.isBlank()) {
            localityView.showEmptySearch()
        } else {
            localityView.showLoading()
            // debounce: only the last query within 300 ms reaches the API
            debounceHandler.removeCallbacksAndMessages(null)
            // Example: "Pa" then "Par" typed 100 ms apart; the first post is removed, and a single
            // request for "Par" runs 300 ms after the last key.
            debounceHandler.postDelayed(apiCallRunnable, 300)
        }
    }

    private val apiCallRunnable= title@{
        val searchConstraint = lastApiQuerySent.orEmpty()
        // Latitude and longitude are null when no location is known and are passed on as null.
        val location = Contents.get().location
        val lat = location?.latitude
        val lng = location?.longitude
        Contents.get().instantServicev3.getLocalities(Contents.get().network.id, numberOfItems, searchConstraint.ifEmpty { null }, lat, lng).enqueue(object: Callback<LocalitiesResponse> {
            override fun onFailure(call: Call<LocalitiesResponse>, t: Throwable) {
                // Only these connection errors show the no-connection message; any other throwable
                // leads to no view update.
                when (t) {
                    is UnknownHostException, is SocketTimeoutException, is SocketException -> {
                        onAPIError(
                            R.drawable.ic_no_connection,
                            R.string.error_network_not_connected,
                            searchConstraint
                        )
                    }
                }
            }

            override fun onResponse(call: Call<LocalitiesResponse>, response: Response<LocalitiesResponse>) {
                val localities = response.body()
                // A non-2xx status or a missing body shows an error with no image or text.
                if (response.isSuccessful && localities != null) {
                    onAPISuccess(localities.localities, searchConstraint)
                } else {
                    onAPIError(null, null, searchConstraint)
                }
            }
        })
    }

    override fun onAPISuccess(resultItems: List<Locality>, searchConstraint: String) {
        // Answers are discarded when doesLastSearchIsCurrentOne returns true for the query they
        // were requested with.
        if (doesLastSearchIsCurrentOne(searchConstraint)) {
            return
        }
        if (resultItems.isNullOrEmpty()) {
            localityView.showEmptySearchResults()
        } else {
            localityView.showLocalities(resultItems)
        }
    }

    override fun onAPIError(@DrawableRes errorImageRes: Int?, @StringRes errorTextRes: Int?, searchConstraint: String) {
        if (doesLastSearchIsCurrentOne(searchConstraint)) {
            return
        }
        localityView.showError(errorImageRes, errorTextRes)
    }

}
