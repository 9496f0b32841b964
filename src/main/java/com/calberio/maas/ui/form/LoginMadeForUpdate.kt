/*
 * Passes the given login to updateProviderLogin and returns its result unchanged.
 */
package com.calberio.maas.ui.form

import com.calberio.core.utilities.result.Result

internal suspend fun FormViewModel.updateLoginMadeFor(login: String): Result<Unit> = updateProviderLogin(login)
