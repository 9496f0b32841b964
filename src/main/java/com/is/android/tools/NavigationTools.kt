/*
 * A single helper that swaps the activity's content view for a fragment in one transaction.
 */
package com.`is`.android.tools

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Screen changes of the activities that show one fragment at a time.
 */
object NavigationTools {

    /** Shows [fragment] in place of the activity's content, kept in the back stack when asked. */
    @JvmStatic
    fun displayNewView(activity: FragmentActivity, fragment: Fragment, addToBackStack: Boolean) {
        activity.supportFragmentManager.beginTransaction().apply {
            replace(android.R.id.content, fragment)
            // The back-stack entry, named after the fragment class, lets back undo this replace.
            // commit only schedules the transaction and throws if the activity's state is already
            // saved.
            if (addToBackStack) addToBackStack(fragment.javaClass.name)
        }.commit()
    }
}
