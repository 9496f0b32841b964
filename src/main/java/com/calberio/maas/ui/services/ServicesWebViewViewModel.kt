/*
 * Drives a web view that links a user's account with a provider: it picks the URL to load and the
 * authorization header to send, forwards the token the page returns, and reports the outcome.
 * Screens observe four LiveData streams, each payload wrapped in Event. setInitialUrl prepares the
 * first page. sendToken runs once the page yields a token: on success it records the provider
 * login, sends analytics and emits the matching operator, and on failure it emits an error flag
 * and failure analytics. signupToProvider emits an operator lookup for the signup screen.
 */
package com.calberio.maas.ui.services

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dropbox.android.external.store4.get
import com.calberio.core.data.session.UserSession
import com.calberio.core.util.coroutines.task
import com.calberio.core.utilities.option.requireData
import com.calberio.maas.domain.SendProviderTokenUseCase
import com.calberio.maas.domain.form.providers.SetLoginMadeForProviderUseCase
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.token.UserToken
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.repository.core.data.token.local
import com.calberio.sdk.result.Event
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.sdktagmanager.events.ContentsquareEvents
import com.calberio.sdktagmanager.events.Events
import com.calberio.sdktagmanager.tags.BaseTag
import com.calberio.sdktagmanager.trackbuilder.extras

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

public class ServicesWebViewViewModel(
    private val sendProviderToken: SendProviderTokenUseCase,
    private val setLoginMadeFor: SetLoginMadeForProviderUseCase,
    val tagManager: SDKTagManager,
    private val appNetwork: AppNetworkManager,
    private val tokenRepository: TokenRepository,
    private val userSession: UserSession
) : ViewModel() {

    /**
     * The pair holds the URL and an optional authorization header value, which is null for
     * external pages.
     */
    private val _urlToLoad: MutableLiveData<Event<Pair<String, String?>>> = MutableLiveData()
    val urlToLoad: LiveData<Event<Pair<String, String?>>> = _urlToLoad

    /**
     * The operator is null when providerId is not a key in the network's brands map.
     */
    private val _successEvent: MutableLiveData<Event<AppNetwork.Operator?>> = MutableLiveData()
    val successEvent: LiveData<Event<AppNetwork.Operator?>> = _successEvent

    private val _signupEvent: MutableLiveData<Event<AppNetwork.Operator?>> = MutableLiveData()
    val signupEvent: LiveData<Event<AppNetwork.Operator?>> = _signupEvent

    private val _errorEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val errorEvent: LiveData<Event<Boolean>> = _errorEvent

    fun setInitialUrl(url: String, isExternal: Boolean) {
        if (isExternal) {
            // External pages get no header, so the value is set at once on the caller's thread.
            _urlToLoad.value = Event(url to null)
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                // The token is read from the repository's local source, so loading the URL waits
                // for this read.
                val token: UserToken = tokenRepository.userToken.get(local()).requireData()
                // postValue is needed because this runs on the IO dispatcher. The header joins
                // type and token with a space, e.g. "Bearer abc123".
                _urlToLoad.postValue(Event(url to "${token.tokenType} ${token.accessToken}"))
            }
        }
    }

    fun getApplicationId(): String {
        return userSession.getAppId()
    }

    fun sendToken(providerId: String, token: String, verifierCode: String?) {
        viewModelScope.task {
            request {
                sendProviderToken(providerId, token, verifierCode)
            }
            success {
                // The login record runs as its own task whose outcome is not handled here, so the
                // success event below does not depend on it.
                viewModelScope.task {
                    request {
                        setLoginMadeFor(providerId)
                    }
                }
                tagManager.track {
                    mixpanel(Events.MENU_SERVICES_SUCCESS.value) {
                        extras {
                            extra(Events.MSP.value to providerId)
                            extra(Events.TYPE.value to "web")
                        }
                    }
                    batch(Events.MSP_ASSOCIATE_SUCCESS.value) {
                        setTags(listOf(BaseTag(Events.MSP.value, providerId)))
                    }
                    // The provider id is appended to the event name, giving each provider its own
                    // event name.
                    contentsquare(ContentsquareEvents.MAAS_POPUP_ACCOUNT_LINKED_SUCCESS.value + providerId) {

                    }
                    matomo(ContentsquareEvents.MAAS_POPUP_ACCOUNT_LINKED_SUCCESS.value + providerId) {

                    }
                }
                _successEvent.value = Event(appNetwork.getNetwork().brands[providerId])
            }
            error {
                // The value is always true; observers react to the event itself.
                _errorEvent.value = Event(true)
                tagManager.track {
                    batch(Events.MSP_ASSOCIATE_FAILURE.value) {
                        setTags(listOf(BaseTag(Events.MSP.value, providerId)))
                    }
                    contentsquare(ContentsquareEvents.MAAS_POPUP_ACCOUNT_LINKED_FAILURE.value + providerId) {

                    }
                    matomo(ContentsquareEvents.MAAS_POPUP_ACCOUNT_LINKED_FAILURE.value + providerId) {

                    }
                }
            }
        }
    }

    fun signupToProvider(providerId: String) {
        // This uses the same brands lookup as the success path, so an unknown providerId emits a
        // null operator.
        _signupEvent.value = Event(appNetwork.getNetwork().brands[providerId])
    }
}
