/*
 * Builds and keeps up to date the list of home screen widget sections, and adds a place picked
 * from search as a favourite. On creation and on every fetchData call it reads the home card
 * layout, groups the injected WidgetDataProviders by the panel they provide, and collects one flow
 * per panel inside the fetch job. Each emission writes into a shared EnumMap of panel to sections
 * and republishes the whole map, ordered by layout position and given headers, into `sections`.
 * Empty panels either show a placeholder section, when the layout asks for one, or are dropped.
 * Header buttons for some panels track an event and open a screen.
 */
package com.calberio.homearoundme.ui.widgets

import android.content.Context
import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.core.R
import com.calberio.core.util.launchSearch
import com.calberio.core.utilities.result.Result
import com.calberio.feature.interop.favorites.GetFavoriteNameUseCase
import com.calberio.features.HomeAroundMe
import com.calberio.features.hasFeature
import com.calberio.features.navigateToFeatureFragment
import com.calberio.homearoundme.domain.home.GetHomeSettingsCardsUseCase
import com.calberio.log.Timber
import com.calberio.model.core.data.layouts.HomePanelsV2
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.feature.homearoundme.Header
import com.calberio.model.feature.homearoundme.PlaceHolderSection
import com.calberio.model.feature.homearoundme.Section
import com.calberio.model.feature.homearoundme.WidgetDataProvider
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.sdktagmanager.events.BatchEvents
import com.calberio.sdktagmanager.events.Events
import com.`is`.android.favorites.domain.ISAddress
import com.`is`.android.favorites.domain.ISPlace
import com.`is`.android.favorites.repository.FavoriteRepository
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest
import com.`is`.android.sharedextensions.getSharedBool
import com.`is`.android.views.favorites.favoritedestinations.FavoriteDestinationCreateActivity
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.EnumMap
import java.util.UUID

