package com.calberio.core.feature.rocket

import com.calberio.model.core.data.network.AppNetwork

/**
 * Adds an expense to a mobility budget, with one of [possibleServices]; toRegularAction maps it to
 * the MaasPro AddExpense action.
 */
data class AddExpense(
    override val actionResName: Int,
    override val enabled: Boolean,
    override val tag: String?,
    val possibleServices: List<AppNetwork.Partner>,
) : RocketHubItem.Action()
