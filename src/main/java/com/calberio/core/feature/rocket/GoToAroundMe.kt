/*
 * Hub action carrying a ProximityFilters.Category selection. toRegularAction returns null for it,
 * and it compares by reference.
 */
package com.calberio.core.feature.rocket

import com.calberio.model.core.data.layouts.ProximityFilters

class GoToAroundMe(
    val selectionType: ProximityFilters.Category,
    override val actionResName: Int,
    override val tag: String?,
    override val enabled: Boolean
) : RocketHubItem.Action()
