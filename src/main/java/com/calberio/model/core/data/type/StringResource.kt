package com.calberio.model.core.data.type

import android.content.Context
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * A text to show, resolved against a context only when shown: a string resource with its format
 * arguments (a plurals resource takes the quantity as first argument), or a plain text.
 */
class StringResource private constructor(
    private val args: List<Any?>,
    private val resId: Int?,
    private val text: CharSequence?,
    private val zeroResId: Int?,
) {
    val bufferType: TextView.BufferType = TextView.BufferType.NORMAL

    constructor(@StringRes resId: Int, vararg args: Any?) : this(args.toList(), resId, null, null)

    constructor(text: CharSequence) : this(emptyList(), null, text, null)

    fun getString(context: Context): CharSequence {
        text?.let { return it }
        val id = resId!!
        val resources = context.resources
        return if (resources.getResourceTypeName(id) == "plurals") {
            val quantity = args.firstOrNull() as? Int ?: 0
            if (quantity == 0 && zeroResId != null) {
                resources.getString(zeroResId)
            } else {
                resources.getQuantityString(id, quantity, *args.toTypedArray())
            }
        } else if (args.isEmpty()) {
            resources.getText(id)
        } else {
            resources.getString(id, *args.toTypedArray())
        }
    }

    override fun equals(other: Any?): Boolean =
        other is StringResource && other.resId == resId && other.text?.toString() == text?.toString() &&
            other.args == args && other.zeroResId == zeroResId

    override fun hashCode(): Int = listOf(resId, text?.toString(), args, zeroResId).hashCode()

    override fun toString(): String = text?.toString() ?: "StringResource($resId, $args)"

    companion object {
        /** A quantity: [pluralsRes] with [quantity], or [zeroRes] when the quantity is 0. */
        fun quantity(pluralsRes: Int, zeroRes: Int, quantity: Int): StringResource =
            StringResource(listOf(quantity), pluralsRes, null, zeroRes)
    }
}
