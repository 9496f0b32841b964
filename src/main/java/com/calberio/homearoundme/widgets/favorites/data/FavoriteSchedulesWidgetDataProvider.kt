/*
 * Builds the favourite schedules panel from the repository's stream of favourite schedules.
 * Favourites are sorted by order, and each one with a line becomes a widget. When no widget is
 * left, the emission is null, so the panel has no section. Each widget holds a cold flow of
 * departures that calls the schedules service only when collected, so every card fetches its own
 * departures, again on each collection.
 */
package com.calberio.homearoundme.widgets.favorites.data

import com.calberio.features.InstantBase
import com.calberio.features.navigateToFeatureFragment
import com.calberio.homearoundme.widgets.favorites.ui.FavoriteSchedulesWidget
import com.calberio.model.core.data.layouts.HomePanelsV2
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.feature.homearoundme.DataSection
import com.calberio.model.feature.homearoundme.Section
import com.calberio.model.feature.homearoundme.WidgetDataProvider
import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import com.`is`.android.data.remote.InstantCoreService
import com.`is`.android.favorites.repository.FavoriteRepository
import com.`is`.android.favorites.repository.local.domain.IFavoriteSchedule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * The favourite schedules panel of the home: a card per favourite line at a stop, with its next
 * departures asked to the schedules service; nothing (the panel's placeholder) without favourites.
 * A tapped card opens the schedules.
 */
class FavoriteSchedulesWidgetDataProvider(
    private val favoriteRepository: FavoriteRepository,
    private val service: InstantCoreService,
    private val appNetworkManager: AppNetworkManager,
) : WidgetDataProvider {

    override val provides: HomePanelsV2 = HomePanelsV2.FAVOURITE_SCHEDULES

    override fun invoke(): Flow<Section?> =
        favoriteRepository.schedules.stream(StoreRequest.fresh(Unit))
            .mapNotNull { (it as? StoreResponse.Data)?.value }
            .map { favorites -> favorites.sortedBy { it.order }.mapNotNull(::widget).takeIf { it.isNotEmpty() }?.let(::DataSection) }

    private fun widget(favorite: IFavoriteSchedule<Any>): FavoriteSchedulesWidget? {
        val line = favorite.line ?: return null
        val stopArea = favorite.findActualStartStopArea()
        return FavoriteSchedulesWidget(
            id = favorite.favoriteId ?: favorite.id,
            mode = Modes.fromEnumNullable(line.mode?.name) ?: Modes.BUS,
            lineId = line.id,
            lineColor = line.color ?: DEFAULT_COLOR,
            lineNumber = line.getsName().orEmpty(),
            lineIconName = line.imageName,
            direction = favorite.direction?.name ?: favorite.destinationName,
            title = stopArea?.name ?: favorite.label.orEmpty(),
            nextDeparture = nextDepartures(line.id, stopArea?.id, favorite.direction?.name),
            onAddFavoriteClicked = { host -> host.findNavController().navigateToFeatureFragment(InstantBase.Schedules.TAB_FRAGMENT) },
            onAddFavoriteMenuClicked = { host -> host.findNavController().navigateToFeatureFragment(InstantBase.Schedules.TAB_FRAGMENT) },
        )
    }

    /** A shimmer, then the departures of the line at the stop (towards the direction when known). */
    private fun nextDepartures(lineId: String, stopAreaId: String?, direction: String?): Flow<FavoriteSchedulesWidget.NextDeparture> = flow {
        // The shimmer comes first, so the card shows loading while the request runs.
        emit(FavoriteSchedulesWidget.NextDeparture.Shimmer(true))
        // Any exception thrown by the call becomes null here and ends in the error state below.
        val response = runCatching {
            service.getSchedulesWithLine(appNetworkManager.network.id, lineId, stopAreaId, direction, null, LIMIT)
        }.getOrNull()
        // Keeps only lines whose id matches lineId or that carry no line. Their times are joined
        // in order: those of the line, then its directions, then its displays. They are not sorted
        // or capped here.
        val times = response?.takeIf { it.isSuccessful }?.body()?.stopAreas.orEmpty()
            .flatMap { it.lines }
            .filter { it.line == null || it.line.id == lineId }
            .flatMap { line -> line.times + line.directions.flatMap { it.times } + line.displays.flatMap { it.times } }
        emit(
            if (response?.isSuccessful == true) {
                FavoriteSchedulesWidget.NextDeparture.Data(
                    items = times.map {
                        FavoriteSchedulesWidget.NextDeparture.Data.Item(
                            name = it.destinationdisplay.orEmpty(),
                            duration = it.departurewait.orEmpty(),
                            isRealTime = it.realtime == 1,
                            vehicleJourneyName = it.vehiclejourneyname,
                        )
                    },
                    loading = false,
                )
            } else {
                // Failed responses and thrown calls both show the generic unavailable text.
                FavoriteSchedulesWidget.NextDeparture.Error(StringResource(com.calberio.core.R.string.unavailable), false)
            }
        )
    }

    private companion object {
        /**
         * Black is used when the line has no colour.
         */
        const val DEFAULT_COLOR = "#000000"
        /**
         * At most three departures are asked of the service per request.
         */
        const val LIMIT = 3
    }
}
