/*
 * Holds the data of one menu row, all of which BottomSheetMenu reads; it calls action after
 * closing the menu. The secondary constructor builds a row from a text title and a tap action
 * alone, with no icon, colour or subtitle.
 */
package com.calberio.core.ui.bottomsheetmenu

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calberio.model.core.data.type.StringResource

/**
 * One entry of a [BottomSheetMenu]: an optional icon tinted with [color], a title given as a
 * resource ([titleRes]) or as text ([title]), an optional [subtitle], and what a tap does.
 */
data class BottomSheetMenuItem(
    @DrawableRes val icon: Int? = null,
    @StringRes val titleRes: Int? = null,
    @ColorRes val color: Int? = null,
    val title: StringResource? = null,
    val subtitle: StringResource? = null,
    val action: () -> Unit,
) {
    constructor(title: StringResource, onClick: () -> Unit) : this(title = title, subtitle = null, action = onClick)
}
