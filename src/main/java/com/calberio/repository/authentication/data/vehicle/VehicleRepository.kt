/*
 * Fetches the signed-in user's vehicles through UserService on the IO dispatcher. The data source
 * turns any exception into Result.Error, so callers never need a try.
 */
package com.calberio.repository.authentication.data.vehicle

import com.calberio.core.utilities.result.Result
import com.calberio.instantbase.model.user.Vehicle
import com.calberio.repository.authentication.api.UserService
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.calberio.sdk.result.parse
import kotlinx.coroutines.withContext

/**
 * The vehicles of the signed-in user's account (ride-sharing drivers).
 */
interface VehicleRepository {
    suspend fun getVehicles(): Result<List<Vehicle>>
}

class VehicleRemoteDataSource(private val service: UserService) {
    suspend fun getVehicles(): Result<List<Vehicle>> = try {
        // parse() turns the Response into a success or an error; exceptions thrown by the call
        // itself are caught below.
        service.getVehiclesAsync().parse()
    } catch (e: Exception) {
        Result.Error(e)
    }
}

class DefaultVehicleRepository(
    private val remote: VehicleRemoteDataSource,
    private val dispatchers: CoroutinesDispatcherProvider,
) : VehicleRepository {
    override suspend fun getVehicles(): Result<List<Vehicle>> = withContext(dispatchers.io) { remote.getVehicles() }
}
