/*
 * Fills the bottom sheet with the fragment's SheetContent inside a full-size box, passing it the
 * current state, form and event callback. Validation goes through the fragment's view model, and
 * ride details open in the bottom-sheet flow controller. The measured content height is written
 * back into the shared height holder for other code to read.
 */
package com.calberio.tod.ui.search

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.lifecycle.lifecycleScope
import com.calberio.model.maas.data.tod.TodForm
import com.calberio.tod.data.TodState
import com.calberio.tod.ui.todalternatives.TodAlternativesFragment

internal class SheetContentSlot(
    private val sheetContentHeight: MutableState<Int>,
    private val fragment: TodSearchFragment,
    private val onEvent: (TodSearchUiEvent) -> Unit,
    private val state: State<TodState>,
    private val todForm: State<TodForm>,
    private val context: Context
) {

    /**
     * Reading state.value and todForm.value here makes this content recompose whenever either one
     * changes.
     */
    @Composable
    fun ColumnScope.Content() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // onValidate looks up the navigation controller only when it runs. onShowRide opens
            // the alternatives screen for the ride's requested time and does nothing while the
            // view model has no todType.
            fragment.SheetContent(
                state = state.value,
                todForm = todForm.value,
                fm = fragment.requireActivity().supportFragmentManager,
                onEvent = onEvent,
                onValidate = {
                    val controller = fragment.findNavController()
                    fragment.viewModel.validate(context, controller, fragment.requireActivity().supportFragmentManager, fragment.lifecycleScope)
                },
                modifier = remember(sheetContentHeight) {
                    // Remembering the modifier per height holder keeps the same instance across
                    // recompositions, and each new size overwrites the stored height in pixels.
                    Modifier.onSizeChanged {
                        sheetContentHeight.value = it.height
                    }
                },
                onShowRide = { ride ->
                    fragment.viewModel.todType?.let { todType ->
                        fragment.findBottomSheetFlowController().displayInBottomSheet(
                            TodAlternativesFragment.newInstance(
                                ride.requestedTime.time,
                                todType
                            )
                        )
                    }
                }
            )
        }
    }
}
