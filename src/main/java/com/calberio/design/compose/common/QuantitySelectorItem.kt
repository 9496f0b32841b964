/*
 * Renders a horizontal quantity stepper: a round outlined minus button, the current quantity as
 * text, and a round filled plus button. The caller owns the quantity. The component only works out
 * whether each button is enabled, from quantity, min, max and enableButtons, and forwards clicks
 * to onQuantityLess or onQuantityMore, so the caller must pass a new quantity for the number to
 * change. The enabled state also picks each button's color: primary when enabled, a faded
 * onSurface when disabled.
 */
package com.calberio.design.compose.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.calberio.design.compose.ui.InstantTheme

@Composable
fun QuantitySelectorItem(
    quantity: Int,
    onQuantityMore: () -> Unit,
    modifier: Modifier = Modifier,
    max: Int? = null,
    min: Int = 0,
    buttonSize: Dp = 30.dp,
    enableButtons: Boolean = true,
    quantityContentDescription: String? = null,
    moreContentDescription: String? = null,
    lessContentDescription: String? = null,
    onQuantityLess: () -> Unit
) {
    // Minus is enabled only while quantity is above min, so quantity 0 with the default min 0
    // disables it. Setting enableButtons to false disables both buttons whatever the bounds.
    val isLessEnabled = quantity > min && enableButtons
    // A null max means there is no upper bound. With max 5, quantity 4 enables plus and quantity 5
    // disables it.
    val isMoreEnabled = (max == null || quantity < max) &&  enableButtons
    val primaryColor = MaterialTheme.colors.primary
    val disabledBorderColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
    // The tint is recomputed only when the enabled flag flips.
    val lessIconTint = remember(isLessEnabled) { if (isLessEnabled) primaryColor else disabledBorderColor }
    val moreIconTint = remember(isMoreEnabled) { if (isMoreEnabled) primaryColor else disabledBorderColor }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        OutlinedButton(
            modifier = Modifier.size(buttonSize),
            onClick = onQuantityLess,
            shape = CircleShape,
            contentPadding = PaddingValues(0.dp),
            enabled = isLessEnabled,
            border = BorderStroke(1.dp, lessIconTint),
            colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent),
        ) {
            Icon(
                imageVector = Icons.Default.Remove,
                contentDescription = lessContentDescription
            )
        }
        Text(
            text = quantity.toString(),
            style = MaterialTheme.typography.h6,
            modifier = Modifier
                .focusable(enabled = true)
                .semantics {
                    // Without a description, no contentDescription is set and only the text itself
                    // is exposed.
                    quantityContentDescription?.let {
                        this.contentDescription = it
                    }
                }
        )
        Button(
            modifier = Modifier.size(buttonSize),
            onClick = onQuantityMore,
            shape = CircleShape,
            contentPadding = PaddingValues(0.dp),
            enabled = isMoreEnabled,
            colors = ButtonDefaults.buttonColors(backgroundColor = moreIconTint),
        ) {
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = moreContentDescription
            )
        }
    }
}

@Composable
@Preview
fun QuantitySelectorItemPreview() {
    InstantTheme {
        // Quantity 2 is above min 0 and there is no max, so both buttons render enabled.
        QuantitySelectorItem(
            quantity = 2,
            min = 0,
            onQuantityMore = {},
            onQuantityLess = {},
            quantityContentDescription = "2\u00A0quantity"
        )
    }
}
