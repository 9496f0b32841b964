/*
 * Declares Compose previews that the IDE preview pane renders, each wrapped in
 * PreviewInstantTheme. Most share one preview group and a 600 dp width, and the rest vary locale,
 * width or background.
 */
package com.calberio.design.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.calberio.design.compose.ui.PreviewInstantTheme

/**
 * Previews that pass this constant are listed together, so changing it regroups each of them at
 * once.
 */
internal const val PAUL_GROUP = "Paul"

@Preview(group = PAUL_GROUP, widthDp = 600)
@Composable
internal fun PaulAddPhone() = PreviewInstantTheme {
}

@Preview(group = PAUL_GROUP, widthDp = 600)
@Composable
internal fun PaulLinkAccount() {
    PreviewInstantTheme {
    }
}

@Preview(group = PAUL_GROUP, widthDp = 600)
@Composable
internal fun PaulSuccess() {
    PreviewInstantTheme {
    }
}

/**
 * Renders with the French locale, so string resources resolve to French variants where they exist.
 */
@Preview(group = PAUL_GROUP, widthDp = 600, locale = "fr")
@Composable
internal fun PaulFailure() {
    PreviewInstantTheme {
    }
}

/**
 * Uses a narrower 200 dp canvas than the others.
 */
@Preview(group = PAUL_GROUP, widthDp = 200)
@Composable
internal fun PaulAlert() {
    PreviewInstantTheme {
    }
}

@Preview(group = PAUL_GROUP, widthDp = 600)
@Composable
internal fun PaulLoadingLocation() {
    PreviewInstantTheme {
    }
}

@Preview(group = PAUL_GROUP, widthDp = 600)
@Composable
internal fun PaulAccountCreation() {
    PreviewInstantTheme {
    }
}

/**
 * Has no group or width, so it falls outside PAUL_GROUP and uses the tooling's default size.
 */
@Preview
@Composable
internal fun PaulWaiting() {
    PreviewInstantTheme {
    }
}

/**
 * The opaque white color is only drawn because showBackground is true.
 */
@Preview(backgroundColor = 0xFFFFFFFF, showBackground = true)
@Composable
internal fun PaulFeatures() {
    PreviewInstantTheme {
    }
}
