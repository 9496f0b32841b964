/*
 * Holds a colour resource id or a colour text, one per public constructor, and resolves it only
 * when getColor gets a context.
 */
package com.calberio.model.core.data.type

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** A colour to show: a colour resource, or a colour given as text such as "#00A0E1". */
data class ColorResource private constructor(
    private val resId: Int?,
    private val hex: String?,
) {
    constructor(@ColorRes color: Int) : this(color, null)

    constructor(hex: String) : this(null, hex)

    /**
     * A missing "#" is added, so "00A0E1" works; text that does not parse gives black instead of
     * throwing.
     */
    @ColorInt
    fun getColor(context: Context): Int =
        hex?.let { runCatching { Color.parseColor(if (it.startsWith("#")) it else "#$it") }.getOrDefault(Color.BLACK) }
            ?: ContextCompat.getColor(context, resId!!)
}
