/*
 * Preview samples: a fixed provider details card with no actions, and the same card on the
 * standard background surface. Both are composable lambdas, invoked like functions.
 */
package com.calberio.maas.ui.serveractionviews.mspdetails

import androidx.compose.runtime.Composable
import com.calberio.design.compose.ui.BackgroundSurface
import com.calberio.instantbase.actions.R
import com.calberio.maas.ui.serveractionviews.mspdetails.components.MspDetailsCard
import kotlinx.collections.immutable.persistentListOf

/**
 * Fixed sample card: empty action list and two null trailing arguments, with a hard-coded header
 * image.
 */
val unlinkedMspDetailsCard = @Composable {
        // Positional arguments: brand name, description string resource, an empty immutable action
        // list, and the header image address.
        MspDetailsCard(
            "CarSharingBrand",
            R.string.communauto_description_unlinked,
            persistentListOf(),
            "https://cdn.example/MaaS/providers/carsharing/carsharing-header.svg"
        )
    }
/**
 * Wraps the sample card in the shared background surface so it renders with screen styling.
 */
val mspDetailsBackground = @Composable {
    BackgroundSurface { unlinkedMspDetailsCard() }
}
