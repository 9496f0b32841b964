/*
 * Turns a positive-click callback into a function object that runs it when invoked.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

internal class PositiveClickHandler(private val onPositiveClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onPositiveClick()
    }
}
