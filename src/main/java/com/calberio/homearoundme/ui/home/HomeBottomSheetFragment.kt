/*
 * Hosts the home widgets fragment, loaded by class name, inside the home bottom sheet, and answers
 * the sheet behaviour's scroll question for it.
 */
package com.calberio.homearoundme.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calberio.homearoundme.R
import com.calberio.features.getRawFragmentWithName
import com.calberio.homearoundme.util.behaviors.ComposeAwareAnchorBottomSheetBehaviour
import com.calberio.log.Timber
import com.ncapdevi.fragnav.NavigationFragment

/**
 * The content of the home bottom sheet: the home widgets (favourites, schedules, trips...). With
 * HomeWidgetsFragment.INTENT_REQUIRED_WIDGETS_ONLY in its arguments only the required widgets
 * are loaded.
 */
class HomeBottomSheetFragment : NavigationFragment(), ComposeAwareAnchorBottomSheetBehaviour.ComposeScrollable {

    /**
     * The layout must hold bottom_sheet_container, which the widgets fragment replaces and which
     * canScroll looks up.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.home_bottom_sheet_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only on first creation, because after a restore the child fragment manager brings
        // the widgets back by itself. A missing class, or a no-argument constructor that fails, is
        // logged as a warning and then skipped.
        if (savedInstanceState == null) {
            // Opened by name like the app's other feature screens: when the widgets are not in
            // this build, the sheet stays empty.
            runCatching { getRawFragmentWithName(HOME_WIDGETS_FRAGMENT).getDeclaredConstructor().newInstance() }
                .onFailure { Timber.w(it) }
                .getOrNull()
                ?.let { widgets ->
                    childFragmentManager.beginTransaction()
                        .replace(R.id.bottom_sheet_container, widgets.apply { arguments = this@HomeBottomSheetFragment.arguments })
                        .commit()
                }
        }
    }

    /**
     * Whether the widget list inside can still scroll up; false before it is shown.
     */
    override fun canScroll(): Boolean =
        (childFragmentManager.findFragmentById(R.id.bottom_sheet_container) as? ComposeAwareAnchorBottomSheetBehaviour.ComposeScrollable)
            ?.canScroll() ?: false

    companion object {
        /**
         * Looked up by name at runtime; if no class has this fully qualified name, the sheet stays
         * empty.
         */
        const val HOME_WIDGETS_FRAGMENT = "com.calberio.homearoundme.ui.widgets.HomeWidgetsFragment"
    }
}
