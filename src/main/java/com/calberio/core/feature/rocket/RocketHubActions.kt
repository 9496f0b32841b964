package com.calberio.core.feature.rocket

import com.calberio.model.core.data.action.Action

// Maps a hub action to its model action; null when there is no equivalent.
@Suppress("ComplexMethod")
fun RocketHubItem.Action.toRegularAction(): Action? = when (this) {
    is AddExpense -> Action.MaasPro.AddExpense(
        type = Action.Type.PRIMARY,
        enabled = enabled,
        label = Action.Label(null, actionResName),
        possiblePartners = possibleServices
    )
    is EnterBikeAllowance -> Action.MaasPro.ModifyBikeAllowance(
        type = Action.Type.PRIMARY,
        enabled = enabled,
        label = Action.Label(null, actionResName)
    )
    is ShowBikeAllowanceHistory -> Action.MaasPro.ShowBikeAllowanceHistory(
        type = Action.Type.PRIMARY,
        enabled = enabled,
        label = Action.Label(null, actionResName)
    )
    else -> null
}
