/*
 * Gives Java and Kotlin one static call that closes the soft keyboard, and does nothing when no
 * activity or view is at hand.
 */
package com.calberio.sdk.tools

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard of an activity, from its focused view or its window. */
class KeyboardTools {

    companion object {
        @JvmStatic
        fun hideKeyboard(activity: Activity?) {
            activity ?: return
            // The focused view comes first. When nothing has focus, the decor view shares the same
            // window token.
            val view = activity.currentFocus ?: activity.window?.decorView ?: return
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
