/*
 * Defines how a feature contributes a panel to the home sheet. getAdapterItems loads its rows as a
 * Result. getFilter picks this panel's rows out of the combined list. getCustomDelegates gives the
 * delegates that draw them for a fragment. setCustomCardOptions edits the shared mutable list in
 * place at one index.
 */
package com.calberio.core.feature.home

import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.layouts.HomePanels
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.ncapdevi.fragnav.NavigationFragment

/**
 * A panel that a feature adds to the home bottom sheet: its rows, the adapter delegates that draw
 * them, which rows belong to it, the layout panel it fills and the card look of each row.
 */
interface HomeItemDelegate {

    suspend fun getAdapterItems(): Result<List<HomeItem>>

    fun getCustomDelegates(fragment: NavigationFragment): List<AdapterDelegate<List<HomeItem>>>

    fun getFilter(item: HomeItem): Boolean

    fun getHomePanelName(): HomePanels

    /** May replace `list[itemIndex]` by a copy with card options, knowing its neighbours. */
    fun setCustomCardOptions(
        list: MutableList<HomeItem>,
        itemIndex: Int,
        aboveItem: HomeItem?,
        belowItem: HomeItem?
    )
}
