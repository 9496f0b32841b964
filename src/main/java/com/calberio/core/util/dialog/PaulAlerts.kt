/*
 * Builds the app's AppCompat alert dialogs from string resources and caller callbacks, shows each
 * one at once and keeps no state between calls. Button handlers call the given lambdas. Where a
 * dismiss listener is set, it runs after a button's lambda too, because pressing a dialog button
 * dismisses it. Messages about an operator take the operator's name, or a generic string when none
 * is given.
 */
package com.calberio.core.util.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.calberio.core.R
import com.calberio.model.core.data.network.AppNetwork

/**
 * The app's standard alerts (success, error, login needed), shown at once; each returns the
 * dialog so the caller can dismiss it.
 */
class PaulAlerts {

    /**
     * The dialog is not cancelable, so back and outside touches do not close it. Only the positive
     * button does; it is given as a string resource and calls onPositiveClick.
     */
    fun showAddToFavoritesSuccess(
        context: Context,
        title: String,
        message: String,
        @StringRes positiveButton: Int,
        onPositiveClick: () -> Unit,
    ): DialogInterface = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButton) { _, _ -> onPositiveClick() }
        .setCancelable(false)
        .show()

    /** The user's account at [operator] is linked; dismissing it calls [onDismissCallback]. */
    fun showLinkAccountSuccessful(
        operator: AppNetwork.Operator?,
        context: Context,
        @StringRes titleResId: Int? = null,
        onDismissCallback: () -> Unit,
        onActionCallback: () -> Unit,
    ): DialogInterface = AlertDialog.Builder(context)
        .setTitle(titleResId ?: R.string.core_alert_link_account_title)
        .setMessage(context.getString(R.string.core_alert_link_account_message, operator.displayName(context)))
        .setPositiveButton(android.R.string.ok) { _, _ -> onActionCallback() }
        .setOnDismissListener { onDismissCallback() }
        .show()

    /**
     * Behaves like the link-account alert but uses fixed resources. OK calls onActionCallback and
     * then, as the dialog closes, onDismissCallback; back or an outside touch calls only
     * onDismissCallback.
     */
    fun showSignupToProviderSuccessful(
        operator: AppNetwork.Operator?,
        context: Context,
        onDismissCallback: () -> Unit,
        onActionCallback: () -> Unit,
    ): DialogInterface = AlertDialog.Builder(context)
        .setTitle(R.string.core_alert_signup_title)
        .setMessage(context.getString(R.string.core_alert_signup_message, operator.displayName(context)))
        .setPositiveButton(android.R.string.ok) { _, _ -> onActionCallback() }
        .setOnDismissListener { onDismissCallback() }
        .show()

    /**
     * The OK button has no listener and only closes the dialog. onDismissCallback runs however the
     * dialog is closed, so the caller hears of it exactly once.
     */
    fun showServiceUnavailableError(context: Context, onDismissCallback: () -> Unit): DialogInterface =
        AlertDialog.Builder(context)
            .setTitle(R.string.core_alert_error_title)
            .setMessage(R.string.core_alert_service_unavailable)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { onDismissCallback() }
            .show()

    /** Asks the user to sign in; [onConfirm] opens the sign-in. */
    fun showLoginNeededAlert(context: Context, onConfirm: () -> Unit): DialogInterface =
        AlertDialog.Builder(context)
            .setTitle(R.string.core_alert_login_needed_title)
            .setMessage(R.string.core_alert_login_needed_message)
            .setPositiveButton(R.string.core_alert_login) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()

    /**
     * The dialog is not cancelable, so the user must choose. Retry calls onRerun, Cancel calls
     * onCancel, and exactly one of them runs per dialog.
     */
    fun showErrorWithRetry(
        context: Context,
        message: String,
        onRerun: () -> Unit,
        onCancel: () -> Unit,
    ): DialogInterface = AlertDialog.Builder(context)
        .setTitle(R.string.core_alert_error_title)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(R.string.core_alert_retry) { _, _ -> onRerun() }
        .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
        .show()

    /**
     * The booking at [operator] is made: the positive button opens it, the negative one leaves.
     */
    fun showBookingSuccess(
        operator: AppNetwork.Operator?,
        context: Context,
        onPositiveClick: () -> Unit,
        onNegativeClick: () -> Unit,
        isCarpoolingBooking: Boolean = false,
    ): DialogInterface = AlertDialog.Builder(context)
        .setTitle(if (isCarpoolingBooking) R.string.core_alert_carpooling_booking_title else R.string.core_alert_booking_title)
        .setMessage(context.getString(R.string.core_alert_booking_message, operator.displayName(context)))
        .setCancelable(false)
        .setPositiveButton(R.string.core_alert_see_booking) { _, _ -> onPositiveClick() }
        .setNegativeButton(R.string.core_alert_close) { _, _ -> onNegativeClick() }
        .show()

    /**
     * A null operator gives the generic core_alert_the_operator string, so every message above
     * always has a name to format in.
     */
    private fun AppNetwork.Operator?.displayName(context: Context): String =
        this?.name ?: context.getString(R.string.core_alert_the_operator)
}