class HomeWidgetsViewModel(
    context: Context,
    val sdkTagManager: SDKTagManager,
    private val handle: SavedStateHandle,
    private val getHomeCard: GetHomeSettingsCardsUseCase,
    private val widgetDataProviders: List<WidgetDataProvider>,
    private val favoriteRepository: FavoriteRepository,
    val getFavoriteNameUseCase: GetFavoriteNameUseCase
) : ViewModel() {

    /**
     * Read from the SavedStateHandle; a missing key counts as false. When true, default panels are
     * kept by their `required` flag instead of their `showed` flag.
     */
    private val loadRequiredWidgetsOnly = handle.get<Boolean>("intent_required_widgets_only") ?: false

    /**
     * Each pair is one panel's optional header and its sections. It starts empty and is replaced
     * as a whole on every panel emission, never patched in place.
     */
    val sections = MutableStateFlow<ImmutableList<Pair<Header?, List<Section>>>>(persistentListOf())
    /**
     * Working state that `sections` is rebuilt from. Only the panel collectors write it, and
     * fetchData clears it. onEach runs on viewModelScope's dispatcher because flowOn moves only
     * upstream work to IO.
     */
    private val widgets = EnumMap<HomePanelsV2, List<Section>>(HomePanelsV2::class.java)

    /**
     * Both shared booleans must be true. They are read once, at construction.
     */
    private val homeLightEnabled = with(context) {
        getSharedBool("pref_beta_features") &&
            getSharedBool("pref_beta_feature_home_light")
    }

    /**
     * Evaluated the first time fetchData reaches the configuration check. When home light is on,
     * the configuration panel is never added.
     */
    private val hasCardsSettings by lazy { context.hasFeature(HomeAroundMe.CardsSettings) && !homeLightEnabled }

    /**
     * Set to true after a favourite is added successfully, and stays true until
     * closeFavoritesAdded resets it.
     */
    private val _favoritesAdded = MutableStateFlow(false)
    val favoritesAdded = _favoritesAdded as StateFlow<Boolean>

    /**
     * Job of the latest fetchData call; the next call cancels it.
     */
    private var fetching: Job? = null

    /**
     * Loading starts at construction, so `sections` begins filling without any call from the
     * screen.
     */
    init {
        fetchData()
    }

    /**
     * Returns the launched job. Panel collectors are its children through launchIn(this), so it
     * completes only when every panel flow has ended or failed.
     */
    fun fetchData(): Job = viewModelScope.launch {
        // The panel flows of an earlier call, children of its job, end before this call's start:
        // they no longer write into the map, and a source they shared is read again from the start.
        val previous = fetching
        // Recorded before waiting on the previous job, so a call made during that wait cancels
        // this one in turn.
        fetching = coroutineContext.job
        previous?.cancelAndJoin()
        // Cleared only after the old collectors have stopped. `sections` is not cleared here and
        // keeps its old value until the first new emission.
        widgets.clear()

        val home = getHomeCard()
        // Live panels come first, then defaults. A panel's first position in this list sets its
        // sort rank; duplicates use the earlier index.
        val homePanels = home.live.map { it.type } + home.defaults.map { it.type }

        // Groups providers by the panel they provide and keeps injection order. For example, two
        // providers for FAVOURITE_STOPS give a list of two, which is later merged with
        // instantCombine.
        val providersByProvides = buildMap<HomePanelsV2, MutableList<WidgetDataProvider>> {
            widgetDataProviders.forEach { provider ->
                Timber.d("[${provider.provides}] Widget provider : $provider")

                getOrPut(provider.provides) { mutableListOf() }.add(provider)
            }
        }

        // One entry per panel that has providers. A type listed in both live and defaults gets two
        // entries, and both write the same key.
        val s = mutableListOf<Pair<HomePanelsV2, Flow<List<Section?>>>>()
        // Live panels are added unconditionally; only defaults go through the required/showed
        // filter.
        s += home.live.mapNotNull { getWidgetProviderData(it.type, providersByProvides) }

        s += home.defaults
            .filter { if (loadRequiredWidgetsOnly) it.required else it.showed }
            .mapNotNull { getWidgetProviderData(it.type, providersByProvides) }

        // Only the first CONFIGURATION provider is used, and its flow may be null. Each emitted
        // section is wrapped as a one-item list. A missing provider and a null flow log the same
        // message.
        if (hasCardsSettings) {
            providersByProvides[HomePanelsV2.CONFIGURATION]
                ?.firstOrNull()
                ?.let { provider ->
                    provider()?.let {
                        s += HomePanelsV2.CONFIGURATION to it.map { listOf(it) }
                    } ?: Timber.d("Should have configuration Panel but it's not found in data providers")
                } ?: Timber.d("Should have configuration Panel but it's not found in data providers")
        }

        widgets.keys.filter { cur -> s.none { it.first == cur } }
            .forEach { widgets.remove(it) }

        // Per emission, null sections are dropped and a non-empty list replaces the panel's entry.
        // If one panel's flow throws, the error is logged and only that collection ends; its last
        // value stays in the map.
        s.forEach { (key, flow) ->

            flow.flowOn(Dispatchers.IO).onEach { model ->
                model.filterNotNull().takeIf { it.isNotEmpty() }
                    ?.let { widgets[key] = it }
                    ?: run {
                        // An empty result gets a placeholder only when the default entry sets
                        // withPlaceHolder and the panel has a placeholder mapping. FAVOURITE_STOPS
                        // shows its placeholder icon and text; FAVOURITE_PLACES has no mapping, so
                        // it is removed.
                        if (home.defaults.firstOrNull { it.type == key }?.withPlaceHolder == true) {
                            getPlaceholderSectionIconAndTitle(key)?.let {
                                widgets[key] = listOf(PlaceHolderSection(it.first, it.second))
                            } ?: widgets.remove(key)
                        } else {
                            widgets.remove(key)
                        }
                    }
                // Panels absent from the home layout are sorted last
                sections.value = widgets.toSortedMap(compareBy<HomePanelsV2> { homePanels.indexOf(it).takeIf { it != -1 } ?: 999 })
                    .map { (k, p) ->
                        getSectionIconAndTitle(k)?.let {
                            // A header exists only when the panel has a title mapping. TOD_TRIPS,
                            // ACTIVE_RIDESHARING_TRIPS and CONFIGURATION keep their sections under
                            // a null header. An action is added only if withButton is set and the
                            // panel has an action mapping.
                            Header(
                                it.first,
                                it.second,
                                if (home.defaults.firstOrNull { it.type == k }?.withButton == true) {
                                    getActionSectionIconAndTitle(k)?.let { (t, a) ->
                                        Header.Action(t, a)
                                    }
                                } else {
                                    null
                                }
                            )
                        } to p
                    }.toImmutableList()
            }.catch { Timber.e(it) }
                .launchIn(this)
        }
    }

    /**
     * Returns null, and logs, when no provider serves the panel. One provider's emissions are each
     * wrapped as a one-item list; several providers are invoked here and merged in provider order.
     */
    private fun getWidgetProviderData(
        panel: HomePanelsV2,
        dataProviders: Map<HomePanelsV2, List<WidgetDataProvider>>
    ): Pair<HomePanelsV2, Flow<List<Section?>>>? {
        dataProviders[panel]?.let { providers ->
            if (providers.size > 1) {
                return panel to instantCombine(*providers.map { it() }.toTypedArray())
            }
            if (providers.size == 1) {
                val r = providers.first().invoke()
                return panel to r.map { listOf(it) }
            }
        } ?: Timber.d("Widget : $panel not found in data providers")
        return null
    }

    // Collects the flows in parallel, each emission sending the latest values received so far
    private inline fun <reified T> instantCombine(vararg flows: Flow<T>): Flow<List<T>> = channelFlow {
        // Each slot pairs "has emitted" with the last value. Output keeps emitted, non-null slots
        // in provider order. With three flows, if the second emitted null and the third emitted B,
        // the output is [B]; once the first emits A, it is [A, B]. Unlike combine, it emits before
        // every flow has produced a value.
        val array = Array(flows.size) { false to (null as T?) }
        // Flows are collected in parallel, each in its own coroutine; updates to the slots and
        // the sends are serialized by a lock.
        val mutex = Mutex()
        flows.forEachIndexed { index, flow ->
            launch {
                flow.collect {
                    mutex.withLock {
                        array[index] = true to it
                        // send may suspend on a slow collector while the lock is held. The other
                        // flows then wait, so the lists go out in the same order as the slot
                        // updates.
                        send(array.filter { it.first }.mapNotNull { it.second })
                    }
                }
            }
        }
    }

    /**
     * Returns an optional drawable id and a title; null means the panel has no header. The `when`
     * has no else branch, so a new HomePanelsV2 entry will not compile until it is added here and
     * in the other two mappings.
     */
    private fun getSectionIconAndTitle(item: HomePanelsV2): Pair<Int?, StringResource>? = when (item) {
        HomePanelsV2.ONGOING_TRIPS -> null to StringResource(R.string.home_bottom_sheet_header_ongoing_trip)
        HomePanelsV2.TOD_TRIPS -> null
        HomePanelsV2.INCOMING_TRIPS -> null to StringResource(R.string.home_bottom_sheet_header_incoming_trip)
        HomePanelsV2.FAVOURITE_PLACES -> null to StringResource(R.string.home_bottom_sheet_header_favorite_places)
        HomePanelsV2.FAVOURITE_BIKESHARINGSTATION ->
            null to StringResource(com.calberio.homearoundme.R.string.home_bottom_sheet_header_favorite_stations)

        HomePanelsV2.SAVED_ROADMAPS -> null to StringResource(R.string.home_bottom_sheet_header_favorite_journeys)

        HomePanelsV2.SAVED_ROADMAPS_V2 -> com.calberio.design.R.drawable.ic_fav_journey to StringResource(R.string.home_bottom_sheet_header_favorite_journeys)

        HomePanelsV2.RECENT_ROADMAP -> com.calberio.design.R.drawable.ic_history_clock_loop to StringResource(R.string.home_bottom_sheet_header_recent_journeys)

        HomePanelsV2.FAVOURITE_SCHEDULES -> null to StringResource(R.string.home_transit_section_schedules)

        HomePanelsV2.FAVOURITE_STOPS ->
            null to StringResource(com.calberio.homearoundme.R.string.home_bottom_sheet_header_favorite_stops)

        HomePanelsV2.FAVOURITE_LINES ->
            null to StringResource(com.calberio.homearoundme.R.string.home_bottom_sheet_header_favorite_lines)

        HomePanelsV2.ACTIVE_RIDESHARING_TRIPS -> null

        HomePanelsV2.CONFIGURATION -> null

        HomePanelsV2.ETICKET_IN_USE -> null to StringResource(R.string.home_bottom_eticket_title)

        HomePanelsV2.PROPOSED_RIDESHARING_TRIPS -> null to StringResource(R.string.home_widget_proposed_ridesharing_trips)

        HomePanelsV2.NETWORK_MAPS -> null to StringResource(R.string.home_bottom_sheet_header_network_plans)

        HomePanelsV2.NEWS_FEED -> null to StringResource(R.string.home_widget_news_feed)

        HomePanelsV2.JO2024_SITE -> null to StringResource(R.string.home_widget_favorite_competition_places)
    }

    /**
     * Non-null only for FAVOURITE_BIKESHARINGSTATION, SAVED_ROADMAPS, SAVED_ROADMAPS_V2,
     * FAVOURITE_SCHEDULES, FAVOURITE_STOPS and FAVOURITE_LINES. FAVOURITE_SCHEDULES and
     * FAVOURITE_STOPS share the same icon and text.
     */
    private fun getPlaceholderSectionIconAndTitle(item: HomePanelsV2): Pair<Int, StringResource>? = when (item) {
        HomePanelsV2.ONGOING_TRIPS -> null
        HomePanelsV2.RECENT_ROADMAP -> null
        HomePanelsV2.INCOMING_TRIPS -> null
        HomePanelsV2.FAVOURITE_PLACES -> null
        HomePanelsV2.FAVOURITE_BIKESHARINGSTATION -> com.calberio.homearoundme.R.drawable.ic_home_widget_bike_sharing_station_placeholder to StringResource(
            com.calberio.homearoundme.R.string.home_bottom_sheet_placeholder_favorite_stations
        )

        HomePanelsV2.SAVED_ROADMAPS -> com.calberio.homearoundme.R.drawable.ic_home_widget_saved_roadmap_placeholder to StringResource(
            com.calberio.homearoundme.R.string.home_bottom_sheet_placeholder_favorite_roadmap
        )

        HomePanelsV2.SAVED_ROADMAPS_V2 -> com.calberio.homearoundme.R.drawable.ic_home_widget_saved_roadmap_placeholder to StringResource(
            com.calberio.homearoundme.R.string.home_bottom_sheet_placeholder_favorite_roadmap
        )

        HomePanelsV2.FAVOURITE_SCHEDULES -> com.calberio.homearoundme.R.drawable.ic_home_widget_favorite_stops_placeholer to StringResource(
            com.calberio.homearoundme.R.string.home_bottom_sheet_placeholder_favorite_stops
        )

        HomePanelsV2.TOD_TRIPS -> null

        HomePanelsV2.ACTIVE_RIDESHARING_TRIPS -> null

        HomePanelsV2.FAVOURITE_STOPS -> com.calberio.homearoundme.R.drawable.ic_home_widget_favorite_stops_placeholer to StringResource(
            com.calberio.homearoundme.R.string.home_bottom_sheet_placeholder_favorite_stops
        )

        HomePanelsV2.FAVOURITE_LINES -> com.calberio.homearoundme.R.drawable.ic_home_widget_favorite_lines_placeholer to StringResource(
            com.calberio.homearoundme.R.string.home_bottom_sheet_placeholder_favorite_lines
        )

        HomePanelsV2.ETICKET_IN_USE -> null

        HomePanelsV2.PROPOSED_RIDESHARING_TRIPS -> null

        HomePanelsV2.NETWORK_MAPS -> null

        HomePanelsV2.CONFIGURATION -> null

        HomePanelsV2.NEWS_FEED -> null

        HomePanelsV2.JO2024_SITE -> null
    }

    /**
     * Builds a favourite address from the POI, with a fresh random UUID as id, order 0, the star
     * icon and type ADDRESS. The label and the address name are both the POI name. On error
     * nothing is signalled; on success favoritesAdded becomes true.
     */
    fun onPoiFromSearchPicked(poi: Poi) {
        viewModelScope.launch {
            val favoritePlaceRequest = FavoritePlaceRequest()
            favoritePlaceRequest.address = ISAddress().apply {
                city = poi.city
                lat = poi.latLng.latitude
                lon = poi.latLng.longitude
                name = poi.name
                type = poi.type
            }
            favoritePlaceRequest.id = UUID.randomUUID().toString()
            favoritePlaceRequest.label = poi.name
            favoritePlaceRequest.order = 0
            favoritePlaceRequest.picto = FavoritePlace.Icon.STAR
            favoritePlaceRequest.type = ISPlace.Type.ADDRESS
            when (favoriteRepository.addFavoritePlaceAsync(favoritePlaceRequest)) {
                is Result.Error -> Unit
                is Result.Success -> {
                    _favoritesAdded.value = true
                    Result.Success(Unit)
                }
            }
        }
    }

    /**
     * StateFlow skips equal values, so without this reset a second successful add would not emit
     * true again.
     */
    fun closeFavoritesAdded() {
        _favoritesAdded.value = false
    }

    /**
     * Pairs a button label with a callback that receives the hosting fragment. It is consulted
     * only for panels whose default entry sets withButton, and is non-null for six panels.
     */
    private fun getActionSectionIconAndTitle(item: HomePanelsV2): Pair<StringResource, (NavigationFragment) -> Unit>? =
        when (item) {
            HomePanelsV2.ONGOING_TRIPS -> null
            HomePanelsV2.RECENT_ROADMAP -> null
            HomePanelsV2.INCOMING_TRIPS -> null
            HomePanelsV2.FAVOURITE_SCHEDULES -> null
            HomePanelsV2.TOD_TRIPS -> null
            HomePanelsV2.ACTIVE_RIDESHARING_TRIPS -> null
            HomePanelsV2.FAVOURITE_PLACES -> StringResource(R.string.add) to { fragment: NavigationFragment ->
                sdkTagManager.track {
                    mixpanel(Events.HOME_SHUTTER_ADD_PLACE)
                    batch(BatchEvents.HOME_SHUTTER_ADD_PLACE)
                }
                // The in-app POI search contract is used only when the FavoritePlaces feature is
                // on and the fragment implements ReactsToPoiSearch. It receives two boolean
                // extras. Otherwise the favourite creation activity opens with the star icon.
                val isPlacesResultEnabled = fragment.requireContext().hasFeature(HomeAroundMe.FavoritePlaces)
                if (isPlacesResultEnabled && fragment is ReactsToPoiSearch) {
                    fragment.searchForPoiContract.launch(
                        Intent().apply {
                            putExtra("intent-map-start", true)
                            putExtra("intent-forbid-list", false)
                        }
                    )
                } else {
                    FavoriteDestinationCreateActivity.launchActivityAtPositionForResult(fragment.requireActivity(), FavoritePlace.Icon.STAR)
                }
            }

            HomePanelsV2.FAVOURITE_BIKESHARINGSTATION -> StringResource(R.string.add) to { _: NavigationFragment ->
                sdkTagManager.track {
                    mixpanel(Events.HOME_SHUTTER_ADD_BIKESHARING_STATION)
                    batch(BatchEvents.HOME_SHUTTER_ADD_BIKESHARING_STATION)
                }
                // If homeListener is null, the tap only records the tracking event and nothing
                // opens.
                HomeAroundMe.homeListener?.launchAroundMe()
            }

            // Both roadmap panels open search with no tracking event.
            HomePanelsV2.SAVED_ROADMAPS -> StringResource(com.calberio.instantbase.actions.R.string.action_search) to { fragment: NavigationFragment -> fragment.launchSearch() }

            HomePanelsV2.SAVED_ROADMAPS_V2 -> StringResource(com.calberio.instantbase.actions.R.string.action_search) to { fragment: NavigationFragment -> fragment.launchSearch() }

            HomePanelsV2.FAVOURITE_STOPS -> StringResource(R.string.add) to { _: NavigationFragment ->
                sdkTagManager.track {
                    mixpanel(Events.HOME_SHUTTER_ADD_STOP)
                    batch(BatchEvents.HOME_SHUTTER_ADD_STOP)
                }
                HomeAroundMe.homeListener?.launchAroundMe()
            }

            HomePanelsV2.FAVOURITE_LINES -> StringResource(R.string.add) to { fragment: NavigationFragment ->
                sdkTagManager.track {
                    mixpanel(Events.HOME_SHUTTER_ADD_LINE)
                    batch(BatchEvents.HOME_SHUTTER_ADD_LINE)
                }
                // The target is named by a class-name string, so renaming that class is not caught
                // at compile time.
                fragment.findNavController().navigateToFeatureFragment("com.calberio.feature.schedules.lines.ui.ModeLinePagerFragment")
            }

            HomePanelsV2.ETICKET_IN_USE -> null

            HomePanelsV2.PROPOSED_RIDESHARING_TRIPS -> null

            HomePanelsV2.NETWORK_MAPS -> null

            HomePanelsV2.CONFIGURATION -> null

            HomePanelsV2.NEWS_FEED -> null

            HomePanelsV2.JO2024_SITE -> null
        }
}
