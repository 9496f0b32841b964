/*
 * Draws a search bar: a bordered card whose text field keeps the query in its own state and passes
 * every change, including clearing, to the caller. A clickable back arrow sits at the start of the
 * field. A clear icon appears only while there is text. The keyboard's Done action hides the
 * keyboard. A preview shows the bar with no-op callbacks.
 */
package com.calberio.tod.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.calberio.design.compose.ui.PreviewInstantTheme

/**
 * The caller receives each new query but cannot set the text, so the field always starts empty.
 * The opt-in covers the software keyboard controller API used below.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchToolBar(
    onClickBack: () -> Unit,
    onSearchValueChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The query lives in remember, so it survives recomposition but not recreation of the
    // activity. After recreation the field is empty again while the caller may still hold the last
    // value it received.
    var currentSearch by remember { mutableStateOf("") }

    // The card's 1dp grey border outlines the primary-coloured field inside it.
    Card(
        modifier = modifier,
        border = BorderStroke(1.dp, colorResource(com.calberio.design.R.color.grey_light))
    ) {

        // The field takes weight 1f, so it fills the row's width.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This is read during composition because the Done lambda runs outside composition,
            // where a composition local can't be read. It may be null, hence the safe call on
            // hide().
            val keyboardController = LocalSoftwareKeyboardController.current

            // onValueChange stores the text locally before notifying the caller. Without the local
            // write the field would never show typed characters. Text, placeholder, icons and
            // cursor use the surface colour on the primary background. All indicator colours are
            // transparent, so no underline is drawn.
            TextField(
                value = currentSearch,
                modifier = Modifier.weight(1f),
                onValueChange = {
                    currentSearch = it
                    onSearchValueChange(it)
                },
                placeholder = {
                    // In the surface colour, readable on the toolbar's primary background.
                    Text(text = stringResource(id = com.calberio.sdk.R.string.search), color = MaterialTheme.colors.surface)
                },
                leadingIcon = {
                    Icon(
                        modifier = Modifier
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(bounded = false),
                                onClick = onClickBack
                            )
                            .padding(10.dp),
                        painter = painterResource(id = com.calberio.core.R.drawable.ic_arrow_back_black_24dp),
                        tint = MaterialTheme.colors.surface,
                        contentDescription = stringResource(id = com.calberio.sdk.R.string.back)
                    )
                },
                trailingIcon = {
                    if (currentSearch.isNotEmpty()) {
                        // Clearing resets the local text and sends "" to the caller, so the caller
                        // sees the same empty query as after deleting by hand. Once the text is
                        // empty the icon disappears. With a null content description,
                        // accessibility services announce no label.
                        Icon(
                            modifier = Modifier
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = ripple(bounded = false),
                                    onClick = {
                                        currentSearch = ""
                                        onSearchValueChange("")
                                    }
                                )
                                .padding(10.dp),
                            painter = painterResource(id = com.calberio.core.R.drawable.ic_clear_black_24dp),
                            tint = MaterialTheme.colors.onSurface,
                            contentDescription = null
                        )
                    }
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                colors = TextFieldDefaults.textFieldColors(
                    textColor = MaterialTheme.colors.surface,
                    disabledTextColor = Color.Transparent,
                    backgroundColor = MaterialTheme.colors.primary,
                    cursorColor = MaterialTheme.colors.surface,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )
        }
    }
}

/**
 * Preview only; the callbacks do nothing, so typing shows local state alone.
 */
@Preview
@Composable
private fun SearchToolBarPreview() {
    PreviewInstantTheme {
        // The padding leaves room around the card so its border is visible in the preview.
        SearchToolBar(onClickBack = {}, onSearchValueChange = {}, modifier = Modifier.padding(10.dp))
    }
}
