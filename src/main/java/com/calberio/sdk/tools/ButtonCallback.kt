/*
 * A fun interface, so a Kotlin lambda can stand for the handler.
 */
package com.calberio.sdk.tools

import android.view.View

/** Click handler that layouts bind to a button. */
fun interface ButtonCallback {
    fun onClick(view: View)
}
