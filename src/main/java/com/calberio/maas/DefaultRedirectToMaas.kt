/*
 * Routes an incoming Intent to a MaaS screen according to its "MAAS_EXTRA_ACTION_NAME" extra.
 * invoke stores the intent, activity and navController in lateinit fields, and the navigate
 * helpers read those fields, so the helpers work only after invoke has passed its extra check.
 */
package com.calberio.maas

import android.app.Activity
import android.content.Intent
import com.calberio.feature.interop.maas.RedirectToMaas
import com.calberio.log.Timber
import com.calberio.maas.booking.ui.BookingsFragment
import com.calberio.maas.ui.order.OrderWaitingFragment
import com.`is`.android.sharedextensions.bundleOf
import com.ncapdevi.fragnav.NavController

class DefaultRedirectToMaas : RedirectToMaas {

    private lateinit var intent: Intent
    private lateinit var activity: Activity
    private lateinit var navController: NavController

    override fun invoke(intent: Intent, activity: Activity, navController: NavController) {
        val intentActionName = intent.getStringExtra("MAAS_EXTRA_ACTION_NAME")
        if (intentActionName == null) {
            Timber.w(Exception("Mandatory MAAS_EXTRA_ACTION_NAME extra not found"))
            return
        }

        // The fields are set only after the extra check, so a call without the extra leaves the
        // values from any earlier call unchanged.
        this.intent = intent
        this.activity = activity
        this.navController = navController

        // An extra value that is neither LOADING nor BOOKINGS makes valueOf throw
        // IllegalArgumentException. Unlike a missing extra, this case is not logged and returned
        // from.
        when (IntentAction.valueOf(intentActionName)) {
            IntentAction.LOADING -> navigateToOrderWaiting()
            IntentAction.BOOKINGS -> navigateToBookings()
        }
    }

    private fun navigateToOrderWaiting() {
        if (!navController.currentFragmentAreTheSame(OrderWaitingFragment::class.java)) {
            return
        }

        val fragment = OrderWaitingFragment()
        // Extras absent from the intent go into the bundle as null values.
        navController.navigate(
            fragment, bundleOf(
                "bookingId" to intent.getStringExtra("bookingId"),
                "brandId" to intent.getStringExtra("brandId"),
                "reference" to intent.getStringExtra("reference")
            )
        )
    }

    private fun navigateToBookings() {
        if (!navController.currentFragmentAreTheSame(BookingsFragment::class.java)) {
            return
        }

        val fragment = BookingsFragment()
        navController.navigate(fragment)
    }

    enum class IntentAction {
        LOADING,
        BOOKINGS
    }
}
