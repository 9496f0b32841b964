/*
 * Renders a centered, vertically padded block with a bold title above a quantity stepper for a
 * contract. The caller owns the count: quantity comes in as a parameter and the more and less
 * lambdas are forwarded untouched, so the shown value changes only when the caller recomposes with
 * a new quantity. QuantitySelectorItem receives a fixed floor of 1 and the optional maxQuantity as
 * its bounds.
 */
package com.calberio.android.eticketing.ui.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calberio.android.eticketing.R
import com.calberio.design.compose.common.QuantitySelectorItem

@Composable
fun ContractDetailsQuantitySelector(
    quantity: Int,
    onQuantityMore: () -> Unit,
    onQuantityLess: () -> Unit,
    modifier: Modifier = Modifier,
    maxQuantity: Int? = null
) {
    // The caller's modifier is extended here, so the 16dp top and bottom padding stacks on
    // whatever the caller passed, and the 8dp spacing separates the title from the stepper row.
    Column(
        modifier = modifier.padding(top = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.mticket_contract_description_selector_count_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            style = MaterialTheme.typography.subtitle2.copy(
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            QuantitySelectorItem(
                quantity = quantity,
                max = maxQuantity,
                min = 1,
                quantityContentDescription = stringResource(id = R.string.mticket_accessibility_selected_quantity) + quantity,
                moreContentDescription = stringResource(id = R.string.mticket_accessibility_add_item),
                lessContentDescription = stringResource(id = R.string.mticket_accessibility_remove_item),
                onQuantityMore = onQuantityMore,
                onQuantityLess = onQuantityLess,
            )
        }
    }
}
