/*
 * Turns a dismiss callback into a function object that runs it when invoked.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

internal class DismissClickHandler(private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
