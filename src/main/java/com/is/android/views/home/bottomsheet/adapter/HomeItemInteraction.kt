/*
 * Declares every click callback of the home bottom sheet's cards, so the row binders can report a
 * click without knowing the screen. Each method receives the item of the clicked card, or for ads
 * and plan sources the single element clicked, and the implementing screen decides what opens. A
 * card's body and its menu icon are reported through separate methods.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.model.core.data.plans.PlanInfo
import com.`is`.android.data.ridesharing.RidesharingAd
import com.`is`.android.views.home.bottomsheet.adapter.HomeProximity

/**
 * What the legacy home bottom sheet does when a card, its menu or one of its buttons is clicked;
 * the screen that shows [homeAdapter] implements it.
 */
interface HomeItemInteraction {
    fun onInfoItemClick(item: Info)
    fun onInfoItemMenuClick(item: Info)
    fun onDisruptionItemClick(item: DisruptionHomeItem)

    /** [hasDisruption]: the journey's alert icon is shown. */
    fun onJourneyItemClick(item: Journey, hasDisruption: Boolean)
    fun onJourneyItemMenuClick(item: Journey)
    fun onJourneyV2ItemClick(item: JourneyV2)
    fun onJourneyV2ItemMenuClick(item: JourneyV2)
    fun onFavoriteItemClick(item: Favorite)
    fun onFavoriteItemMenuClick(item: Favorite)
    /**
     * Receives the empty slot; its favoriteIcon tells which favourite to create.
     */
    fun onFavoriteItemAddClick(item: UnsetFavorite)
    fun onRecentItemClick(item: Recent)
    fun onRecentItemMenuClick(item: Recent)
    fun onProximityItemClick(item: HomeProximity)
    fun onGuidingRoadMapItemClick(item: GuidingRoadMapJourney)
    fun onFavoriteLineItemClick(item: FavoriteLine)

    /** The "propose a trip" button of the proposed ride-sharing trips card. */
    fun onCreateTripClick(item: ProposedTrip)

    /** One ad of the proposed ride-sharing trips card. */
    fun onProposedTripItemClick(ad: RidesharingAd)

    /** [hasResult]: the next departures of the schedule are known. */
    fun onFavoriteScheduleItemClick(item: FavoriteSchedule, hasResult: Boolean)
    fun onFavoriteScheduleMenuItemClick(item: FavoriteSchedule)
    fun onUserJourneyTodClick(item: UserJourneyTod)
    /**
     * Takes the same UserJourneyTod as onUserJourneyTodClick, for a click in its live section.
     */
    fun onUserJourneyLiveTodClick(item: UserJourneyTod)
    fun onActiveTripItemClick(journey: UserJourneyRidesharing)
    /**
     * Receives the single plan source of the button clicked, not the whole shortcut card.
     */
    fun onNetworkMapsShortcutItemClicked(source: PlanInfo.Source)
    fun onSettingsClicked()
}
