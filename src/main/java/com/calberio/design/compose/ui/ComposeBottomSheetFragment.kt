/*
 * Bottom-sheet variant of ComposeFragment that overrides the background surface so Compose content
 * cooperates with the sheet. When the sheet is draggable, scrolling is linked to the hosting View
 * through a nested scroll connection. The surface also adds its own vertical scroll unless
 * isChildScrollable is set.
 */
package com.calberio.design.compose.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

import com.calberio.navigation.bottomsheet.BottomSheetFragment

/**
 * Equivalent a [ComposeFragment] mais gerant le comportement bottomSheet
 */
abstract class ComposeBottomSheetFragment : ComposeFragment(true), BottomSheetFragment {

    /**
     * Si vrai, le contenu enfant gère lui-même son défilement : la surface n'ajoute pas de verticalScroll
     */
    var isChildScrollable: Boolean = false

    @Composable
    override fun BaseBackgroundSurface(
        content: @Composable () -> Unit
    ) {
        Surface(
            modifier = Modifier
                .run {
                    // isBottomSheetDraggable is read on each composition; when it is false the
                    // chain stays bare, so only animateContentSize applies and nothing scrolls.
                    if (isBottomSheetDraggable()) {
                        if (!isChildScrollable) {
                            // nestedScroll sits ahead of verticalScroll, so scroll deltas from
                            // this surface are dispatched through the connection to the parent.
                            nestedScroll(rememberViewInteropNestedScrollConnection())
                                .verticalScroll(rememberScrollState())
                        } else {
                            // The child scrolls itself, so only the connection is added; a
                            // verticalScroll here would stack two scroll containers on one axis.
                            nestedScroll(rememberViewInteropNestedScrollConnection())
                        }
                    } else {
                        this
                    }
                }.animateContentSize()
        ) {
            content.invoke()
        }
    }

    /**
     * Null unless a subclass assigns it.
     */
    override var bottomSheetTitle: Int? = null

}
