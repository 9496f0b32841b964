/*
 * Exposes the app token as one Store entry keyed by Unit, read or renewed through Store calls.
 */
package com.calberio.repository.core.data.keycloak

import com.dropbox.android.external.store4.Store
import com.calberio.model.core.data.token.AppToken

/** The app (public) token, fetched from the token endpoint and kept locally. */
interface KeycloakRepository {
    val appToken: Store<Unit, AppToken>
}
