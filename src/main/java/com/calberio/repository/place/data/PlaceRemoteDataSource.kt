/*
 * Fetches places and schedules from the remote place service and returns each as a Result instead
 * of throwing. The places are single records such as car-sharing stations, parks, stop points and
 * bike parks, and the schedules are line lists and upcoming departures. Each request carries the
 * network id from AppNetworkManager, and most also carry the device's last known position, read
 * from FusedLocationClient at call time. Every method calls the suspend service method, converts
 * the Retrofit Response with toResult, for list payloads usually keeps only the first element, and
 * turns any thrown exception into a NetworkCallException. That exception's message tells
 * connectivity failures apart from other failures. The class keeps no mutable state of its own, so
 * the methods need no particular call order.
 */
package com.calberio.repository.place.data

import com.google.gson.JsonParseException
import com.calberio.core.util.location.FusedLocationClient
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.place.api.PlaceService
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.parseError
import com.calberio.webservice.core.data.ClusteredLineStopPointResponse
import com.calberio.webservice.core.data.LinesResponse
import com.calberio.webservice.core.data.StopAreaResponse
import com.calberio.webservice.core.data.StopAreasResponse
import com.calberio.webservice.core.data.StopPointResponse
import com.calberio.webservice.core.data.StopPointsResponse
import com.calberio.webservice.core.data.place.BikeParkResponse
import com.calberio.webservice.core.data.place.BikeParksResponse
import com.calberio.webservice.core.data.place.BikeRentalAgenciesResponse
import com.calberio.webservice.core.data.place.BikeRentalAgencyResponse
import com.calberio.webservice.core.data.place.BikeSharingStationResponse
import com.calberio.webservice.core.data.place.BikeSharingStationsResponse
import com.calberio.webservice.core.data.place.CarSharingStationResponse
import com.calberio.webservice.core.data.place.CarSharingStationsResponse
import com.calberio.webservice.core.data.place.ChargingStationResponse
import com.calberio.webservice.core.data.place.ChargingStationsResponse
import com.calberio.webservice.core.data.place.FreeFloatingVehicleResponse
import com.calberio.webservice.core.data.place.GroupedPointResponse
import com.calberio.webservice.core.data.place.GroupedPointsResponse
import com.calberio.webservice.core.data.place.KickScooterStationResponse
import com.calberio.webservice.core.data.place.KickScooterStationsResponse
import com.calberio.webservice.core.data.place.ParkAndRideResponse
import com.calberio.webservice.core.data.place.ParkAndRidesResponse
import com.calberio.webservice.core.data.place.ParkResponse
import com.calberio.webservice.core.data.place.ParksResponse
import com.calberio.webservice.core.data.place.PointOfInterestResponse
import com.calberio.webservice.core.data.place.PointOfSaleResponse
import com.calberio.webservice.core.data.place.PointOfSalesResponse
import com.calberio.webservice.core.data.place.PointsOfInterestResponse
import com.calberio.webservice.core.data.place.RideSharingParkResponse
import com.calberio.webservice.core.data.place.RideSharingParksResponse
import com.calberio.webservice.core.data.place.RideSharingStationResponse
import com.calberio.webservice.core.data.place.RideSharingStationsResponse
import com.calberio.webservice.core.data.place.SecureBikeParkResponse
import com.calberio.webservice.core.data.place.SecureBikeParksResponse
import com.calberio.webservice.core.data.place.WsSchedulesModeGroupedPointResponse
import com.calberio.webservice.core.data.place.WsSchedulesResponse
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

// Failed responses are parsed as errors; a successful response without body becomes a 204 error
private inline fun <T> Response<T>.toResult(): Result<T> {
    // A non-successful status goes to parseError, so the error payload of the HTTP reply decides
    // the Error, and body() is not read on this path.
    if (!isSuccessful) return parseError()
    // Whatever the actual success status was, a null body becomes an Error tagged 204, so callers
    // cannot tell a 200 with no body from a real 204 by the code alone.
    val body = body() ?: return Result.Error(NoDataException(), 204)
    // Only a successful status with a non-null body reaches Success, so the callers below can read
    // data without null checks.
    return Result.Success(body)
}

/**
 * Thin wrapper around PlaceService: the three constructor dependencies are only read. Every public
 * method is a suspend function and must run inside a coroutine.
 */
