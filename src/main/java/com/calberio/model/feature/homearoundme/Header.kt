/*
 * Describes a home panel's title row; a button's click runs a stored lambda against the fragment
 * passed to onClick.
 */
package com.calberio.model.feature.homearoundme

import androidx.annotation.DrawableRes
import com.calberio.model.core.data.type.StringResource
import com.ncapdevi.fragnav.NavigationFragment

/**
 * Title of a home panel, with an optional icon and an optional button.
 */
data class Header(
    @DrawableRes val iconRes: Int?,
    val title: StringResource,
    val action: Action?
) {
    /**
     * A header button: its label and what a click does from the hosting fragment.
     */
    data class Action(
        val name: StringResource,
        private val onClickAction: (NavigationFragment) -> Unit
    ) {
        /**
         * Because the lambda is a field, Action equality compares it by reference, so headers
         * built with separate lambdas are not equal.
         */
        fun onClick(fragment: NavigationFragment) = onClickAction(fragment)
    }
}
