/*
 * Home-screen state holder that moves the screen between three modes: START, AROUND_ME and
 * AROUND_ME_DETAIL. Map, marker and list callbacks all route through updateCurrentMode, which
 * throttles changes, sends analytics, toggles the bottom bar, hides detail controls and emits a
 * (previous, next) mode event before publishing the new mode on a StateFlow. Detail-view commands
 * go to the UI as one-shot Event LiveData, while proximity items for the detail view are pushed as
 * plain values. Banners are streamed only when the network's layouts enable them. FAB and
 * favorites behaviour come from the injected delegates through interface delegation.
 */
package com.calberio.homearoundme.ui.home

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dropbox.android.external.store4.get
import com.calberio.feature.interop.homearoundme.model.AroundMeItem
import com.calberio.feature.interop.homearoundme.model.ListItem
import com.calberio.feature.interop.homearoundme.model.ProximityItem
import com.calberio.features.HomeAroundMe
import com.calberio.homearoundme.R
import com.calberio.homearoundme.data.model.aroundme.PrimaryActionInfo
import com.calberio.homearoundme.data.model.aroundme.list.footer.FooterItem
import com.calberio.homearoundme.data.model.aroundme.list.proximity.zone.ZoneItem
import com.calberio.homearoundme.data.model.aroundme.local.LocalItem
import com.calberio.homearoundme.data.model.aroundme.map.BikeSharingStation
import com.calberio.homearoundme.data.model.aroundme.map.MapItem
import com.calberio.homearoundme.domain.DismissBannerUseCase
import com.calberio.homearoundme.domain.GetBannersUseCase
import com.calberio.log.Timber
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.layouts.HomePanelsV2
import com.calberio.model.core.data.layouts.ProximityFilters.Category
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.transport.Banner
import com.calberio.repository.core.layouts.data.LayoutsRepository
import com.calberio.sdk.result.Event
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.sdktagmanager.events.ContentsquareEvents
import com.calberio.sdktagmanager.events.Events
import com.calberio.toggling.domain.FeatureFlagRequester
import com.`is`.android.sharedextensions.onEachData
import com.ncapdevi.fragnav.FABOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class HomeViewModel(
    getBanners: GetBannersUseCase,
    val tagManager: SDKTagManager,
    val featureFlagRequester: FeatureFlagRequester,
    internal val appNetworkManager: AppNetworkManager,
    private val dismissBanner: DismissBannerUseCase,
    private val resources: Resources,
    private val homeFabDelegate: HomeFabDelegate,
    private val favoritesDelegate: FavoritesDelegate,
    private val layoutRepo: LayoutsRepository,
) : ViewModel(), HomeFabDelegate by homeFabDelegate, FavoritesDelegate by favoritesDelegate {

    private var _toolbarHidden = false
    /**
     * Null means not computed yet; after the first hasBikeSharingFavorite call the answer is
     * cached for the rest of this ViewModel's life.
     */
    private var hasBikeSharingFavorite: Boolean? = null

    private val _currentMode = MutableStateFlow(HomeMode.START)
    val currentModeFlow: Flow<HomeMode>
        get() = _currentMode
    val currentMode: HomeMode
        get() = _currentMode.value
    /**
     * Time in milliseconds of the last change that passed the throttle; starting at -1 lets the
     * first call through.
     */
    private var _lastUpdateCurrentMode: Long = -1L

    val modeEvent: LiveData<Event<Pair<HomeMode, HomeMode>>>
        get() = _modeEvent
    val shouldEnableBottomBar: LiveData<Boolean>
        get() = _shouldEnableBottomBar
    val detailViewHeightLaidOut: LiveData<Event<Int>>
        get() = _detailViewHeightLaidOut
    val showProximityInDetail: LiveData<AroundMeItem>
        get() = _showProximityInDetail
    val listItemClicked: LiveData<Event<ListItem>>
        get() = _listItemClicked
    val categoryChanged: LiveData<Category>
        get() = _categoryChanged
    val showDetailPrimaryButton: LiveData<Event<PrimaryActionInfo>>
        get() = _showDetailPrimaryButton
    val hideDetailPrimaryButton: LiveData<Event<Unit>>
        get() = _hideDetailPrimaryButton
    val hideDetailBottomSheet: LiveData<Event<Unit>>
        get() = _hideDetailBottomSheet
    val toolbarHidden: Boolean
        get() = _toolbarHidden
    val recyclerScrolledTopEvent: LiveData<Event<Boolean>>
        get() = _recyclerScrolledTopEvent

    /**
     * Holds the (old, new) mode pair so observers can react to the specific transition.
     */
    private val _modeEvent = MutableLiveData<Event<Pair<HomeMode, HomeMode>>>()
    /**
     * Starts true to match the initial START mode, the only mode with an enabled bottom bar.
     */
    private val _shouldEnableBottomBar = MutableLiveData(true)
    private val _detailViewHeightLaidOut = MutableLiveData<Event<Int>>()
    private val _showProximityInDetail = MutableLiveData<AroundMeItem>()
    private val _listItemClicked = MutableLiveData<Event<ListItem>>()
    private val _categoryChanged = MutableLiveData<Category>()
    private val _showDetailPrimaryButton = MutableLiveData<Event<PrimaryActionInfo>>()
    private val _hideDetailPrimaryButton = MutableLiveData<Event<Unit>>()
    private val _hideDetailBottomSheet = MutableLiveData<Event<Unit>>()
    private val _recyclerScrolledTopEvent = MutableLiveData<Event<Boolean>>()

    private val _banners: MutableLiveData<List<Banner>> = MutableLiveData()
    val banners: LiveData<List<Banner>> = _banners

    /**
     * Read once at construction, so later changes inside the delegate are not reflected here.
     */
    val fabOptions: FABOptions = homeFabDelegate.getFab()

    init {
        // When the flag is off nothing is collected and banners never receives a value.
        if (appNetworkManager.network.layouts.displayBannerNotification) {
            getBanners.asStream()
                .onEachData {
                    // postValue may be called from any thread; values posted in quick succession
                    // can collapse so that only the latest reaches observers.
                    _banners.postValue(it)
                }
                .launchIn(viewModelScope)
        }
    }

    val primaryActionLoading = MutableLiveData(false)

    fun hasAroundMeParameter() = resources.getBoolean(R.bool.has_home_around_me)

    fun displayInformationButton() = resources.getBoolean(R.bool.around_me_display_information_button)

    suspend fun hasBikeSharingFavorite(): Boolean {
        if (hasBikeSharingFavorite != null) {
            return hasBikeSharingFavorite!!
        }

        val layouts = layoutRepo.layouts
        // A failed layouts fetch counts as "no favorite widget"
        val hasFavorite = runCatching { layouts.get(Unit) }.getOrNull()
            ?.homeWidgets?.defaults?.find {
                it.type == HomePanelsV2.FAVOURITE_BIKESHARINGSTATION
            } != null
        // False from a failed fetch is cached too, so the layouts are not requested again.
        hasBikeSharingFavorite = hasFavorite
        return hasFavorite
    }

    fun onBannerDismissed(banner: Banner) {
        viewModelScope.launch {
            dismissBanner.dismiss(banner.id)
        }
    }

    /**
     * Only leaves START; moves while already in AROUND_ME or detail mode are ignored.
     */
    fun mapMoved() {
        if (currentMode == HomeMode.START) {
            updateCurrentMode(HomeMode.AROUND_ME)
        }
    }

    fun mapClicked() {
        if (currentMode == HomeMode.START) {
            updateCurrentMode(HomeMode.AROUND_ME)
        }
    }

    /**
     * The item is set even if updateCurrentMode returned early because of the throttle.
     */
    fun switchToDetailModeFromPosition(position: LatLng) {
        updateCurrentMode(HomeMode.AROUND_ME_DETAIL)
        _showProximityInDetail.value = LocalItem(position = position)
    }

    fun createMapItem(
        position: LatLng,
        id: String,
        type: HomeAroundMe.HomeFeatureInterface.DetailType,
        brand: AppNetwork.Operator,
    ): MapItem = when (type) {
        // The when is exhaustive over DetailType, which currently has a single case producing a
        // BikeSharingStation.
        HomeAroundMe.HomeFeatureInterface.DetailType.BikeSharingStation -> BikeSharingStation(id, position, brand)
    }

    fun showProximityItemInDetailView(mapItem: MapItem): MapItem {
        updateCurrentMode(HomeMode.AROUND_ME_DETAIL)
        _showProximityInDetail.value = mapItem
        return mapItem
    }

    fun listItemClicked(item: ListItem) {
        // The click event is emitted for every item type, footers included, before the
        // type-specific handling.
        _listItemClicked.value = Event(item)
        when (item) {
            is ProximityItem, is ZoneItem -> {
                // The mode change is dispatched first, and the item is posted 200 ms later, so the
                // detail view receives it after the mode switch has begun.
                viewModelScope.launch(Dispatchers.Main) {
                    updateCurrentMode(HomeMode.AROUND_ME_DETAIL)
                    delay(200)
                    _showProximityInDetail.postValue(item)
                }
            }
            is FooterItem -> {
                // Do nothing
            }
        }
    }

    fun mapItemClicked(item: MapItem) {
        when (currentMode) {
            // In START a marker tap only enters AROUND_ME; the tapped item is not shown in detail.
            HomeMode.START -> {
                mapClicked()
            }
            HomeMode.AROUND_ME, HomeMode.AROUND_ME_DETAIL -> {
                updateCurrentMode(HomeMode.AROUND_ME_DETAIL)
                _showProximityInDetail.value = item
            }
        }
    }

    fun updateCurrentMode(newMode: HomeMode) {
        val currentTimeMillis = System.currentTimeMillis()
        // Throttle example: with the last change at 10000 ms, a call at 10300 ms returns because
        // 10500 > 10300, while a call at 10600 ms passes.
        if ((_lastUpdateCurrentMode + MODE_UPDATE_DELAY > currentTimeMillis)) return
        // The timestamp is recorded before the around-me check, so a rejected AROUND_ME request
        // still starts a new 500 ms window.
        _lastUpdateCurrentMode = System.currentTimeMillis()
        if (!hasAroundMeParameter() && newMode == HomeMode.AROUND_ME) return
        // Analytics fire only on the first step from START into AROUND_ME, not on entering detail
        // mode.
        if (currentMode == HomeMode.START && newMode == HomeMode.AROUND_ME) {
            tagManager.track {
                contentsquare(ContentsquareEvents.AROUND_ME.value) {}
                matomo(ContentsquareEvents.AROUND_ME.value) {}
                mixpanel(Events.AROUND_ME.value) {}
                batch(Events.AROUND_ME.value) {}
            }
        }
        _shouldEnableBottomBar.value = when (newMode) {
            HomeMode.START -> true
            HomeMode.AROUND_ME, HomeMode.AROUND_ME_DETAIL -> false
        }
        when (newMode) {
            HomeMode.AROUND_ME_DETAIL -> {
                // Asking for detail mode while already in it clears the primary button and closes
                // the current bottom sheet so the next item replaces it; entering detail from
                // another mode leaves both alone.
                if (currentMode == HomeMode.AROUND_ME_DETAIL && newMode == HomeMode.AROUND_ME_DETAIL) {
                    hidePrimaryActionButton()
                    _hideDetailBottomSheet.value = Event(Unit)
                }
            }
            else -> {
                // START and AROUND_ME always clear the primary button, even if the mode does not
                // change.
                hidePrimaryActionButton()
            }
        }
        if (currentMode != newMode) {
            // The event must be built before _currentMode is updated; otherwise currentMode would
            // already read the new value and the pair would become (new, new).
            _modeEvent.value = Event(Pair(currentMode, newMode))
            _currentMode.value = newMode
        } else if (currentMode != HomeMode.AROUND_ME_DETAIL && newMode != HomeMode.AROUND_ME_DETAIL) {
            Timber.d("Why did you wanted to change the current mode to $newMode again ?")
        }
    }

    fun recyclerScrolledTop(scrolledTop: Boolean) {
        // The flag is kept so toolbarHidden can be read later without observing the event.
        _toolbarHidden = scrolledTop
        _recyclerScrolledTopEvent.value = Event(scrolledTop)
    }

    fun setDetailViewHeight(height: Int) {
        _detailViewHeightLaidOut.value = Event(height)
    }

    fun showPrimaryActionButton(primaryAction: PrimaryActionInfo) {
        _showDetailPrimaryButton.value = Event(primaryAction)
    }

    fun hidePrimaryActionButton() {
        _hideDetailPrimaryButton.value = Event(Unit)
    }

    fun categoryChanged(category: Category?) {
        // A null category is passed through to observers unchanged.
        _categoryChanged.value = category
    }

    enum class HomeMode {
        START,
        AROUND_ME,
        AROUND_ME_DETAIL
    }

    companion object {
        /**
         * Throttle window in milliseconds used by updateCurrentMode.
         */
        const val MODE_UPDATE_DELAY: Long = 500
        const val BOTTOM_SHEET_ANCHOR_OFFSET = 0.5f
    }
}
