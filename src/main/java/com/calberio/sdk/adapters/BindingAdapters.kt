/*
 * Lets layouts bind a boolean to a view's presence through the showHide attribute.
 */
package com.calberio.sdk.adapters

import android.view.View
import androidx.databinding.BindingAdapter

/** Binding adapters shared by the layouts. */
object BindingAdapters {

    /** Shows the view when [show] is true, else removes it from the layout. */
    @JvmStatic
    @BindingAdapter("showHide")
    fun showHide(view: View, show: Boolean) {
        // GONE frees the view's space, where INVISIBLE would keep it.
        view.visibility = if (show) View.VISIBLE else View.GONE
    }
}
