/*
 * Hub action that toRegularAction converts into Action.MaasPro.ModifyBikeAllowance, copying the
 * label and enabled flag.
 */
package com.calberio.core.feature.rocket

data class EnterBikeAllowance(
    override val actionResName: Int,
    override val enabled: Boolean,
    override val tag: String?
) : RocketHubItem.Action()
