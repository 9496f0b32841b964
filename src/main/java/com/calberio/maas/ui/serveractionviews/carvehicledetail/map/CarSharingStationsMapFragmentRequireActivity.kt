/*
 * Wraps requireActivity in a function so the host activity is looked up only when invoked. It
 * throws IllegalStateException if the fragment is not attached at that moment.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class CarSharingStationsMapFragmentRequireActivity(private val fragment: Fragment) :
    () -> FragmentActivity {
    override fun invoke() = fragment.requireActivity()
}
