/*
 * Builds one of home's two kept-journey panels from a repository flow, so the section is rebuilt
 * whenever the stored journeys change. Each stored journey becomes a Favorite or Recent row. Its
 * click lambda registers the journey in JourneySearch before navigating, so the roadmap can find
 * it again by id, and its more-options lambda deletes in the background. The same class serves
 * both panels, and provides alone decides which flow and which delete are used.
 */
package com.calberio.route.domain

import com.calberio.design.R
import com.calberio.homearoundme.widgets.favorites.ui.Favorite
import com.calberio.homearoundme.widgets.favorites.ui.Recent
import com.calberio.model.core.data.layouts.HomePanelsV2
import com.calberio.model.core.data.layouts.RouteTabs
import com.calberio.model.feature.homearoundme.DataSection
import com.calberio.model.feature.homearoundme.Section
import com.calberio.model.feature.homearoundme.WidgetDataProvider
import com.calberio.repository.journey.data.JourneyRepository
import com.calberio.repository.journey.data.model.JourneyItem
import com.calberio.repository.journey.data.model.RoadmapJourneyItem
import com.`is`.android.views.roadmapv2.RoadmapV2Fragment
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Home's panel of the journeys the user kept: the recent ones (RECENT_ROADMAP, kept when a result
 * is opened) or the favourite ones (SAVED_ROADMAPS, kept from the roadmap). A row opens the journey's
 * roadmap (in the tab it was kept from, the transport tab when not known); its more-options button
 * forgets the favourite, or the recent journeys. Null when none is kept.
 */
class KeptJourneysProvider(
    override val provides: HomePanelsV2,
    private val journeyRepository: JourneyRepository,
    private val journeySearch: JourneySearch
) : WidgetDataProvider {

    /**
     * Any panel other than SAVED_ROADMAPS is treated as the recent panel.
     */
    private val favorites = provides == HomePanelsV2.SAVED_ROADMAPS

    override fun invoke(): Flow<Section?> =
        (if (favorites) journeyRepository.getFavoriteJourneysAsFlow() else journeyRepository.getRecentJourneysAsFlow())
            .map { journeys -> journeys.mapNotNull { it.toRow() }.takeIf { it.isNotEmpty() }?.let { DataSection(it, individualCards = false) } }

    /**
     * Null when fromPoi or toPoi is missing. For places named A and B with a totalTime of 25, the
     * row reads "A → B" and "25 min".
     */
    private fun JourneyItem.toRow() = fromPoi?.let { from ->
        val to = toPoi ?: return@let null
        val title = "${from.name} → ${to.name}"
        val description = "${journey.totalTime} min"
        val open = { fragment: NavigationFragment ->
            val item = RoadmapJourneyItem(RouteTabs.Itinerary.entries[journeyType ?: 0].name, journey, from, to)
            journeySearch.open(item)
            fragment.findNavController().navigate(RoadmapV2Fragment(), RoadmapV2Fragment.arguments(item))
        }
        // The delete runs in its own IO scope, so the click returns at once. The trailing Unit
        // makes the lambda return Unit instead of the launched Job.
        val forget = { _: NavigationFragment ->
            CoroutineScope(Dispatchers.IO).launch {
                if (favorites) journeyRepository.deleteFavoriteJourney(uuid) else journeyRepository.deleteRecentJourneys()
            }
            Unit
        }
        if (favorites) Favorite(uuid, title, description, null, R.drawable.ic_fav_journey, onFavoriteClicked = open, onMoreOptionsClicked = forget)
        else Recent(uuid, title, description, onRecentItemClicked = open, onMoreOptionsClicked = forget)
    }
}
