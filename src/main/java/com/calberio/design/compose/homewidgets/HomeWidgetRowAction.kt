package com.calberio.design.compose.homewidgets

import androidx.annotation.DrawableRes
import com.calberio.core.R
import com.calberio.model.core.data.type.StringResource

/**
 * Right side action of a home widget row.
 */
sealed interface HomeWidgetRowAction {

    /**
     * Display an arrow of navigation to next screen.
     *
     * @property rightIconRes Right icon resource id, null by default.
     */
    data class Navigation(
        @DrawableRes val rightIconRes: Int? = null
    ) : HomeWidgetRowAction

    /**
     * Display a menu button.
     *
     * @property moreIconRes More icon resource id, a 3 dots vertical icon by default.
     */
    data class MoreOptions(
        @DrawableRes val moreIconRes: Int = R.drawable.ic_more_vert_black_24dp
    ) : HomeWidgetRowAction

    /**
     * Custom action identified by its name.
     *
     * @property customActionName Name of the custom action.
     */
    data class CustomAction(val customActionName: StringResource) : HomeWidgetRowAction
}
