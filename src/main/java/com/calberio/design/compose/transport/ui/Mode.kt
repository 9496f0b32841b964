/*
 * Composables that draw a transport mode badge. Public overloads take either a schedule-model
 * mode, converted with toLegacy, or a Modes value, optionally with a commercial mode's icon name
 * or an operator brand. All of them end in the private Mode, which loads a remote icon when an
 * icon name or brand is present and otherwise paints the mode's local circle drawable. Height is
 * the mode_height dimension, or 20 dp when small, and width is never below that height.
 */
package com.calberio.design.compose.transport.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.calberio.core.data.transport.getCapitalizedModeName
import com.calberio.core.data.transport.getDrawableCircle
import com.calberio.core.util.BucketHelper
import com.calberio.design.R
import com.calberio.ktulu.schedules.model.CommercialMode as DataCommercialMode
import com.calberio.ktulu.schedules.model.Mode as DataMode
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.transport.toLegacy

@Composable
fun Mode(
    mode: DataMode,
    modifier: Modifier = Modifier,
    small: Boolean = false
) = Mode(mode.toLegacy(), modifier, iconName = null, brand = null, small = small)

/**
 * A null commercialMode passes a null icon name, so the local circle drawable is shown.
 */
@Composable
fun Mode(
    mode: DataMode,
    commercialMode: DataCommercialMode?,
    modifier: Modifier = Modifier,
    small: Boolean = false
) = Mode(mode.toLegacy(), modifier, commercialMode?.iconName(), small = small)

/**
 * Delegates to the Modes-and-brand overload below.
 */
@Composable
fun Mode(
    mode: DataMode,
    brand: AppNetwork.Operator,
    modifier: Modifier = Modifier,
    small: Boolean = false
) = Mode(mode.toLegacy(), brand, modifier, small)

@Composable
fun Mode(
    mode: Modes,
    modifier: Modifier = Modifier,
    small: Boolean = false
) = Mode(mode, modifier, iconName = null, brand = null, small = small)

@Composable
fun Mode(
    mode: Modes,
    iconName: String,
    modifier: Modifier = Modifier,
    small: Boolean = false
) = Mode(mode, modifier, iconName, small = small)

@Composable
fun Mode(
    mode: Modes,
    brand: AppNetwork.Operator,
    modifier: Modifier = Modifier,
    small: Boolean = false
) = Mode(mode, modifier, brand = brand, small = small)

@Composable
private fun Mode(
    modes: Modes,
    modifier: Modifier = Modifier,
    iconName: String? = null,
    brand: AppNetwork.Operator? = null,
    small: Boolean = false,
) {
    val modeSize = dimensionResource(R.dimen.mode_height)
    // Example: small = true gives a 20 dp box whatever the dimension resource says.
    val size = remember(small) {
        if (small) 20.dp else modeSize
    }

    val context = LocalContext.current
    val applyModifier = modifier
        .height(size)
        .defaultMinSize(minWidth = size)


    // Either value triggers a network load; the mode's circle drawable is the error image if that
    // load fails.
    if (iconName != null || brand != null) {
        val error = modes.getDrawableCircle(context)

        // iconName wins over brand, and brand!! holds because the condition ensures brand is set
        // when iconName is null. A null logoUrl skips getModeIconUrl and leaves data null. The
        // request size is the box height in pixels, e.g. 20 dp at density 2 requests 40 px.
        AsyncImage(
            contentDescription = modes.getCapitalizedModeName(context.resources),
            modifier = applyModifier,
            contentScale = ContentScale.FillHeight,
            model = ImageRequest
                .Builder(context)
                .error(error)
                .data((iconName ?: brand!!.logoUrl)
                    ?.let(BucketHelper::getModeIconUrl))
                .size(with(LocalDensity.current) { size.toPx().toInt() })
                .build()
        )
    } else {
        // No remote source, so the drawable is painted directly.
        val imagePainter = rememberDrawablePainter(
            drawable = modes.getDrawableCircle(context)
        )
        Image(
            painter = imagePainter,
            contentDescription = modes.getCapitalizedModeName(context.resources),
            modifier = applyModifier,
            contentScale = ContentScale.FillHeight,
        )
    }
}

/**
 * Renders BUS at the default height.
 */
@Composable
fun ModePreview() {
    Mode(Modes.BUS)
}

/**
 * Renders BUS at the 20 dp small size.
 */
@Composable
fun SmallModePreview() {
    Mode(Modes.BUS, small = true)
}
