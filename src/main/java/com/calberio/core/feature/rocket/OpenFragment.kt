/*
 * Hub action naming a Fragment class and its argument Bundle. toRegularAction returns null for it.
 */
package com.calberio.core.feature.rocket

import android.os.Bundle

import androidx.fragment.app.Fragment

class OpenFragment(
    val fragment: Class<out Fragment>,
    val bundle: Bundle,
    override val actionResName: Int,
    override val tag: String?,
    override val enabled: Boolean
) : RocketHubItem.Action()
