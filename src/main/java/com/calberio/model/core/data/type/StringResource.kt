/*
 * Defers text resolution to display time. The constructors and quantity pick one form, and
 * getString resolves it against the context's resources. equals, hashCode and toString work on the
 * form itself, with args compared by their contents.
 */
package com.calberio.model.core.data.type

import android.content.Context
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * A text to show, resolved against a context only when shown: a plain text ([stringStr]), a string
 * resource ([stringRes]) with its format arguments ([args], null when there are none), or a
 * quantity ([value]) of a plurals resource ([pluralsRes]). A plurals resource given as [stringRes]
 * takes the quantity as its first argument.
 */
class StringResource private constructor(
    val stringRes: Int?,
    val args: Array<out Any?>?,
    val stringStr: CharSequence?,
    val pluralsRes: Int?,
    val value: Int?,
    private val zeroResId: Int?,
) {
    val bufferType: TextView.BufferType = TextView.BufferType.NORMAL

    /**
     * No arguments are stored as null rather than as an empty array; orEmpty makes both read alike
     * in getString and equals.
     */
    constructor(@StringRes resId: Int, vararg args: Any?) : this(
        stringRes = resId, args = args.takeIf { it.isNotEmpty() }, stringStr = null, pluralsRes = null, value = null, zeroResId = null
    )

    constructor(text: CharSequence) : this(
        stringRes = null, args = null, stringStr = text, pluralsRes = null, value = null, zeroResId = null
    )

    fun getString(context: Context): CharSequence {
        stringStr?.let { return it }
        val resources = context.resources
        if (pluralsRes != null) {
            val quantity = value ?: 0
            // A null value counts as 0. Quantity 0 with a zero resource shows that resource;
            // otherwise a quantity of 3 picks the plural form for 3 and fills it with 3.
            return if (quantity == 0 && zeroResId != null) resources.getString(zeroResId)
            else resources.getQuantityString(pluralsRes, quantity, quantity)
        }
        val id = stringRes!!
        val arguments = args.orEmpty()
        // A plurals id passed through the vararg constructor is detected by its resource type.
        return if (resources.getResourceTypeName(id) == "plurals") {
            // An Int first argument picks the plural form and all the arguments fill it: (id, 2,
            // "x") gives the form for 2 filled with 2 and "x". With no Int first, the quantity is
            // 0.
            val quantity = arguments.firstOrNull() as? Int ?: 0
            resources.getQuantityString(id, quantity, *arguments)
        } else if (arguments.isEmpty()) {
            // getText keeps the resource's styled spans, which getString drops.
            resources.getText(id)
        } else {
            resources.getString(id, *arguments)
        }
    }

    private fun Array<out Any?>?.orEmpty(): Array<out Any?> = this ?: emptyArray()

    /**
     * Texts compare by their characters, so a styled text and a plain text with the same
     * characters are equal.
     */
    override fun equals(other: Any?): Boolean =
        other is StringResource && other.stringRes == stringRes && other.stringStr?.toString() == stringStr?.toString() &&
            other.args.orEmpty().contentEquals(args.orEmpty()) && other.pluralsRes == pluralsRes &&
            other.value == value && other.zeroResId == zeroResId

    override fun hashCode(): Int =
        listOf(stringRes, stringStr?.toString(), args.orEmpty().toList(), pluralsRes, value, zeroResId).hashCode()

    override fun toString(): String = stringStr?.toString() ?: "StringResource(${stringRes ?: pluralsRes}, ${args.orEmpty().toList()}, $value)"

    companion object {
        /** A quantity: [pluralsRes] with [quantity], or [zeroRes] when the quantity is 0. */
        fun quantity(pluralsRes: Int, zeroRes: Int, quantity: Int): StringResource =
            StringResource(
                stringRes = null, args = null, stringStr = null, pluralsRes = pluralsRes, value = quantity, zeroResId = zeroRes
            )
    }
}
