/*
 * Wraps one fixed Fragment as a function that returns that same instance.
 */
package com.calberio.homearoundme.ui.widgets

import androidx.fragment.app.Fragment

class FragmentSupplier(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke() = fragment
}
