/*
 * Exposes the network's sign-in configuration to other modules. The internal implementation
 * forwards each call to ConfigurationRemoteDataSource without caching, so every call goes to the
 * network.
 */
package com.calberio.repository.authentication.data

import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.configuration.Configuration

/**
 * The OpenID sign-in configuration of the current network.
 */
interface UserConfigurationRepository {
    suspend fun getConfiguration(): Result<Configuration>
}

internal class DefaultUserConfigurationRepository(
    private val remote: ConfigurationRemoteDataSource,
) : UserConfigurationRepository {

    override suspend fun getConfiguration(): Result<Configuration> =
        remote.getConfiguration()
}
