/*
 * Derives a rank, a colour and an icon from a disruption's criticity, all through
 * criticityPriority so the three agree.
 */
package com.calberio.instantbase.model.disruptions

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * Rank of a criticity: blocking disruptions come first, then delays/warnings, then information.
 * An unknown or missing criticity ranks lowest.
 */
private fun criticityPriority(criticity: String?): Int = when (criticity?.lowercase()) {
    "blocking" -> 3
    "delays", "warning" -> 2
    "information" -> 1
    else -> 0
}

/**
 * Example: "Blocking" is lowercased and ranks 3; null ranks 0.
 */
val Disruption.priority: Int
    get() = criticityPriority(criticity)

@DrawableRes
fun Disruption.getDrawable(): Int = drawableFor(criticity)

@DrawableRes
fun DisruptionInfo.getDrawable(): Int = drawableFor(criticity)

/**
 * Rank 0 gets no colour, while every criticity still gets an icon.
 */
@ColorRes
fun Disruption.getColorRes(): Int? = when (criticityPriority(criticity)) {
    3 -> android.R.color.holo_red_dark
    2 -> android.R.color.holo_orange_dark
    1 -> android.R.color.holo_blue_dark
    else -> null
}

/**
 * Ranks 2 and 3 get the alert icon, so "warning" and "delays" look like "blocking"; ranks 1 and 0
 * get the info icon.
 */
@DrawableRes
private fun drawableFor(criticity: String?): Int =
    if (criticityPriority(criticity) >= 2) android.R.drawable.ic_dialog_alert else android.R.drawable.ic_dialog_info
