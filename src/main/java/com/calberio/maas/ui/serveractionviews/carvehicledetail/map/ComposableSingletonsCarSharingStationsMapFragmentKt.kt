/*
 * Holds three composable button-label lambdas as single shared instances, so each use refers to
 * the same object.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.calberio.core.R

internal object ComposableSingletonsCarSharingStationsMapFragmentKt {

    /**
     * Each lambda takes its text from a string resource when it is composed.
     */
    val lambda_1: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.close))
    }

    val lambda_2: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.validate))
    }

    /**
     * Unlike the other two, this one reads its string from the sdk resources and draws it bold.
     */
    val lambda_3: @Composable RowScope.() -> Unit = {
        Text(stringResource(com.calberio.sdk.R.string.back), fontWeight = FontWeight.Bold)
    }
}
