package com.calberio.navigation.bottomsheet

import androidx.annotation.StringRes

/**
 * A fragment shown in the bottom sheet of a [BottomSheetFlowListener].
 */
interface BottomSheetFragment {
    /** Title shown above the content, when not null. */
    @get:StringRes
    var bottomSheetTitle: Int?

    /** Whether the user can drag the sheet. */
    fun isBottomSheetDraggable(): Boolean = true
}
