/*
 * Defines the bottom bar's slot types as a sealed hierarchy, so exhaustive when expressions must
 * handle both tabs and the rocket spacer.
 */
package com.calberio.menu.bottommenu.data.model

import com.calberio.model.menu.MenuIdentifier
import com.calberio.model.menu.MenuTarget

/**
 * One slot of the bottom bar: a tab opening [Default.target], or the empty slot left under the
 * central rocket button.
 */
sealed class BottomMenuItem {

    data class Default(
        val menuIdentifier: MenuIdentifier,
        val target: MenuTarget,
    ) : BottomMenuItem()

    object RocketSpacing : BottomMenuItem()
}
