/*
 * Builds one Store per kind of place or departure query, each backed by a fetcher that calls the
 * remote data source and maps web-service responses into model objects, with results kept in
 * memory. Most place fetchers unwrap the remote Result with getOrThrow, so a failed request
 * surfaces as a Store fetch error and no value is stored. The stop-point list and stop-point line
 * stores instead turn a failed request into an empty list and drop individual items that fail to
 * convert. The two departure stores keep the Result itself as the stored value, so errors are held
 * in memory too, for 15 seconds. All other stores share placeCachePolicy's one-minute
 * expire-after-write rule. The whole file opts into the experimental kotlin.time API used for
 * these durations.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.calberio.repository.place.data

import android.content.Context
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.MemoryPolicy
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.getOrThrow
import com.calberio.log.Timber
import com.calberio.model.core.data.place.GroupedPointTimeSchedule
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.place.StopPointTimeSchedule
import com.calberio.model.core.data.transport.Line
import com.calberio.model.core.data.transport.LineInformation
import com.calberio.repository.place.R
import com.calberio.webservice.core.data.LineResponse
import com.calberio.webservice.core.data.StopPointResponse
import com.calberio.webservice.core.data.toLine
import com.calberio.webservice.core.data.toLineStopPoint
import com.calberio.webservice.core.data.toStopArea
import com.calberio.webservice.core.data.toStopPoint
import com.calberio.webservice.core.data.place.PointOfInterestResponse
import com.calberio.webservice.core.data.place.toBikePark
import com.calberio.webservice.core.data.place.toBikeRentalAgency
import com.calberio.webservice.core.data.place.toBikeSharingStation
import com.calberio.webservice.core.data.place.toCarSharingStation
import com.calberio.webservice.core.data.place.toChargingStation
import com.calberio.webservice.core.data.place.toDirectionSchedules
import com.calberio.webservice.core.data.place.toFreeFloatingVehicle
import com.calberio.webservice.core.data.place.toGroupedPoint
import com.calberio.webservice.core.data.place.toKickScooterStation
import com.calberio.webservice.core.data.place.toListGroupedPointTimeSchedule
import com.calberio.webservice.core.data.place.toPark
import com.calberio.webservice.core.data.place.toParkAndRide
import com.calberio.webservice.core.data.place.toPointOfInterest
import com.calberio.webservice.core.data.place.toPointOfSale
import com.calberio.webservice.core.data.place.toRideSharingPark
import com.calberio.webservice.core.data.place.toRideSharingStation
import com.calberio.webservice.core.data.place.toSecureBikePark
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * Every store is built when the repository is constructed, but no fetch runs until a store is
 * read; applicationContext is only used inside the stop-area fetcher to read a string resource.
 */
