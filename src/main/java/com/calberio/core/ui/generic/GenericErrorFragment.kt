/*
 * A navigation fragment whose whole view is one centred text view showing the generic error
 * string. It holds no state and takes no arguments.
 */
package com.calberio.core.ui.generic

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calberio.core.R
import com.ncapdevi.fragnav.NavigationFragment

/**
 * A screen that only says that something went wrong, for a place that has nothing to show.
 */
class GenericErrorFragment : NavigationFragment() {

    /**
     * A new view is built on every call, so nothing carries over when the fragment's view is
     * recreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            setText(R.string.core_error_generic)
        }
}
