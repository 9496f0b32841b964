package com.`is`.android.views.schedules.base

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Generic row of the schedules lists: 10 is a section title ([titleRes]), 12 loading, 13 an error
 * ([errorImageRes], [errorTextRes]), 14 the search invitation and 15 an empty search.
 */
open class ScheduleAdapterItem @JvmOverloads constructor(
    override val type: Int,
    override val filterText: String? = null,
    @StringRes val titleRes: Int? = null,
    @DrawableRes val errorImageRes: Int? = null,
    @StringRes val errorTextRes: Int? = null
) : IScheduleAdapterItem
