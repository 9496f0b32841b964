/*
 * Hub action with an optional TransportMode. toRegularAction returns null for it.
 */
package com.calberio.core.feature.rocket

class ScanQrCode(
    val transportMode: TransportMode?,
    override val actionResName: Int,
    override val tag: String?,
    override val enabled: Boolean
) : RocketHubItem.Action()
