/*
 * Colour and drawable lookups through the AndroidX compat classes, and theme attributes resolved
 * to a colour whether they hold a colour resource or an inline value. JvmName fixes the Java class
 * name to CompatsKt.
 */
@file:JvmName("CompatsKt")

package com.`is`.android.sharedextensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment

@ColorInt
fun Context.getCompatColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

@ColorInt
fun Fragment.getCompatColor(@ColorRes id: Int): Int = requireContext().getCompatColor(id)

fun Context.getCompatColorList(@ColorRes id: Int): ColorStateList? = ContextCompat.getColorStateList(this, id)

fun Context.getCompatDrawable(@DrawableRes id: Int?): Drawable? = id?.let { ContextCompat.getDrawable(this, it) }

/**
 * The colour of a theme attribute, transparent when the theme does not define it.
 */
@ColorInt
fun Context.getThemeColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    if (!theme.resolveAttribute(attr, value, true)) return 0
    // With resolveRefs true, a reference to a colour resource leaves its id in resourceId. An
    // inline colour has resourceId 0 and its ARGB value in data.
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

fun Context.getThemeColorStateList(@AttrRes attr: Int): ColorStateList {
    val value = TypedValue()
    // Only a resource can be a state list. When the attribute is missing, inline, or its list is
    // null, the single colour from getThemeColor is wrapped instead, which is transparent for an
    // undefined attribute.
    if (theme.resolveAttribute(attr, value, true) && value.resourceId != 0) {
        ContextCompat.getColorStateList(this, value.resourceId)?.let { return it }
    }
    return ColorStateList.valueOf(getThemeColor(attr))
}

fun Drawable.setTint(colors: ColorStateList?) {
    // mutate gives this drawable its own state, so the tint does not spread to other drawables
    // loaded from the same resource.
    DrawableCompat.setTintList(DrawableCompat.wrap(mutate()), colors)
}
