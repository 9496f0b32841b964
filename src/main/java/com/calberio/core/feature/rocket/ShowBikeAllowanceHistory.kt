/*
 * Carries the label resource, enabled flag and tag for one action in the rocket hub.
 */
package com.calberio.core.feature.rocket

data class ShowBikeAllowanceHistory(
    override val actionResName: Int,
    override val enabled: Boolean,
    override val tag: String?
) : RocketHubItem.Action()
