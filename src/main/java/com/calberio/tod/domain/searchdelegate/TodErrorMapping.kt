/*
 * Turns a failed Result into one TodError, checking the code first, then the exception type, then
 * the type name.
 */
package com.calberio.tod.domain.searchdelegate

import com.calberio.core.utilities.result.Result
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.tod.data.TodState

/**
 * The on-demand error a failed search or booking stands for: 401 asks for a login, 403/470 for a
 * link with the operator (as the MaaS forms read them), an empty answer means no results; other
 * failures are read from the error type the server gave, which names the case.
 */
internal fun Result.Error.toTodError(): TodState.TodError = when {
    // The checks run in order, so a 401 that carries a NoDataException still gives NOT_LOGGED.
    code == 401 -> TodState.TodError.NOT_LOGGED
    code == 403 || code == 470 -> TodState.TodError.PROVIDER_NOT_LINKED
    // Past this check, type must equal an entry's name exactly; null or an unknown name gives
    // GENERIC_ERROR.
    exception is NoDataException -> TodState.TodError.NO_RESULTS
    else -> TodState.TodError.entries.firstOrNull { it.name == type } ?: TodState.TodError.GENERIC_ERROR
}
