package com.calberio.design.tools

import android.content.Context
import kotlin.math.roundToInt

/**
 * Density-independent pixels to screen pixels, rounded to the nearest pixel.
 */
fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()
