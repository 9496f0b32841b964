/*
 * A no-argument callback that pops the navigation stack back to its root fragment.
 */
package com.calberio.tod.domain.searchdelegate

import com.ncapdevi.fragnav.NavController

internal class BookPopBackToRoot(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackToRootFragment()
    }
}
