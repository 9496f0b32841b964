/*
 * Renders a headed list of contract validation options as full-width cards, each ending in a round
 * radio-style marker. The caller owns the selection: this code only compares each option with
 * `selected` and reports taps through `setSelected`. The marker therefore changes only after the
 * caller passes a new `selected` back on recomposition.
 */
package com.calberio.android.eticketing.ui.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.BorderStroke

import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.ContractValidationOption
import com.calberio.design.compose.util.instantColors

import kotlinx.collections.immutable.ImmutableList

@Composable
fun ContractDetailsValidationOptions(
    validationOptions: ImmutableList<ContractValidationOption>,
    selected: ContractValidationOption?,
    modifier: Modifier = Modifier,
    setSelected: (ContractValidationOption) -> Unit
) {
    // The 12dp spacing applies between the heading and the first card as well as between cards.
    Column(
        modifier = modifier.padding(top = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = stringResource(R.string.mticket_validation_options_label),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.subtitle2
        )
        // With an empty list only the heading is shown. Selection uses `==`, so a null `selected`
        // leaves every card unmarked, and two equal options would both show as selected. Keying
        // `remember` on both values recomputes the flag whenever either one changes.
        validationOptions.forEach { option ->
            val isSelected = remember(option, selected) { option == selected }
            // A tap on the already selected card still calls `setSelected`. Nothing here clears
            // the selection.
            Card(
                onClick = { setSelected(option) },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                backgroundColor = MaterialTheme.colors.background,
                elevation = 0.dp
            ) {
                Row(
                    modifier = Modifier.padding(20.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The weight gives the label all width left after the fixed 24dp marker. A
                    // long label takes the squeeze and the marker keeps its size.
                    Text(
                        text = option.label,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.subtitle1
                    )
                    // The Surface is transparent, so the filled look comes only from the circular
                    // background modifier. When selected, border and fill share the primary colour
                    // and read as a solid dot. Otherwise only a grey ring shows.
                    Surface(
                        modifier = Modifier
                            .border(
                                BorderStroke(
                                    1.dp,
                                    if (isSelected) MaterialTheme.colors.primary else MaterialTheme.instantColors.darkGreyText
                                ),
                                CircleShape
                            )
                            .background(
                                color = if (isSelected) MaterialTheme.colors.primary else Color.Transparent,
                                shape = CircleShape
                            )
                            .size(24.dp),
                        color = Color.Transparent
                    ) {
                        // The 2dp padding leaves a 20dp check inside the 24dp circle. With a null
                        // description, screen readers announce no label for the icon.
                        if (isSelected) Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = null,
                            tint = MaterialTheme.colors.onPrimary,
                            modifier = Modifier.padding(2.dp)
                        )
                    }
                }
            }
        }
    }
}
