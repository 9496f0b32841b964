/*
 * Contract for schedules list rows: a row type number and an optional search text.
 */
package com.`is`.android.views.schedules.base

/**
 * An item of the schedules lists (lines, stops, localities, and the loading/error/search rows).
 * [type] tells the delegates which row it is; [filterText] is the search text it matched.
 */
interface IScheduleAdapterItem {
    val type: Int
    val filterText: String?
}
