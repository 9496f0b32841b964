/*
 * Fetches the QR-code providers once, when the view model is created, and publishes them wrapped
 * in an Event for the fragment to observe.
 */
package com.calberio.maas.ui.qrcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.core.util.coroutines.task
import com.calberio.model.maas.data.Provider
import com.calberio.repository.maas.data.providers.ProviderRepository
import com.calberio.sdk.result.Event

internal class QrCodeOperatorsViewModel(providersRepository: ProviderRepository) : ViewModel() {

  private val _onProviderReceived = MutableLiveData<Event<List<Provider>>>()

  val onProviderReceived: LiveData<Event<List<Provider>>>
    get() = _onProviderReceived
  
  init {
    viewModelScope.task {
      request { providersRepository.getQrcodeProviders() }
      // Only a successful request sets a value; with no failure handler here, a failed fetch
      // publishes nothing and leaves the logo row unchanged.
      success { providers -> _onProviderReceived.value = Event(providers) }
    }
  }
}
