/*
 * Renders a provider's detail page: a tinted full-screen Box holding a fixed-height header strip
 * and a column with a details card, followed by the provider's actions grouped by type. The
 * actions list is read once and filtered by type, so an action can appear in the primary list or
 * the tertiary list but not both, while the card receives all of them. Every click, from the card,
 * a primary service card or a tertiary button, goes to the caller's onActionClick with the tapped
 * action, so the screen keeps no state of its own.
 */
package com.calberio.maas.ui.serveractionviews.mspdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.calberio.design.compose.ui.InstantTheme
import com.calberio.instantbase.actions.getLabelRes
import com.calberio.maas.R
import com.calberio.maas.data.service.model.ProviderItem
import com.calberio.maas.ui.serveractionviews.mspdetails.components.GotToUrlButtons
import com.calberio.maas.ui.serveractionviews.mspdetails.components.MspDetailsCard
import com.calberio.maas.ui.serveractionviews.mspdetails.components.MspServiceCard
import com.calberio.model.core.data.action.Action

@Composable
fun MspDetailsScreen(
    msp: ProviderItem,
    onActionClick: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    // contentAlignment TopStart anchors both children at the top-left corner over the alice blue
    // background.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.is_alice_blue)),
        contentAlignment = Alignment.TopStart
    ) {
        // Box overlays its children rather than stacking them, so the Column below is drawn over
        // this 56dp strip, starting at the same top edge.
        Header()
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val actions = msp.actions
            MspDetailsCard(
                name = msp.name,
                description = msp.description?.res,
                actions = actions,
                headerImage = msp.headerImage,
                onActionClick = { onActionClick(it) }
            )
            // Primary actions are only listed when there is no secondary action
            if (actions.none { it.type == Action.Type.SECONDARY }) {
                // Falls back to an empty string when either the title or its resource is null, so
                // the bold heading keeps its padding even without text.
                Text(
                    text = msp.primaryActionsTitle?.res?.let { stringResource(it) } ?: "",
                    modifier = Modifier.padding(horizontal = 21.dp, vertical = 20.dp),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h6
                )
                LazyColumn {
                    // Only PRIMARY actions are listed here; MspServiceManagement gets the profile
                    // icon and any other action gets none. With actions [PRIMARY, SECONDARY] this
                    // whole section is skipped.
                    items(actions.filter { it.type == Action.Type.PRIMARY }) { action ->
                        MspServiceCard(
                            action = action,
                            iconRes = if (action is Action.Maas.MspServiceManagement) R.drawable.ic_profile else null,
                            modifier = Modifier.padding(vertical = 14.dp),
                            onActionClick = { onActionClick.invoke(action) }
                        )
                    }
                }
            }
            // Tertiary actions are listed whether or not there are secondary ones, each as a link
            // button that passes its own action to onActionClick.
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 15.dp)
            ) {
                items(actions.filter { it.type == Action.Type.TERTIARY }) { action ->
                    GotToUrlButtons(
                        action = action,
                        onActionClick = {
                            onActionClick(action)
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun Header(
    modifier: Modifier = Modifier
) {
    // Draws only a full-width 56dp bar in the header colour; the centring settings have no
    // children to place.
    Column(
        modifier = modifier
            .background(colorResource(R.color.msp_details_header_color))
            .fillMaxWidth()
            .height(56.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
    }
}

@Composable
@Preview(
    showBackground = true,
    showSystemUi = true
)
/**
 * Wraps nothing in the theme, so the preview shows only the background and the system frame.
 */
fun MspDetailsPreview() {
    InstantTheme {
    }
}
