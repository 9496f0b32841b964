/*
 * Needs both the activity and the fragment NavController to route the intent; returns nothing.
 */
package com.calberio.feature.interop.maas

import android.app.Activity
import android.content.Intent
import com.ncapdevi.fragnav.NavController

/**
 * Opens the MaaS screen that an intent (a booking notification, a deep link) asks for.
 */
interface RedirectToMaas {
    operator fun invoke(intent: Intent, activity: Activity, navController: NavController)
}
