/*
 * Gives navigation fragments a Compose screen wired to the shared theme. onCreateView builds a
 * ComposeView whose content collects the theme from the activity-scoped view model, wraps it in
 * InstantTheme with the injected delegate, and places the subclass's SetContent on the background
 * surface. A theme set in the view model by one screen therefore recomposes every screen of the
 * activity.
 */
package com.calberio.design.compose.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import com.ncapdevi.fragnav.NavigationFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * A navigation fragment whose screen is written in Compose: [SetContent] is drawn inside
 * [InstantTheme] with the activity's theme (shared through [ComposeViewModel]), on the surface of
 * [BaseBackgroundSurface].
 *
 * @param isBottomSheet the screen is shown in a bottom sheet: its view wraps its content height
 * @param trackNightModeSupportState the screen follows the system's night mode
 * @param modeToolbarTitle title of the screen, announced by accessibility services
 */
abstract class ComposeFragment(
    private val isBottomSheet: Boolean = false,
    private val trackNightModeSupportState: Boolean = false,
    @StringRes val modeToolbarTitle: Int? = null,
) : NavigationFragment() {

    /**
     * Scoped to the activity, so all Compose fragments of one activity share one theme.
     */
    protected val composeViewModel: ComposeViewModel by activityViewModel()

    protected val themeDelegate: ThemeDelegate by inject()

    /**
     * The screen's content; it already runs inside InstantTheme and the background surface.
     */
    @Composable
    abstract fun SetContent()

    /**
     * The surface under the content; a bottom sheet adds its own scrolling.
     */
    @Composable
    open fun BaseBackgroundSurface(content: @Composable () -> Unit) {
        BackgroundSurface(content = content)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            if (isBottomSheet) {
                // Wrap-content height lets a bottom sheet size itself to the content instead of
                // filling its parent.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            modeToolbarTitle?.let { ViewCompat.setAccessibilityPaneTitle(this, getString(it)) }
            // The composition ends when the fragment's view lifecycle is destroyed, so it is
            // rebuilt with the view rather than kept alive with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collected as state, so every setTheme on the view model recomposes the themed
                // content.
                val theme by composeViewModel.themeFlow.collectAsState()
                // Dark colours are used only when the fragment follows night mode and the system
                // is in dark mode; otherwise it always draws light.
                InstantTheme(
                    theme = theme,
                    themeDelegate = themeDelegate,
                    darkTheme = trackNightModeSupportState && isSystemInDarkTheme(),
                ) {
                    BaseBackgroundSurface {
                        SetContent()
                    }
                }
            }
        }
}
