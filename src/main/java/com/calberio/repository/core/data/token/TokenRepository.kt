package com.calberio.repository.core.data.token

import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.SourceOfTruth
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.calberio.core.utilities.option.Option
import com.calberio.core.utilities.option.toOption
import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.token.AppToken
import com.calberio.model.core.data.token.UserToken
import com.calberio.repository.core.data.keycloak.KeycloakRepository
import com.calberio.webservice.core.data.token.TokenResponse
import com.calberio.webservice.core.data.token.toUserToken
import kotlinx.coroutines.flow.first
import java.io.IOException

/** Key of [TokenRepository.userToken] that reads the stored token without asking the server. */
fun local(): String = LOCAL_KEY

private const val LOCAL_KEY = ""

/**
 * The tokens requests are signed with. [userToken] is keyed by a refresh token: `get(local())`
 * gives the stored user token (or none), `fresh(refreshToken)` renews it at the token endpoint; a
 * refused refresh signs the user out, a failed one throws and keeps the token. [publicToken] is the app's own token.
 */
interface TokenRepository {
    val userToken: Store<String, Option<UserToken>>
    val publicToken: Store<Unit, AppToken>

    fun hasConnectedUser(): Boolean

    /** Keeps the token of a user who just signed in. */
    fun saveUserToken(token: UserToken)
}

/** [refresh] asks the token endpoint for a new token with a refresh token. */
class DefaultTokenRepository(
    private val local: TokenLocalDataSource,
    private val refresh: suspend (refreshToken: String) -> Result<TokenResponse>,
    keycloakRepository: KeycloakRepository,
) : TokenRepository {

    override val publicToken: Store<Unit, AppToken> = keycloakRepository.appToken

    override val userToken: Store<String, Option<UserToken>> = StoreBuilder.from(
        fetcher = Fetcher.of { refreshToken: String ->
            if (refreshToken == LOCAL_KEY) {
                local.readUserToken().first()
            } else {
                when (val result = refresh(refreshToken)) {
                    is Result.Success -> result.data.toUserToken().toOption()
                    // Only a refusal (4xx) forgets the token; an outage fails this refresh and keeps it.
                    is Result.Error -> if (result.code in 400..499) Option.None else throw IOException(result.exception)
                }
            }
        },
        sourceOfTruth = SourceOfTruth.of(
            reader = { _: String -> local.readUserToken() },
            writer = { _: String, token: Option<UserToken> ->
                when (token) {
                    is Option.Some -> local.writeUserToken(token.data)
                    Option.None -> local.deleteUserToken()
                }
            },
            delete = { _: String -> local.deleteUserToken() },
            deleteAll = { local.deleteUserToken() },
        ),
    ).build()

    override fun hasConnectedUser(): Boolean = local.currentUserToken() != null

    override fun saveUserToken(token: UserToken) = local.writeUserToken(token)
}
