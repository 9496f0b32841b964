/*
 * Turns a failed on-demand search state into what the user sees: a login prompt that opens the
 * authentication screen, or a single alert whose text depends on the error and which can rerun the
 * search. Everything goes through PaulAlerts.
 */
package com.calberio.tod.domain.searchdelegate

import android.content.Context
import androidx.fragment.app.Fragment
import com.calberio.core.feature.maas.MaasRepository
import com.calberio.core.util.dialog.PaulAlerts
import com.calberio.features.Authentication
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.tod.R
import com.calberio.tod.data.TodState
import com.ncapdevi.fragnav.NavController

/**
 * Tells the user about [error]: a login prompt when he is not logged in, otherwise an alert with
 * the reason, from which [onRerun] (when given) tries again. Without a context nothing is shown.
 * [maasRepository] is taken for the callers' sake; the alerts need nothing from it.
 */
internal fun showPaulErrors(
    error: TodState.TodError,
    context: Context?,
    navController: NavController?,
    onRerun: (() -> Unit)?,
    operator: AppNetwork.Operator?,
    paulAlerts: PaulAlerts,
    maasRepository: MaasRepository,
) {
    context ?: return
    if (error == TodState.TodError.NOT_LOGGED) {
        // On confirm, the fragment class that Authentication.getMainClass returns for this context
        // is created by reflection and pushed on navController; with a null navController the
        // confirm does nothing.
        paulAlerts.showLoginNeededAlert(context, onConfirm = {
            navController?.navigate(Authentication.getMainClass(context).java.newInstance() as Fragment)
        })
        return
    }
    // The when is used as an expression over the whole enum, so every constant must be listed;
    // NOT_LOGGED has already returned above and only shares the generic text here.
    val message = when (error) {
        // Both unlinked cases name the operator; with a null operator the placeholder gets an
        // empty string.
        TodState.TodError.PROVIDER_NOT_LINKED,
        TodState.TodError.TRANSPARENT_PROVIDER_NOT_LINKED ->
            context.getString(com.calberio.core.R.string.tod_error_provider_not_linked, operator?.name.orEmpty())
        TodState.TodError.DATES_INCONSISTENT -> context.getString(R.string.tod_error_invalid_dates)
        TodState.TodError.ACCOUNT_BLOCKED -> context.getString(R.string.tod_error_account_blocked)
        TodState.TodError.NO_RESULTS -> context.getString(R.string.tod_error_no_results)
        TodState.TodError.SAME_OD -> context.getString(R.string.tod_error_same_od)
        TodState.TodError.INCOMPATIBLE_STOPS -> context.getString(R.string.tod_error_incompatible_stops)
        TodState.TodError.NO_VALID_SUBSCRIPTION -> context.getString(R.string.tod_error_no_valid_subscription)
        TodState.TodError.BOOKING_MAX_REACHED -> context.getString(R.string.tod_error_booking_max_reached)
        TodState.TodError.NOT_LOGGED,
        TodState.TodError.GENERIC_ERROR -> context.getString(R.string.tod_generic_error_title)
    }
    // The retry callback is wrapped, so a null onRerun becomes a call that does nothing.
    paulAlerts.showErrorWithRetry(context, message, onRerun = { onRerun?.invoke() }, onCancel = {})
}
