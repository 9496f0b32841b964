/*
 * Maps an engine type to its display resources: each subclass carries a name string, and the
 * getters choose icon and colour by subclass.
 */
package com.calberio.maas.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calberio.maas.R

sealed class EngineTypeInfo(
    @StringRes val nameRes: Int
) {

    /**
     * Other has no icon, so callers must handle null.
     */
    @DrawableRes
    fun getIconRes(): Int? = when (this) {
        is Green -> R.drawable.ic_greenhouse_gases_24dp_padded
        is Other -> null
    }

    @ColorRes
    fun getColorRes(): Int = when (this) {
        is Green -> com.calberio.design.R.color.real_time_green
        is Other -> com.calberio.design.R.color.black
    }

    class Green(nameRes: Int) : EngineTypeInfo(nameRes)

    class Other(nameRes: Int) : EngineTypeInfo(nameRes)
}
