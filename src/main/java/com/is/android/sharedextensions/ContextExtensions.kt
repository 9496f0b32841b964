/*
 * Thin wrappers over Context and Resources: dimension and permission lookups, reads of the default
 * shared preferences, and string lookups that turn a failing resource lookup into null.
 */
package com.`is`.android.sharedextensions

import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import android.content.res.Resources
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager

/** The pixel size of a dimension resource. */
fun Context.dp2pxFromRes(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

/**
 * True only when the permission is granted at this moment. A denied permission and one never asked
 * for both give false.
 */
fun Context.hasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/** A boolean of the default shared preferences, false when unset. */
fun Context.getSharedBool(key: String, default: Boolean = false): Boolean =
    PreferenceManager.getDefaultSharedPreferences(this).getBoolean(key, default)

/** A string of the default shared preferences. */
fun Context.getSharedString(key: String, default: String? = null): String? =
    PreferenceManager.getDefaultSharedPreferences(this).getString(key, default)

/** The string resource, or null when the resource does not exist. */
fun Resources.getSafeString(@StringRes id: Int): String? = runCatching { getString(id) }.getOrNull()

/**
 * Goes through Resources.getSafeString, so any failure of getString, an unknown id among them,
 * becomes null.
 */
fun Context.getSafeString(@StringRes id: Int): String? = resources.getSafeString(id)

/** The app's default shared preferences. */
val Context.sharedPrefs: android.content.SharedPreferences?
    get() = PreferenceManager.getDefaultSharedPreferences(this)
