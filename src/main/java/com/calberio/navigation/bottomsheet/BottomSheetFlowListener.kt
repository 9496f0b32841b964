package com.calberio.navigation.bottomsheet

import androidx.fragment.app.Fragment

/**
 * The host of a bottom sheet that shows fragments over the current screen.
 */
interface BottomSheetFlowListener {
    /** Shows the fragments one after the other in the sheet, the first one now. */
    fun startFlow(fragments: List<Fragment>)

    /** Shows [fragment] in the sheet, on top of what it shows. */
    fun displayInBottomSheet(fragment: Fragment)

    /** Closes the sheet. */
    fun closeBottomSheet()
}
