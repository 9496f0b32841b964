/*
 * Shows the success message after a favorite place is added. An animation view gets a title and
 * subtitle from string resources and trailing content: a full-width row that pushes a single text
 * button to the end. The button's click is handled by a CloseFavoritesAddedAction built with the
 * fragment, and its label comes from ButtonLabel.
 */
package com.calberio.homearoundme.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.calberio.design.compose.common.AnimationMessageView

internal class SuccessMessageContent(
    private val fragment: HomeWidgetsFragment
) {
    @Composable
    operator fun invoke() {
        AnimationMessageView(
            compositionRes = com.calberio.design.R.raw.anim_success,
            title = stringResource(id = com.calberio.core.R.string.dialog_favorite_place_success_title),
            subtitle = stringResource(id = com.calberio.core.R.string.dialog_favorite_place_success_message)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The action object is passed directly as onClick, so it must be callable as a
                // no-argument function. A new instance holding the same fragment is created on
                // each recomposition.
                TextButton(onClick = CloseFavoritesAddedAction(fragment)) {
                    ButtonLabel()
                }
            }
        }
    }
}
