/*
 * Extension functions on Context that read package and resource information, copy text to the
 * clipboard, check running services and show Material date and time pickers. Package lookups go
 * through PackageManager for the app's own package name, and resource lookups turn names into ids
 * in that package, where an id of 0 means not found. showDateTimePicker chains the pickers:
 * confirming the date opens showTimePicker, and confirming the time passes the combined date and
 * time to the caller's callback. Picker results arrive only through these listeners, after show
 * has already returned.
 */
@file:JvmName("ContextKt")

package com.`is`.android.sharedextensions

import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.format.DateFormat
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.calberio.log.Timber
import java.util.Calendar
import java.util.Date

fun Context.copyToClipboard(text: CharSequence) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("label", text)
    clipboard.setPrimaryClip(clip)
}


/**
 * Matches by comparing fully qualified class names against the services ActivityManager reports;
 * Integer.MAX_VALUE puts no practical cap on how many are listed.
 */
fun <T> Context.isServiceRunning(service: Class<T>): Boolean {
    return (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            .getRunningServices(Integer.MAX_VALUE)
            .any { it.service.className == service.name }
}

/**
 * On Android P and later this returns the full long version code; before P it returns the int
 * versionCode widened to Long. A missing package is logged and gives 0.
 */
fun Context.getVersionCode(): Long = try {
    this.packageManager.getPackageInfo(this.packageName, 0).run {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.longVersionCode
        } else {
            this.versionCode.toLong()
        }
    }
} catch (e: PackageManager.NameNotFoundException) {
    Timber.w(e)
    0L
}

/**
 * Looks up resourceName among resources of type defType in this app's package. A null name gives
 * null without a lookup, and a result of 0 (no such resource) gives null after logging the name.
 */
fun Context.getIdentifier(resourceName: String?, defType: String = "string"): Int? {
    return resourceName?.let {
        resources.getIdentifier(resourceName, defType, packageName).takeIf { it != 0 }
            ?: also {
                Timber.d("Resources.NotFoundException : $resourceName")
            }.let { null }
    }
}

fun Context.isPackageInstalled(packagename: String?): Boolean {
    return try {
        // Only whether this call throws is used: if it returns, the package counts as installed.
        this.packageManager.getPackageInfo(packagename!!, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * Reads the bool resource built_for_production if the app defines one; if it is absent, the answer
 * is false.
 */
fun Context.isBuiltForProduction(): Boolean {
        return this.getIdentifier("built_for_production", "bool")?.let {
            resources.getBoolean(it)
        } ?: false
    }

/**
 * featureFlag is a bool resource id. Its full resource name is the preference key and its resource
 * value is the default, so a stored preference overrides the resource, and the resource alone
 * decides when sharedPrefs is null.
 */
fun Context.hasFeatureFlag(featureFlag: Int): Boolean {
    return sharedPrefs?.getBoolean(resources.getResourceName(featureFlag), resources.getBoolean(featureFlag))
        ?: resources.getBoolean(featureFlag)
}

/**
 * Shows a date time picker to select both date and time.
 * @param onDateTimeSelected - callback invoked with selected time if exists
 */
fun Context.showDateTimePicker(
    fragmentManager: FragmentManager,
    selectedTime: Date,
    dateValidators: List<CalendarConstraints.DateValidator>,
    onDateTimeSelected: (Date?) -> Unit
) {

    // A day is selectable only if every validator in the list accepts it.
    val validator = CompositeDateValidator.allOf(dateValidators)
    val constraintsBuilder = CalendarConstraints.Builder().setValidator(validator).build()

    val datePicker = MaterialDatePicker.Builder.datePicker().setCalendarConstraints(constraintsBuilder).build()
    // The listener is attached after show, and it fires only on a later user confirm.
    datePicker.show(fragmentManager, datePicker.toString())
    datePicker.addOnPositiveButtonClickListener { dt ->
        showTimePicker(fragmentManager = fragmentManager, selectedTime = selectedTime) { time ->
            // The picker returns the day as UTC milliseconds at its start; that calendar day is
            // taken in the device's zone, and atTime then combines it with the chosen time.
            val dateTime = dt.utcDayToLocalDay()
            onDateTimeSelected(dateTime atTime time)
        }
    }
}

fun Context.showTimePicker(
    title: String? = null,
    fragmentManager: FragmentManager,
    selectedTime: Date,
    onTimeSelected: (time: Date) -> Unit
) {
    // The calendar starts at selectedTime, so the picker opens on its hour and minute. On confirm,
    // only hour and minute are replaced, keeping the date, seconds and milliseconds: selectedTime
    // 14:05:30 and a pick of 9:15 give 9:15:30 on the same day.
    val calendar = Calendar.getInstance().apply { time = selectedTime }
    val hour = calendar[Calendar.HOUR_OF_DAY]
    val minute = calendar[Calendar.MINUTE]
    // The clock face follows the device's 12- or 24-hour setting.
    val isSystem24Hour = DateFormat.is24HourFormat(this)
    val clockFormat = if (isSystem24Hour) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H

    val timePicker = MaterialTimePicker.Builder()
        .setTimeFormat(clockFormat)
        .setHour(hour)
        .setMinute(minute)
        .setTitleText(title)
        .build()
    timePicker.show(fragmentManager, timePicker.toString())
    timePicker.addOnPositiveButtonClickListener {
        val newHour = timePicker.hour
        val newMinute = timePicker.minute
        calendar[Calendar.HOUR_OF_DAY] = newHour
        calendar[Calendar.MINUTE] = newMinute
        onTimeSelected(calendar.time)
    }
}

/**
 * Returns app version name from Context
 */
@Throws(PackageManager.NameNotFoundException::class)
fun Context.getAppVersion(): String {
    // API 33 and later use the PackageInfoFlags overload, earlier versions the int-flags call.
    // Unlike getVersionCode, a missing package throws to the caller.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.packageManager.getPackageInfo(this.packageName, PackageManager.PackageInfoFlags.of(0L))
            .versionName
    } else {
        @Suppress("DEPRECATION")
        this.packageManager.getPackageInfo(this.packageName, 0).versionName
    }
}

/**
 * Tries to get a resource id using the provided resource name
 * @param resourceName the name of the resource that we want to get the id from
 * @return resourceId if it exists else null
 */
fun Context.tryGetResource(resourceName: String?): Int? {
    // Only drawables are searched. An id of 0 and any exception from the lookup both give null.
    return runCatching {
        resources.getIdentifier(resourceName, "drawable", packageName).takeIf { it != 0 }
    }.getOrNull()
}
