/*
 * Drives the detail sheet. show() cancels any earlier load and posts a list item at once. It then
 * converts the item to a MapItem and streams the detail use case's Store responses into item and
 * loading.
 */
package com.calberio.homearoundme.ui.aroundme

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.feature.interop.homearoundme.model.AroundMeItem
import com.calberio.feature.interop.homearoundme.model.ProximityItem
import com.calberio.homearoundme.data.model.aroundme.map.MapItem
import com.calberio.homearoundme.data.model.aroundme.toMapItem
import com.calberio.homearoundme.domain.detail.GetProximityDetailUseCase
import com.calberio.log.Timber
import com.dropbox.android.external.store4.StoreResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The place of the detail sheet: a place of the list is shown at once, then, as a marker of the
 * map is, with the details the server gives for it (availability, lines...).
 */
class AroundMeDetailViewModel(private val getProximityDetail: GetProximityDetailUseCase) : ViewModel() {

    private val _item = MutableLiveData<ProximityItem>()
    val item: LiveData<ProximityItem> get() = _item

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = _loading

    private var job: Job? = null

    fun show(item: AroundMeItem) {
        // Cancelling first keeps a slow response for a previous place from overwriting the one now
        // shown.
        job?.cancel()
        if (item is ProximityItem) _item.value = item
        // A MapItem is used as is. A ProximityItem whose conversion throws, or any other item,
        // ends here with no request, leaving only what was posted above.
        val mapItem = when (item) {
            is MapItem -> item
            is ProximityItem -> runCatching { item.toMapItem() }.getOrNull()
            else -> null
        } ?: return
        job = viewModelScope.launch {
            getProximityDetail.invoke(mapItem).collect { response ->
                _loading.value = response is StoreResponse.Loading
                when (response) {
                    is StoreResponse.Data -> _item.value = response.value
                    is StoreResponse.Error -> Timber.w("No detail for ${mapItem.id}: ${response.errorMessageOrNull()}")
                    else -> Unit
                }
            }
        }
    }
}
