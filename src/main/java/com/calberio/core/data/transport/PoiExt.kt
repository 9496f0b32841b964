/*
 * Maps a nullable Poi to its display name, color and icon resources, and builds LayerDrawables for
 * map and circle icons. Missing entries log a warning and yield null or a black or caller-given
 * color. The circle path checks a file-level cache, filled once from a string-array resource on
 * first use, to decide which Pois get a bare icon.
 */
package com.calberio.core.data.transport

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.LayerDrawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.calberio.core.R
import com.calberio.log.Timber
import com.calberio.model.core.data.transport.Poi
import com.`is`.android.sharedextensions.getCompatColor
import com.`is`.android.sharedextensions.capitalized

fun Poi?.getCapitalizedName(resources: Resources): String {
    return try {
        // With no name resource or a failed lookup, falls back to toString(), so a null Poi gives
        // "null".
        getName()?.let { resources.getString(it).capitalized() } ?: toString()
    } catch (e: Exception) {
        Timber.w(e)
        toString()
    }
}

/**
 * Only KICKSCOOTERSTATION has a name; any other value, null included, logs and returns null.
 */
@StringRes
fun Poi?.getName(): Int? = when (this) {
    Poi.KICKSCOOTERSTATION -> R.string.mode_kickscooter_station
    else -> {
        Timber.w(Exception("Poi: $this not found"))
        null
    }
}

@DrawableRes
private fun Poi?.getDrawableInternal(): Int? = when (this) {
        null -> {
            Timber.w(Exception("Poi: $this not found"))
            null
        }
        Poi.KICKSCOOTERSTATION -> R.drawable.ic_kickscooter_station
}

@ColorRes
fun Poi?.getColorRes(): Int? = when (this) {
    Poi.KICKSCOOTERSTATION -> com.calberio.design.R.color.poi_kick_scooter_station
    else -> {
        Timber.w(Exception("Mode: $this not found"))
        null
    }
}

@ColorRes
fun Poi?.getColorRes(@ColorRes defaultColor: Int): Int = getColorRes() ?: defaultColor

/**
 * Falls back to black when the Poi has no color.
 */
fun Poi?.getColor(context: Context): ColorStateList =
    ColorStateList.valueOf(context.getCompatColor(getColorRes(com.calberio.design.R.color.black)))

fun Poi?.getDrawable(): Int? =
    getDrawableInternal()

fun Poi?.getDrawableMap(context: Context): LayerDrawable? =
    getDrawable()?.let {
        getDrawableMap(context, it, context.getCompatColor(getColorRes(com.calberio.design.R.color.black)))
    }

// Pois whose icon is drawn without the circle background, loaded lazily from resources
private var circleSkipCache: Map<Poi, Int?>? = null
/**
 * Returns null when the Poi has no icon, before the cache is touched.
 */
fun Poi?.getDrawableCircle(context: Context): LayerDrawable? {
    val iconRes = getDrawable() ?: return null
    ensureCacheInitialization(context)
    // The cache is non-null here because ensureCacheInitialization ran on the line above.
    if (circleSkipCache!!.containsKey(this)) {
        Timber.d("$this is skipped.")
        return LayerDrawable(arrayOf(ContextCompat.getDrawable(context, iconRes)))
    }
    return getDrawableCircle(context, iconRes, context.getCompatColor(getColorRes(com.calberio.design.R.color.black)))
}

private fun ensureCacheInitialization(context: Context) {
    if (circleSkipCache == null) {
        // Built only once, so later calls keep the array read with the first context; names that
        // Poi.from cannot map are dropped.
        circleSkipCache = context.resources.getStringArray(R.array.skip_circles_background_for)
            .mapNotNull { Poi.from(it) }
            .map { it to it.getDrawable() }.toMap()
        Timber.d("Registering ${
            circleSkipCache?.keys?.joinToString()
        } as modes where circle is skipped")
    }
}
