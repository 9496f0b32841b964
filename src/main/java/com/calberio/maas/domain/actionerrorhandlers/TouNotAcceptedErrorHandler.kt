/*
 * Turns a failed request whose error payload carries a URL into an alert asking the user to sign
 * terms of use. Accepting opens a signing screen for that URL and watches its lifecycle so that
 * the caller's reRunLastRequest callback runs later. Cancelling only closes the alert.
 */
package com.calberio.maas.domain.actionerrorhandlers

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.calberio.core.data.actions.ActionErrorHandler
import com.calberio.core.utilities.result.Result
import com.calberio.design.ui.paulAlert
import com.calberio.features.Maas
import com.calberio.features.navigateToFeatureFragment
import com.calberio.maas.R
import com.calberio.sdk.result.ErrorDataContainer
import com.ncapdevi.fragnav.NavController

class TouNotAcceptedErrorHandler : ActionErrorHandler {

    override val errorCode: Int = 476

    override fun handle(error: Result.Error, context: Context, navController: NavController, reRunLastRequest: () -> Unit) {
        // An error whose payload is not an ErrorDataContainer, or whose container has no url,
        // returns silently and shows no alert.
        val errorDataContainer = error.data as? ErrorDataContainer ?: return
        val url = errorDataContainer.url ?: return

        context.paulAlert(
            { error(it) },
            viewBinding = {
                title.setText(R.string.maas_tou_error_alert_title)
                body.text = context.getString(R.string.maas_tou_error_alert_message)
            },
            builder = {
                positiveButton(R.string.maas_tou_error_alert_positive_button) {
                    // The signing screen is reached by its class name, with a bundle built from
                    // the same url.
                    navController.navigateToFeatureFragment(
                        "com.calberio.maas.booking.ui.termsofuse.SigningFragment",
                        Maas.Services.signingFragmentBundle(url)
                    )
                    // The failed request is run again once the user leaves the signing screen, where
                    // the terms were signed (not when the screen is only recreated).
                    val signing = navController.currentFragment
                    // If currentFragment is null, no observer is added and the request is never
                    // run again. The captured fragment's isRemoving is read only when ON_DESTROY
                    // arrives.
                    signing?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_DESTROY && signing.isRemoving) reRunLastRequest()
                    })
                }
                negativeButton(android.R.string.cancel) {}
            }
        ).show()
    }
}
