/*
 * Reruns the view model's validation once the fragment is resumed, passing the navigation and
 * fragment objects it needs.
 */
package com.calberio.tod.ui.search

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import com.ncapdevi.fragnav.NavController

internal class ValidateRerunCallback(
    private val fragmentManager: FragmentManager,
    private val fragmentLifecycleScope: LifecycleCoroutineScope,
    private val model: TodSearchViewModel,
    private val context: Context,
    private val navController: NavController
) {
    operator fun invoke() {
        // Flushes pending fragment transactions first, so validation sees the current fragment
        // state.
        fragmentManager.executePendingTransactions()

        // The block waits until the lifecycle is at least RESUMED and is paused whenever it drops
        // below that state.
        fragmentLifecycleScope.launchWhenResumed {
            model.validate(
                context = context,
                navController = navController,
                fragmentManager = fragmentManager,
                fragmentLifecycleScope = fragmentLifecycleScope
            )
        }
    }
}
