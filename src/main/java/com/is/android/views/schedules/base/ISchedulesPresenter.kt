/*
 * Defines the contract for a presenter of a searchable schedules list. filter takes an optional
 * search string, and results come back through onAPISuccess or onAPIError, each tagged with the
 * constraint it answers. Implementers store the last query sent, which the default methods read
 * and clear.
 */
package com.`is`.android.views.schedules.base

import android.os.Handler

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.`is`.android.views.base.BasePresenter
import com.`is`.android.views.base.BaseView

interface ISchedulesPresenter<T : BaseView, O> : BasePresenter<T> {

    fun init()
    fun filter(search: String? = null)
    fun onAPIError(@DrawableRes errorImageRes: Int? = null, @StringRes errorTextRes: Int? = null, searchConstraint: String)
    fun onAPISuccess(resultItems: List<O>, searchConstraint: String)
    fun getDebouncer(): Handler?
    fun cancelAPIRequest() {
        // Cancelling only clears the stored query, and no request object is touched; once it is
        // null, any constraint compares as different in doesLastSearchIsCurrentOne.
        setLastApiQuerySent(null)
    }
    fun getLastApiQuerySent(): String?
    fun setLastApiQuerySent(query: String?)

    // True when the last query sent differs from the given constraint
    fun doesLastSearchIsCurrentOne(searchConstraint: String): Boolean {
        return getLastApiQuerySent() != searchConstraint
    }
}
