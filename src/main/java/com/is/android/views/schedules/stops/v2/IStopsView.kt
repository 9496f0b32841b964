/*
 * StopsPresenter calls one of these per load: the stop list, loading, the empty search prompt, no
 * results, or an error.
 */
package com.`is`.android.views.schedules.stops.v2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calberio.instantbase.model.stop.StopArea
import com.`is`.android.views.base.BaseView

/**
 * A screen showing a searchable list of stop areas.
 */
interface IStopsView : BaseView {
    fun showStopAreas(stopAreas: List<@JvmSuppressWildcards StopArea>)
    fun showLoading()
    fun showEmptySearch()
    fun showEmptySearchResults()
    /**
     * Both resources may be null; StopsPresenter always passes a no-connection image and text.
     */
    fun showError(@DrawableRes errorImageRes: Int?, @StringRes errorTextRes: Int?)
}