class PlaceRemoteDataSource(
    private val service: PlaceService,
    private val network: AppNetworkManager,
    private val locationClient: FusedLocationClient
) {
    /**
     * Recomputed on every access instead of cached, so each request uses the position the location
     * client holds at that moment; null when no position is known yet, and that null is passed to
     * the service unchanged.
     */
    private val lastLat
        get() = locationClient.lastPosition?.latitude
    /**
     * Read separately from lastLat; the pair goes to endpoints that take latitude and longitude as
     * two parameters.
     */
    private val lastLng
        get() = locationClient.lastPosition?.longitude
    /**
     * Combined form for endpoints that take one position parameter: a position of 48.85 and 2.35
     * yields "48.85,2.35" through Double.toString, and the whole value is null when there is no
     * position.
     */
    private val lastLatLng
        get() = locationClient.lastPosition?.let { "${it.latitude},${it.longitude}" }

    /**
     * Looks up one car-sharing station by id. The endpoint answers with a wrapper holding a list,
     * so the first entry is treated as the station.
     */
    suspend fun getCarSharingStation(id: String): Result<CarSharingStationResponse> {
        return try {
            // Exceptions thrown by the call itself, such as connection failures or errors while
            // converting the body, skip toResult and land in the outer catch below.
            val response = service.getCarSharingStationAsync(network.id, id, lastLat, lastLng)

            // An Error from toResult (HTTP failure, or the 204 no-body case) is returned
            // unchanged; only Success is unwrapped further.
            when (val carSharingStations = response.toResult()) {
                is Result.Success -> try {
                    // first() throws NoSuchElementException when the list is empty, so an id that
                    // matches nothing becomes an Error here instead of escaping.
                    Result.Success(carSharingStations.data.carSharingStations.first())
                } catch (exception: Exception) {
                    // Built from the exception alone, so no status code is passed here, unlike the
                    // 204 set in toResult.
                    Result.Error(exception = exception)
                }
                is Result.Error -> carSharingStations
            }
        } catch (exception: Exception) {
            // Logged as a warning before conversion; callers see only the returned Result, never
            // the thrown exception.
            Timber.w(exception)
            // Receives the KClass of the type this method was meant to produce; every catch block
            // below makes the same call with its own type.
            exception.parserTimber(CarSharingStationResponse::class)

            // The original exception is kept inside the NetworkCallException, so its type and
            // stack trace stay available to whoever handles the Error.
            Result.Error(
                NetworkCallException(
                    message = when (exception is SocketTimeoutException || exception is ConnectException || exception is UnknownHostException) {
                        true -> "No internet connection"
                        false -> "Unable to load CarSharingStationResponse"
                    },
                    exception = exception
                )
            )
        }
    }

    /**
     * Parking lookup. It sends the position as the single lastLatLng string and returns the first
     * entry of the parks list.
     */
    suspend fun getParking(id: String): Result<ParkResponse> {
        return try {
            val response = service.getParkingAsync(network.id, id, lastLatLng)
            when (val parkings = response.toResult()) {
                is Result.Success -> try {
                    // An empty parks list makes first() throw, and the inner catch turns that into
                    // an Error.
                    Result.Success(parkings.data.parks.first())
                } catch (exception: Exception) {
                    Result.Error(exception = exception)
                }
                is Result.Error -> parkings
            }
        } catch (exception: Exception) {
            Timber.w(exception)
            exception.parserTimber(ParkResponse::class)

            Result.Error(
                NetworkCallException(
                    message = when (exception is SocketTimeoutException || exception is ConnectException || exception is UnknownHostException) {
                        true -> "No internet connection"
                        // Unlike most fallback messages in this class, this one includes the
                        // requested id: id "42" gives "Unable to load ParkResponse 42".
                        false -> "Unable to load ParkResponse $id"
                    },
                    exception = exception
                )
            )
        }
    }

    /**
     * Same single-item pattern as getParking, for charging stations, and it also uses the combined
     * position string.
     */
    suspend fun getChargingStation(id: String): Result<ChargingStationResponse> {
        return try {
            val response = service.getChargingStationAsync(network.id, id, lastLatLng)

            when (val chargingStations = response.toResult()) {
                is Result.Success -> try {
                    // The first charging station is kept; any further entries in the list are
                    // dropped.
                    Result.Success(chargingStations.data.chargingStations.first())
                } catch (exception: Exception) {
                    Result.Error(exception = exception)
                }
                is Result.Error -> chargingStations
            }
        } catch (exception: Exception) {
            Timber.w(exception)
            exception.parserTimber(ChargingStationResponse::class)

            Result.Error(
                NetworkCallException(
                    message = when (exception is SocketTimeoutException || exception is ConnectException || exception is UnknownHostException) {
                        true -> "No internet connection"
                        false -> "Unable to load ChargingStationResponse"
                    },
                    exception = exception
                )
            )
        }
    }

    /**
     * Kick-scooter station lookup. It passes latitude and longitude separately, then keeps the
     * first element of the list.
     */
    suspend fun getKickScooterStation(id: String): Result<KickScooterStationResponse> {
        return try {
            val response = service.getKickScooterStationAsync(network.id, id, lastLat, lastLng)

            when (val kickScooterStations = response.toResult()) {
                is Result.Success -> try {
                    Result.Success(kickScooterStations.data.kickScooterStations.first())
                } catch (exception: Exception) {
                    Result.Error(exception = exception)
                }
                is Result.Error -> kickScooterStations
            }
        } catch (exception: Exception) {
            Timber.w(exception)
            exception.parserTimber(KickScooterStationResponse::class)

            Result.Error(
                NetworkCallException(
                    message = when (exception is SocketTimeoutException || exception is ConnectException || exception is UnknownHostException) {
                        true -> "No internet connection"
                        false -> "Unable to load KickScooterStationResponse"
                    },
                    exception = exception
                )
            )
        }
    }

    /**
     * Free-floating vehicles arrive as one object, so no list is unwrapped and there is no
     * empty-list case; a missing body still yields the 204 Error.
     */
    suspend fun getFreeFloatingVehicle(id: String): Result<FreeFloatingVehicleResponse> {
        return try {
            val response = service.getFreeFloatingAsync(network.id, id, lastLat, lastLng)

            // toResult already yields Result<FreeFloatingVehicleResponse>, which matches the
            // declared return type, so no further mapping is needed.
            response.toResult()
        } catch (exception: Exception) {
            Timber.w(exception)
            exception.parserTimber(FreeFloatingVehicleResponse::class)

            Result.Error(
                NetworkCallException(
                    message = when (exception is SocketTimeoutException || exception is ConnectException || exception is UnknownHostException) {
                        true -> "No internet connection"
                        false -> "Unable to load FreeFloatingVehicleResponse"
                    },
                    exception = exception
                )
            )
        }
    }

    /**
     * Stop point by id, sent with the combined position string; the stopPoints list is narrowed to
     * its first item.
     */
    suspend fun getStopPoint(id: String): Result<StopPointResponse> {
        return try {
            val response = service.getStopPointAsync(network.id, id, lastLatLng)

            when (val stopPoint = response.toResult()) {
                is Result.Success -> try {
                    // The list field here is the same one getStopPointsInStopArea returns whole;
                    // this method keeps only its head.
                    Result.Success(stopPoint.data.stopPoints.first())
                } catch (exception: Exception) {
                    Result.Error(exception = exception)
                }
                is Result.Error -> stopPoint
            }
        } catch (exception: Exception) {
            Timber.w(exception)
            exception.parserTimber(StopPointResponse::class)

            Result.Error(
                NetworkCallException(
                    message = when (exception is SocketTimeoutException || exception is ConnectException || exception is UnknownHostException) {
                        true -> "No internet connection"
                        false -> "Unable to load StopPointResponse"
                    },
                    exception = exception
                )
            )
        }
    }

    /**
     * Lines serving a stop point. This request sends no position, only the network id and the stop
     * point id.
     */
    suspend fun getStopPointLines(id: String): Result<LinesResponse> {
        return try {
            val response = service.getStopPointLinesAsync(network.id, id)

            // The lines body is returned as received, with no narrowing.
            response.toResult()
        } catch (exception: Exception) {
            Timber.w(exception)
            exception.parserTimber(LinesResponse::class)

            Result.Error(
                NetworkCallException(
                    message = when (exception is SocketTimeoutException || exception is ConnectException || exception is UnknownHostException) {
                        true -> "No internet connection"
                        false -> "Unable to load StopPoint lines"
                    },
                    exception = exception
                )
            )
        }
    }

    /**
     * Upcoming departures of one line at one stop point. The named arguments map onto the service
     * parameters, and the position goes as the combined lastLatLng string.
     */
    suspend fun getStopPointUpcomingDepartures(lineId: String, stopPointId: String): Result<WsSchedulesResponse> {
        return try {
            val response = service.getStopPointSchedule(
                networkId = network.id,
                lineId = lineId,
                stopPointId = stopPointId,
                latLng = lastLatLng
            )

            response.toResult()
        } catch (exception: Exception) {
            Timber.w(exception)
            exception.parserTimber(WsSchedulesResponse::class)

            Result.Error(
                NetworkCallException(
                    message = when (exception is SocketTimeoutException || exception is ConnectException || exception is UnknownHostException) {
                        true -> "No internet connection"
                        false -> "Could not get upcoming departures for stop point"
                    },
                    exception = exception
                )
            )
        }
    }

    /**
     * Departures for a stop area. The stopPointId argument is sent as the service's stopAreaId,
     * and the position is split into lat and lon.
     */
    suspend fun getStopAreaUpcomingDepartures(lineId: String, stopPointId: String): Result<WsSchedulesResponse> {
        return try {
            val response = service.getStopAreaSchedule(
                networkId = network.id,
                lineId = lineId,
                stopAreaId = stopPointId,
                lat = lastLat,
                lon = lastLng
            )

            // The schedule body is returned unchanged; an empty schedule is still a Success as
            // long as a body exists.
            response.toResult()
        } catch (exception: Exception) {
            Timber.w(exception)
            exception.parserTimber(WsSchedulesResponse::class)

            Result.Error(
                NetworkCallException(
                    message = when (exception is SocketTimeoutException || exception is ConnectException || exception is UnknownHostException) {
                        true -> "No internet connection"
                        false -> "Could not get upcoming departures for stop point"
                    },
                    exception = exception
                )
            )
        }
    }

    /**
     * Departures for a grouped point, filtered by the given modes. The map keyed by string comes
     * straight from the service body and is passed through without changes.
     */
    suspend fun getGroupedPointUpcomingDepartures(modes: List<String>, groupedPointId: String): Result<Map<String, WsSchedulesModeGroupedPointResponse>> {
        return try {
            val response = service.getGroupedPointSchedule(
                networkId = network.id,
                groupedPointId = groupedPointId,
                modes = modes,
                lat = lastLat,
                lon = lastLng
            )

            response.toResult()
        } catch (exception: Exception) {
            Timber.w(exception)
            // Map::class is used because a class literal cannot carry type arguments such as
            // String and WsSchedulesModeGroupedPointResponse.
            exception.parserTimber(Map::class)

            Result.Error(
                NetworkCallException(
                    message = when (exception is SocketTimeoutException || exception is ConnectException || exception is UnknownHostException) {
                        true -> "No internet connection"
                        // The modes list is formatted through List.toString: modes ["BUS","TRAM"]
                        // with id "7" gives "...with modes [BUS, TRAM] and id 7".
                        false -> "Could not get upcoming departures for grouped point with modes $modes and id $groupedPointId"
                    },
                    exception = exception
                )
            )
        }
    }

    /**
     * Bike park by id, sent with the combined position string; the first entry of bikeParks is
     * returned.
     */
    suspend fun getBikePark(id: String): Result<BikeParkResponse> {
        return try {
            val response = service.getBikeParkAsync(network.id, id, lastLatLng)

            when (val bikeParks = response.toResult()) {
                is Result.Success -> try {
                    // An empty bikeParks list ends in the inner catch as an Error without a status
                    // code.
                    Result.Success(bikeParks.data.bikeParks.first())
                } catch (exception: Exception) {
                    Result.Error(exception = exception)
                }
                is Result.Error -> bikeParks
            }
        } catch (exception: Exception) {
            Timber.w(exception)
            exception.parserTimber(BikeParkResponse::class)

            Result.Error(
                NetworkCallException(
                    message = when (exception is SocketTimeoutException || exception is ConnectException || exception is UnknownHostException) {
                        true -> "No internet connection"
                        false -> "Unable to load BikePark"
                    },
                    exception = exception
                )
            )
        }
    }

    /**
     * Bike rental agency lookup. It passes latitude and longitude separately, then keeps the first
     * agency in the list.
     */
    suspend fun getBikeRentalAgency(id: String): Result<BikeRentalAgencyResponse> {
        return try {
            val response = service.getBikeRentalAgencyAsync(network.id, id, lastLat, lastLng)

            when (val bikeRentalAgencies = response.toResult()) {
                is Result.Success -> try {
                    Result.Success(bikeRentalAgencies.data.bikeRentalAgencies.first())
                } catch (exception: Exception) {
                    Result.Error(exception = exception)
                }
                is Result.Error -> bikeRentalAgencies
            }
        } catch (exception: Exception) {
            Timber.w(exception)
            exception.parserTimber(BikeRentalAgencyResponse::class)

            Result.Error(
                NetworkCallException(
                    message = when (exception is SocketTimeoutException || exception is ConnectException || exception is UnknownHostException) {
                        true -> "No internet connection"
                        false -> "Unable to load BikeRentalAgency"
                    },
                    exception = exception
                )
            )
        }
    }

    /**
     * Bike-sharing station lookup with separate coordinates; the same first-element unwrap
     * applies.
     */
    suspend fun getBikeSharingStation(id: String): Result<BikeSharingStationResponse> {
        return try {
            val response = service.getBikeSharingStationAsync(network.id, id, lastLat, lastLng)

            when (val bikeSharingStation = response.toResult()) {
                is Result.Success -> try {
                    Result.Success(bikeSharingStation.data.bikeSharingStations.first())
                } catch (exception: Exception) {
                    Result.Error(exception = exception)
                }
                is Result.Error -> bikeSharingStation
            }
        } catch (exception: Exception) {
            Timber.w(exception)
            exception.parserTimber(BikeSharingStationResponse::class)

            Result.Error(
                NetworkCallException(
                    message = when (exception is SocketTimeoutException || exception is ConnectException || exception is UnknownHostException) {
                        true -> "No internet connection"
                        false -> "Unable to load BikeSharingStation"
                    },
                    exception = exception
                )
            )
        }
    }

    /**
     * Park-and-ride lookup with the combined position string, returning the first entry of
     * parkAndRides.
     */
    suspend fun getParkAndRide(id: String): Result<ParkAndRideResponse> {
        return try {
            val response = service.getParkAndRideAsync(network.id, id, lastLatLng)

            when (val parkAndRides = response.toResult()) {
                is Result.Success -> try {
                    Result.Success(parkAndRides.data.parkAndRides.first())
                } catch (exception: Exception) {
                    Result.Error(exception = exception)
                }
                is Result.Error -> parkAndRides
            }
        } catch (exception: Exception) {
            Timber.w(exception)
            exception.parserTimber(ParkAndRideResponse::class)

            Result.Error(
                NetworkCallException(
                    message = when (exception is SocketTimeoutException || exception is ConnectException || exception is UnknownHostException) {
                        true -> "No internet connection"
                        false -> "Unable to load ParkAndRide"
                    },
                    exception = exception
                )
            )
        }
    }

    /**
     * A single point of interest comes back as the body itself, so there is no list unwrap and no
     * empty-list Error.
     */
    suspend fun getPointOfInterest(id: String): Result<PointOfInterestResponse> {
        return try {
            val response = service.getPointOfInterestAsync(network.id, id, lastLat, lastLng)

            response.toResult()
        } catch (exception: Exception) {
            Timber.w(exception)
            exception.parserTimber(PointOfInterestResponse::class)

            Result.Error(
                NetworkCallException(
                    message = when (exception is SocketTimeoutException || exception is ConnectException || exception is UnknownHostException) {
                        true -> "No internet connection"
                        false -> "Unable to load PointOfInterest"
                    },
                    exception = exception
                )
            )
        }
    }

    /**
     * Both filters default to null, so a call with no arguments passes null for category and
     * subcategory and sends only the network id and position.
     */
    suspend fun getPointsOfInterest(categoryId: String? = null, subCategoryId: String? = null): Result<List<PointOfInterestResponse>> {
        return try {
            val response = service.getPointsOfInterestAsync(
                networkId = network.id,
                categoryId = categoryId,
                subCategoryId = subCategoryId,
                lat = lastLat,
                lon = lastLng
            )

            when (val pointsOfInterests = response.toResult()) {
                is Result.Success -> try {
                    // A null pointOfInterests list becomes an empty list, so this method returns
                    // Success with zero items where the single-item lookups would return an Error.
                    val data = pointsOfInterests.data.pointOfInterests ?: emptyList()

                    Result.Success(data)
                } catch (exception: Exception) {
                    Result.Error(exception = exception)
                }
                is Result.Error -> pointsOfInterests
            }
        } catch (exception: Exception) {
            Timber.w(exception)
            // List::class for the same reason as Map::class above: the element type cannot appear
            // in a class literal.
            exception.parserTimber(List::class)

            Result.Error(
                NetworkCallException(
                    message = when (exception is SocketTimeoutException || exception is ConnectException || exception is UnknownHostException) {
                        true -> "No internet connection"
                        false -> "Unable to load PointOfInterest"
                    },
                    exception = exception
                )
            )
        }
    }

    /**
     * Point-of-sale lookup with the combined position string, keeping the first element of
     * pointOfSales.
     */
    suspend fun getPointOfSale(id: String): Result<PointOfSaleResponse> {
        return try {
            val response = service.getPointOfSaleAsync(network.id, id, lastLatLng)

            when (val pointOfSales = response.toResult()) {
                is Result.Success -> try {
                    Result.Success(pointOfSales.data.pointOfSales.first())
                } catch (exception: Exception) {
                    Result.Error(exception = exception)
                }
                is Result.Error -> pointOfSales
            }
        } catch (exception: Exception) {
            Timber.w(exception)
            exception.parserTimber(PointOfSaleResponse::class)

            Result.Error(
                NetworkCallException(
                    message = when (exception is SocketTimeoutException || exception is ConnectException || exception is UnknownHostException) {
                        true -> "No internet connection"
                        false -> "Unable to load PointOfSale"
                    },
                    exception = exception
                )
            )
        }
    }

    /**
     * Ride-sharing park lookup with the combined position string; an empty list yields an Error
     * through first().
     */
    suspend fun getRideSharingPark(id: String): Result<RideSharingParkResponse> {
        return try {
            val response = service.getRideSharingParkAsync(network.id, id, lastLatLng)

            when (val rideSharingParks = response.toResult()) {
                is Result.Success -> try {
                    Result.Success(rideSharingParks.data.rideSharingParks.first())
                } catch (exception: Exception) {
                    Result.Error(exception = exception)
                }
                is Result.Error -> rideSharingParks
            }
        } catch (exception: Exception) {
            Timber.w(exception)
            exception.parserTimber(RideSharingParkResponse::class)

            Result.Error(
                NetworkCallException(
                    message = when (exception is SocketTimeoutException || exception is ConnectException || exception is UnknownHostException) {
                        true -> "No internet connection"
                        false -> "Unable to load RideSharingPark"
                    },
                    exception = exception
                )
            )
        }
    }

    /**
     * Ride-sharing station lookup with separate latitude and longitude, then the first element.
     */
    suspend fun getRideSharingStation(id: String): Result<RideSharingStationResponse> {
        return try {
            val response = service.getRideSharingStationAsync(network.id, id, lastLat, lastLng)

            when (val rideSharingStation = response.toResult()) {
                is Result.Success -> try {
                    Result.Success(rideSharingStation.data.rideSharingStations.first())
                } catch (exception: Exception) {
                    Result.Error(exception = exception)
                }
                is Result.Error -> rideSharingStation
            }
        } catch (exception: Exception) {
            Timber.w(exception)
            exception.parserTimber(RideSharingStationResponse::class)

            Result.Error(
                NetworkCallException(
                    message = when (exception is SocketTimeoutException || exception is ConnectException || exception is UnknownHostException) {
                        true -> "No internet connection"
                        false -> "Unable to load RideSharingStation"
                    },
                    exception = exception
                )
            )
        }
    }

    /**
     * Secure bike park lookup with the combined position string, keeping the first element of
     * secureBikeParks.
     */
    suspend fun getSecureBikePark(id: String): Result<SecureBikeParkResponse> {
        return try {
            val response = service.getSecureBikeParkAsync(network.id, id, lastLatLng)

            when (val secureBikeParks = response.toResult()) {
                is Result.Success -> try {
                    Result.Success(secureBikeParks.data.secureBikeParks.first())
                } catch (exception: Exception) {
                    Result.Error(exception = exception)
                }
                is Result.Error -> secureBikeParks
            }
        } catch (exception: Exception) {
            Timber.w(exception)
            exception.parserTimber(SecureBikeParkResponse::class)

            Result.Error(
                NetworkCallException(
                    message = when (exception is SocketTimeoutException || exception is ConnectException || exception is UnknownHostException) {
                        true -> "No internet connection"
                        false -> "Unable to load SecureBikePark"
                    },
                    exception = exception
                )
            )
        }
    }

    /**
     * The clustered line stop point body is returned whole, with separate coordinates sent and no
     * list narrowing.
     */
    suspend fun getClusteredLineStopPoint(id: String): Result<ClusteredLineStopPointResponse> {
        return try {
            val response = service.getClusteredLineStopPointAsync(network.id, id, lastLat, lastLng)

            response.toResult()
        } catch (exception: Exception) {
            Timber.w(exception)
            exception.parserTimber(ClusteredLineStopPointResponse::class)

            Result.Error(
                NetworkCallException(
                    message = when (exception is SocketTimeoutException || exception is ConnectException || exception is UnknownHostException) {
                        true -> "No internet connection"
                        false -> "Unable to load ClusteredLineStopPointResponse"
                    },
                    exception = exception
                )
            )
        }
    }

    /**
     * fields defaults to StopAreaQueryField.Lines, and its serverValue is sent as the fourth
     * service argument, so callers who want a different field selection must pass another entry.
     */
    suspend fun getStopArea(id: String, fields: StopAreaQueryField = StopAreaQueryField.Lines): Result<StopAreaResponse> {
        return try {
            val response = service.getStopAreaAsync(network.id, id, lastLatLng, fields.serverValue)

            when (val stopAreas = response.toResult()) {
                is Result.Success -> try {
                    // Only the first stop area is kept; an empty stopAreas list becomes an Error
                    // in the catch below.
                    Result.Success(stopAreas.data.stopAreas.first())
                } catch (exception: Exception) {
                    Result.Error(exception = exception)
                }

                is Result.Error -> stopAreas
            }

        } catch (exception: Exception) {
            Timber.w(exception)
            exception.parserTimber(StopAreaResponse::class)
            Result.Error(
                NetworkCallException(
                    message = when (exception is SocketTimeoutException || exception is ConnectException || exception is UnknownHostException) {
                        true -> "No internet connection"
                        false -> "Unable to load StopArea"
                    },
                    exception = exception
                )
            )
        }
    }

    /**
     * Returns every stop point in the area without narrowing. No position is sent, and an empty
     * list is a Success, unlike getStopPoint.
     */
    suspend fun getStopPointsInStopArea(id: String): Result<List<StopPointResponse>> {
        return try {
            val response = service.getStopPointsInStopArea(network.id, id)
            when (val stopPoints = response.toResult()) {
                is Result.Success -> try {
                    // The full list is wrapped as it stands, so the order the service chose is the
                    // order callers see.
                    Result.Success(stopPoints.data.stopPoints)
                } catch (exception: Exception) {
                    Result.Error(exception = exception)
                }

                is Result.Error -> stopPoints
            }
        } catch (exception: Exception) {
            Timber.w(exception)
            exception.parserTimber(List::class)

            Result.Error(
                NetworkCallException(
                    message = when (exception is SocketTimeoutException || exception is ConnectException || exception is UnknownHostException) {
                        true -> "No internet connection"
                        // The non-connectivity message here does not name the response type,
                        // unlike most other fallbacks in this class.
                        false -> "unable to load points"
                    },
                    exception = exception
                )
            )
        }
    }

    /**
     * Grouped point lookup with the combined position string; the groupedPoints list is narrowed
     * to its first entry.
     */
    suspend fun getGroupedPoint(id: String): Result<GroupedPointResponse> {
        return try {
            val response = service.getGroupedPointAsync(network.id, id, lastLatLng)
            when (val groupedPoints = response.toResult()) {
                is Result.Success -> try {
                    // An empty groupedPoints list makes first() throw, and the inner catch turns
                    // that into an Error without a status code.
                    Result.Success(groupedPoints.data.groupedPoints.first())
                } catch (exception: Exception) {
                    Result.Error(exception = exception)
                }
                is Result.Error -> groupedPoints
            }
        } catch (exception: Exception) {
            Timber.w(exception)
            exception.parserTimber(GroupedPointResponse::class)

            Result.Error(
                NetworkCallException(
                    message = when (exception is SocketTimeoutException || exception is ConnectException || exception is UnknownHostException) {
                        true -> "No internet connection"
                        false -> "Unable to load GroupedPoint"
                    },
                    exception = exception
                )
            )
        }
    }
}
