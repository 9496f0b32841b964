/*
 * A handler gets the failed Result.Error together with a Context and the NavController, so it can
 * open a screen, and it retries by calling reRunLastRequest.
 */
package com.calberio.core.data.actions

import android.content.Context
import com.calberio.core.utilities.result.Result
import com.ncapdevi.fragnav.NavController

/**
 * Handles the failures of an action that carry [errorCode] (an HTTP status the backend uses for a
 * known cause, e.g. terms of use to accept); [reRunLastRequest] runs the failed request again.
 */
interface ActionErrorHandler {
    val errorCode: Int

    fun handle(error: Result.Error, context: Context, navController: NavController, reRunLastRequest: () -> Unit)
}
