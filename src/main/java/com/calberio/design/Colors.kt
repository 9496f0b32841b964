package com.calberio.design

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.graphics.ColorUtils

/**
 * The colour to draw text or icons on this colour: black on light colours, white on dark ones
 * (the default state decides).
 */
fun ColorStateList.onColor(): ColorStateList =
    ColorStateList.valueOf(if (ColorUtils.calculateLuminance(defaultColor) > 0.5) Color.BLACK else Color.WHITE)
