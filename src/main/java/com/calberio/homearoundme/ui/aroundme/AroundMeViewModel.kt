/*
 * load() fetches the full list into all on each call, and showCategory() only records a filter.
 * show() combines the two, so a category chosen before the list arrives is applied when it does.
 */
package com.calberio.homearoundme.ui.aroundme

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.core.util.location.FusedLocationClient
import com.calberio.feature.interop.homearoundme.model.AroundMeItem
import com.calberio.feature.interop.homearoundme.model.ListItem
import com.calberio.homearoundme.domain.GetProximityListItemsUseCase
import com.calberio.log.Timber
import com.calberio.model.core.data.layouts.ProximityFilters
import kotlinx.coroutines.launch

/**
 * The around-me list: the places nearest to the user (to the network's centre while the position
 * is unknown), those of the chosen category only, all of them without one.
 */
class AroundMeViewModel(
    private val getProximityListItems: GetProximityListItemsUseCase,
    private val locationClient: FusedLocationClient,
) : ViewModel() {

    private var all: List<ListItem>? = null
    private var category: ProximityFilters.Category? = null

    private val _items = MutableLiveData<List<ListItem>>()
    val items: LiveData<List<ListItem>> get() = _items

    /** Loads the places around the user's position, or around the network's centre. */
    fun load() {
        viewModelScope.launch {
            // A failed position or list request is logged and leaves the previous list and items
            // untouched.
            runCatching { getProximityListItems(locationClient.getLastPositionInBoundsOrNetworkPosition()).list }
                .onSuccess { all = it; show() }
                .onFailure { Timber.w(it, "No around me list") }
        }
    }

    fun showCategory(category: ProximityFilters.Category?) {
        this.category = category
        show()
    }

    private fun show() {
        // Nothing is posted until a list has loaded.
        val list = all ?: return
        // Items whose categories contain the chosen one are kept and items that are not
        // Categorized are dropped; a null category posts the whole list.
        _items.value = category?.let { chosen ->
            list.filter { (it as? AroundMeItem.Categorized)?.categories?.contains(chosen) == true }
        } ?: list
    }
}
