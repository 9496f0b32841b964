/*
 * Turns a confirm callback into a function object that runs it when invoked.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

internal class ConfirmClickHandler(private val onConfirm: () -> Unit) : () -> Unit {
    override fun invoke() {
        onConfirm()
    }
}
