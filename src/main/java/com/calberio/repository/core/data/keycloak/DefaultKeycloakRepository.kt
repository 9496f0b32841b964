/*
 * Fetches an app-level token from the remote source and caches it locally in a Store keyed by
 * Unit, so only one token entry exists. Reads go to the local token source. A fetch converts the
 * remote TokenResponse into an AppToken, which the writer stores locally, and delete clears the
 * local copy.
 */
package com.calberio.repository.core.data.keycloak

import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.SourceOfTruth
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.calberio.core.utilities.result.getOrNull
import com.calberio.model.core.data.token.AppToken
import com.calberio.repository.core.data.token.TokenLocalDataSource
import com.calberio.webservice.core.data.token.toAppToken

internal class DefaultKeycloakRepository(
    private val remote: KeycloakRemoteDataSource,
    private val local: TokenLocalDataSource,
) : KeycloakRepository {
    /**
     * Because the key is Unit, every read or refresh of this store addresses the same single
     * cached token.
     */
    override val appToken: Store<Unit, AppToken> = StoreBuilder.from(
        fetcher = Fetcher.of { _: Unit ->
            requestAppToken()
        },
        sourceOfTruth = SourceOfTruth.of(
            reader = { _: Unit ->
                local.readAppToken()
            },
            writer = { _: Unit, appToken: AppToken ->
                local.writeAppToken(appToken)
            },
            delete = { _: Unit ->
                local.deleteAppToken()
            },
        ),
    ).build()

    /**
     * Unwraps the remote Result and maps the TokenResponse into the app's AppToken model.
     */
    private suspend fun requestAppToken(): AppToken {
        return remote.appToken()
            .getOrNull()
            ?.toAppToken()!!
    }
}
