/*
 * The two states a searchable lines screen must show: an empty search and a search that finds
 * nothing.
 */
package com.`is`.android.views.schedules.lines.v2

/**
 * A screen showing a searchable list of lines.
 */
interface ILinesView {
    fun showEmptySearch()
    fun showEmptySearchResults()
}
