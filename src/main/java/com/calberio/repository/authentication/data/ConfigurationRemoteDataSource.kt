/*
 * Wraps ConfigurationService so callers always get a Result. A successful Response is parsed and
 * mapped to the Configuration model, and any exception on the way, from the network or the
 * mapping, is logged and returned as Result.Error holding a NetworkCallException with the original
 * cause.
 */
package com.calberio.repository.authentication.data

import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.map
import com.calberio.log.Timber
import com.calberio.model.core.data.configuration.Configuration
import com.calberio.repository.authentication.api.ConfigurationService
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.parse
import com.calberio.webservice.core.data.configuration.toConfigurationModel

/**
 * Fetches the OpenID sign-in configuration of a network; never throws.
 */
internal class ConfigurationRemoteDataSource(
    private val service: ConfigurationService,
) {
    suspend fun getConfiguration(): Result<Configuration> = try {
        // parse() turns the Response into a success or an error, and map converts the body only on
        // success.
        service.getConfiguration().parse().map { it.toConfigurationModel() }
    } catch (exception: Exception) {
        Timber.w(exception)
        Result.Error(NetworkCallException("Could not fetch the sign-in configuration", exception))
    }
}
