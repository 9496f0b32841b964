package com.calberio.homearoundme.data.model.aroundme

import com.calberio.feature.interop.homearoundme.model.AroundMeItem
import com.calberio.model.core.data.action.Action

/**
 * The primary action of the item shown in the detail sheet, for the home's floating primary
 * button.
 */
data class PrimaryActionInfo(
    val item: AroundMeItem,
    val action: Action,
)
