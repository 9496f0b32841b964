package com.calberio.core.feature.rocket

import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * titleId is open so subclasses can redeclare it while passing the same value up.
 */
sealed class RocketBottomSheetMenuItem(open val titleId: Int) {

    /**
     * Open a fragment, with [fragmentClass] class and [Bundle] for arguments;
     */
    data class NavigationFragment(
        override val titleId: Int,
        val fragmentClass: Class<out Fragment>,
        val bundle: Bundle? = null
    ) : RocketBottomSheetMenuItem(titleId)
}
