/*
 * Shows the operator of a quote as a row with a circular logo followed by its bold name. The
 * display data comes from the brands map, looked up by the element's operatorId. The preview wraps
 * its content in a test image loader supplied through LocalImageLoader.
 */
package com.calberio.maas.quote.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.compose.LocalImageLoader
import com.calberio.maas.quote.ui.QuoteElement
import com.calberio.model.core.data.network.AppNetwork
import com.`is`.android.sharedextensions.buildImageRequest
import kotlinx.collections.immutable.ImmutableMap

@Composable
fun Operator(
    operator: QuoteElement.Operator,
    brands: ImmutableMap<String, AppNetwork.Operator>,
    modifier: Modifier = Modifier
) {
    // An unknown operatorId returns before any layout is emitted, so the caller gets nothing in
    // its place rather than an empty row.
    val operatorInfo = brands[operator.operatorId] ?: return
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = LocalContext.current.buildImageRequest {
                // The url is set only when logoUrl is non-null; otherwise the request is built
                // without one.
                operatorInfo.logoUrl?.let { url(it) }
            },
            contentDescription = null,
            modifier = Modifier
                .padding(end = 16.dp)
                .size(32.dp)
                .shadow(2.dp, CircleShape)
                .background(MaterialTheme.colors.surface, CircleShape)
                .padding(2.dp)
        )

        Text(
            text = operatorInfo.name.orEmpty(),
            modifier = Modifier.weight(1f),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

@Preview
@Composable
fun OperatorPreview() {
    CompositionLocalProvider(LocalImageLoader provides TestImageLoader()) {

    }
}
