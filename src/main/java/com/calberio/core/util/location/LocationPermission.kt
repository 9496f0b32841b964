/*
 * Checks for, or asks for, the location permission from an activity. A RequestLocation supplies
 * the permission names, the launcher and the rationale texts, and the result of a request arrives
 * through that launcher rather than through this function.
 */
package com.calberio.core.util.location

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat

/**
 * How a screen wants the location permission asked for; it travels with its RequestLocation.
 */
enum class PermissionBehavior {
    DEFAULT,
    ASK_PERMISSION
}

/**
 * True when the location permission is granted ([onPermissionGranted] is then called). Otherwise
 * asks for it through the launchers of [data], after explaining why when Android advises so, and
 * returns false.
 */
fun Activity.checkLocationPermission(data: RequestLocation, onPermissionGranted: () -> Unit): Boolean {
    // One granted permission of the list, e.g. coarse without fine, is enough to go on.
    if (data.permissions.any { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
        onPermissionGranted()
        return true
    }
    val showRationale = data.permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }
    if (showRationale) {
        AlertDialog.Builder(this)
            .setTitle(data.rationalTitle)
            .setMessage(data.rationalMessage)
            .setPositiveButton(android.R.string.ok) { _, _ -> data.resultLauncher.launch(data.permissions) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    } else {
        data.resultLauncher.launch(data.permissions)
    }
    // Also false when the rationale dialog is shown or cancelled; the caller learns the outcome
    // from the launcher.
    return false
}