internal class DefaultPlaceRepository(
    private val remoteDataSource: PlaceRemoteDataSource,
    private val applicationContext: Context
) : PlaceRepository {


    /**
     * Keyed by station id; a Result.Error from the data source is thrown by getOrThrow inside the
     * fetcher, so Store reports a failure for that id instead of caching a value.
     */
    override val kickScooterStation: Store<String, Place.KickScooterStation> =
        StoreBuilder.from(Fetcher.of { kickScooterStationId: String ->
            remoteDataSource
                .getKickScooterStation(kickScooterStationId)
                .getOrThrow()
                .toKickScooterStation()
        })
            .placeCachePolicy()
            .build()

    /**
     * Same fetch-unwrap-map pattern as the kick scooter store, keyed by parking id.
     */
    override val parkAndRide: Store<String, Place.ParkAndRide> =
        StoreBuilder.from(Fetcher.of { parkingId: String ->
            remoteDataSource.getParkAndRide(parkingId)
                .getOrThrow()
                .toParkAndRide()
        }).placeCachePolicy()
            .build()

    /**
     * Single point of interest by id, cached for one minute.
     */
    override val pointOfInterest: Store<String, Place.PointOfInterest> =
        StoreBuilder.from(Fetcher.of { poiId: String ->
            remoteDataSource.getPointOfInterest(poiId)
                .getOrThrow()
                .toPointOfInterest()
        }).placeCachePolicy()
            .build()

    /**
     * The query type picks the endpoint: All calls the argument-less overload, Subcategory passes
     * category and subcategory ids. The list is mapped in one pass, so a single response that
     * fails to convert fails the whole fetch, unlike stopPointsInStopArea which skips bad items.
     */
    override val pointsOfInterest: Store<POIQuery, List<Place.PointOfInterest>> =
        StoreBuilder.from(
            fetcher = Fetcher.of { poiRequest: POIQuery ->
                when (poiRequest) {
                    is POIQuery.All -> remoteDataSource.getPointsOfInterest()
                    is POIQuery.Subcategory -> remoteDataSource.getPointsOfInterest(
                        poiRequest.categoryId,
                        poiRequest.subCategoryId
                    )
                }.getOrThrow().map(PointOfInterestResponse::toPointOfInterest)
            }
        ).placeCachePolicy().build()

    /**
     * Point of sale by id, unwrapped with getOrThrow like the other single-place stores.
     */
    override val pointOfSale: Store<String, Place.PointOfSale> =
        StoreBuilder.from(Fetcher.of { pointOfSaleId: String ->
            remoteDataSource.getPointOfSale(pointOfSaleId)
                .getOrThrow()
                .toPointOfSale()
        }).placeCachePolicy()
            .build()

    /**
     * Keyed by ride sharing park id despite the lambda parameter name poi.
     */
    override val rideSharingPark: Store<String, Place.RideSharingPark> =
        StoreBuilder.from(Fetcher.of { poi: String ->
            remoteDataSource.getRideSharingPark(poi)
                .getOrThrow()
                .toRideSharingPark()
        }).placeCachePolicy()
            .build()

    /**
     * Ride sharing station by id, failing the fetch on a remote error.
     */
    override val rideSharingStation: Store<String, Place.RideSharingStation> =
        StoreBuilder.from(Fetcher.of { stationId: String ->
            remoteDataSource.getRideSharingStation(stationId)
                .getOrThrow()
                .toRideSharingStation()
        }).placeCachePolicy()
            .build()

    /**
     * Secure bike park by id with the default one-minute expiry.
     */
    override val secureBikePark: Store<String, Place.SecureBikePark> =
        StoreBuilder.from(Fetcher.of { bikeParkId: String ->
            remoteDataSource.getSecureBikePark(bikeParkId)
                .getOrThrow()
                .toSecureBikePark()
        }).placeCachePolicy()
            .build()

    /**
     * Converted with toLineStopPoint, the same mapper family used for other stop responses.
     */
    override val clusteredLineStopPoint: Store<String, Place.ClusteredLineStopPoint> =
        StoreBuilder.from(Fetcher.of { clusteredLineStopPointId: String ->
            remoteDataSource.getClusteredLineStopPoint(clusteredLineStopPointId)
                .getOrThrow()
                .toLineStopPoint()
        }).placeCachePolicy()
            .build()

    /**
     * The key, named stopPointId in the lambda, is passed as the stop-area identifier. The queried
     * fields come from the stop_area_queried_fields resource, read on every fetch, with Lines
     * given as the fallback field.
     */
    override val stopArea: Store<String, Place.StopArea> =
        StoreBuilder.from(Fetcher.of { stopPointId: String ->
            remoteDataSource
                .getStopArea(
                    stopPointId,
                    StopAreaQueryField.valueOfOrElse(
                        applicationContext.resources.getString(R.string.stop_area_queried_fields),
                        StopAreaQueryField.Lines
                    )
                ).getOrThrow()
                .toStopArea()
        }).placeCachePolicy()
            .build()


    override val stopPoint: Store<String, Place.StopPoint> =
        StoreBuilder.from(Fetcher.of { stopPointId: String ->
            remoteDataSource
                .getStopPoint(stopPointId)
                .getOrThrow()
                .toStopPoint()
        }).placeCachePolicy()
            .build()

    /**
     * A remote error yields an empty list rather than a failure, and that empty list is cached for
     * a minute like a real answer.
     */
    override val stopPointsInStopArea: Store<String, List<Place.StopPoint>> =
        StoreBuilder.from(Fetcher.of { stopAreaId: String ->
            when (val stopPointsInStopAreaResult = remoteDataSource.getStopPointsInStopArea(stopAreaId)) {
                is Result.Error -> emptyList()
                is Result.Success -> stopPointsInStopAreaResult.data.mapNotNull { stopPointResponse ->
                    try {
                        // Each response is converted on its own so one malformed stop point does
                        // not discard the rest.
                        stopPointResponse.toStopPoint()
                    } catch (exception: Exception) {
                        // Logs the response type name, or Unknown when the class has no simple
                        // name, together with the raw response and the wrapped exception.
                        Timber.parser(
                            StopPointResponse::class.simpleName ?: "Unknown",
                            stopPointResponse,
                            Exception(exception)
                        )
                        // Returning null makes mapNotNull drop this item; for example three
                        // responses with one failing give a list of two stop points.
                        null
                    }
                }
            }
        })
            .placeCachePolicy()
            .build()

    /**
     * Reads the lines field of the response; error handling matches stopPointsInStopArea, with
     * remote errors giving an empty cached list.
     */
    override val stopPointLines: Store<String, List<Line>> =
        StoreBuilder.from(Fetcher.of { stopPointId: String ->
            when (val stopPointLinesResult = remoteDataSource.getStopPointLines(stopPointId)) {
                is Result.Error -> emptyList()
                is Result.Success -> stopPointLinesResult.data.lines.mapNotNull { lineResponse ->
                    try {
                        // Converted per item so a bad line response only removes that line.
                        lineResponse.toLine()
                    } catch (exception: Exception) {
                        // Same logging shape as the stop point parser failure, using LineResponse
                        // as the type label.
                        Timber.parser(
                            LineResponse::class.simpleName ?: "Unknown",
                            lineResponse,
                            Exception(exception)
                        )
                        // Dropped by mapNotNull.
                        null
                    }
                }
            }
        })
            .placeCachePolicy()
            .build()

    /**
     * The stored value is a Result, so a remote error is returned and cached as data instead of
     * failing the fetch; the 15-second expiry keeps departure times from being held as long as
     * place data.
     */
    override val upcomingDepartures: Store<UpcomingDeparturesKey, Result<Pair<List<StopPointTimeSchedule>, List<LineInformation>>>> =
        StoreBuilder.from(Fetcher.of { poi: UpcomingDeparturesKey ->
            val fetch = when (poi.pointType) {
                // The key's point type chooses between two functions with the same parameter list,
                // so one call below serves both cases.
                UpcomingDeparturesKey.Type.StopArea -> remoteDataSource::getStopAreaUpcomingDepartures
                UpcomingDeparturesKey.Type.StopPoint -> remoteDataSource::getStopPointUpcomingDepartures
            }
            // Arguments go in lineId then pointId order for both endpoints.
            val result = fetch(poi.lineId, poi.pointId)
            // An error is passed on unchanged; success is mapped into the pair of stop-point
            // schedules and line information.
            when (result) {
                is Result.Error -> result
                is Result.Success -> Result.Success(
                    data = result.data.toDirectionSchedules()
                )
            }
        }).cachePolicy(
            MemoryPolicy.builder<UpcomingDeparturesKey, Result<Pair<List<StopPointTimeSchedule>, List<LineInformation>>>>()
                .setExpireAfterWrite(15.seconds)
                .build()
        )
            .build()

    /**
     * Keyed by transport modes plus point id; errors are kept as Result values and expire after 15
     * seconds, like upcomingDepartures.
     */
    override val upcomingGroupedPointDepartures: Store<UpcomingGroupedPointDeparturesKey, Result<List<GroupedPointTimeSchedule>>> =
        StoreBuilder.from(Fetcher.of { key: UpcomingGroupedPointDeparturesKey ->
            when (val result = remoteDataSource.getGroupedPointUpcomingDepartures(key.modes, key.pointId)) {
                is Result.Error -> result
                // A conversion failure is reported as an error result instead of being thrown
                is Result.Success -> try {
                    Result.Success(result.data.toListGroupedPointTimeSchedule())
                } catch (exception: Exception) {
                    // The caught exception becomes the stored value, so callers see it for up to
                    // 15 seconds without another fetch.
                    Result.Error(exception)
                }
            }
        }).cachePolicy(
            MemoryPolicy.builder<UpcomingGroupedPointDeparturesKey, Result<List<GroupedPointTimeSchedule>>>()
                .setExpireAfterWrite(15.seconds)
                .build()
        )
            .build()

    /**
     * Bike sharing station by id; a remote error fails the fetch.
     */
    override val bikeSharingStation: Store<String, Place.BikeSharingStation> =
        StoreBuilder.from(Fetcher.of { stationId: String ->
            remoteDataSource.getBikeSharingStation(stationId)
                .getOrThrow()
                .toBikeSharingStation()
        })
            .placeCachePolicy()
            .build()

    /**
     * Car sharing station by id, same pattern.
     */
    override val carSharingStation: Store<String, Place.CarSharingStation> =
        StoreBuilder.from(Fetcher.of { stationId: String ->
            remoteDataSource.getCarSharingStation(stationId)
                .getOrThrow()
                .toCarSharingStation()
        })
            .placeCachePolicy()
            .build()

    /**
     * Parking by id, mapped with toPark.
     */
    override val parking: Store<String, Place.Park> =
        StoreBuilder.from(Fetcher.of { stationId: String ->
            remoteDataSource.getParking(stationId)
                .getOrThrow()
                .toPark()
        })
            .placeCachePolicy()
            .build()

    /**
     * Charging station by id with the one-minute policy.
     */
    override val chargingStation: Store<String, Place.ChargingStation> =
        StoreBuilder.from(Fetcher.of { stationId: String ->
            remoteDataSource.getChargingStation(stationId)
                .getOrThrow()
                .toChargingStation()
        })
            .placeCachePolicy()
            .build()

    /**
     * Keyed by vehicle id; a remote error fails the fetch.
     */
    override val freeFloatingVehicle: Store<String, Place.FreeFloatingVehicle> =
        StoreBuilder.from(Fetcher.of { vehicleStationId: String ->
            remoteDataSource.getFreeFloatingVehicle(vehicleStationId)
                .getOrThrow()
                .toFreeFloatingVehicle()
        })
            .placeCachePolicy()
            .build()

    /**
     * Bike park by id, distinct from the secure bike park store.
     */
    override val bikePark: Store<String, Place.BikePark> =
        StoreBuilder.from(Fetcher.of { stationId: String ->
            remoteDataSource.getBikePark(stationId)
                .getOrThrow()
                .toBikePark()
        })
            .placeCachePolicy()
            .build()

    /**
     * Bike rental agency by id with the default expiry.
     */
    override val bikeRentalAgency: Store<String, Place.BikeRentalAgency> =
        StoreBuilder.from(Fetcher.of { stationId: String ->
            remoteDataSource.getBikeRentalAgency(stationId)
                .getOrThrow()
                .toBikeRentalAgency()
        })
            .placeCachePolicy()
            .build()

    /**
     * Grouped point by id; its departures come from upcomingGroupedPointDepartures, which is
     * cached separately with a shorter expiry.
     */
    override val groupedPoint: Store<String, Place.GroupedPoint> =
        StoreBuilder.from(Fetcher.of { stationId: String ->
            remoteDataSource.getGroupedPoint(stationId)
                .getOrThrow()
                .toGroupedPoint()
        })
            .placeCachePolicy()
            .build()

    /**
     * Generic over key and output so every place store can share it; expiry is counted from the
     * time of writing, so reads do not extend an entry's life. Every call in this class uses the
     * one-minute default.
     */
    private fun <Key : Any, Output : Any> StoreBuilder<Key, Output>.placeCachePolicy(duration: Duration = 1.minutes) =
        cachePolicy(
            MemoryPolicy.builder<Key, Output>()
                .setExpireAfterWrite(duration)
                .build()
        )
}
