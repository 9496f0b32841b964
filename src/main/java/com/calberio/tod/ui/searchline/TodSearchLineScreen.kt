/*
 * Shows a centered status view for a line search, chosen by the TodSearchLineState it receives.
 * Loading shows an endlessly looping animation above a loading message. Error shows a 96dp
 * no-result icon above a generic error message. The two preview functions render these two states
 * inside the preview theme, passing an empty navigation callback.
 */
package com.calberio.tod.ui.searchline

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.calberio.design.R
import com.calberio.design.compose.common.ISLottieAnimation
import com.calberio.design.compose.ui.PreviewInstantTheme
import com.calberio.design.compose.util.getInstantTypography
import com.calberio.core.R as CoreR
import com.calberio.tod.R as TodR

@Composable
internal fun TodSearchLineScreen(
    state: TodSearchLineState,
    navigateToTodSearch: (String) -> Unit
) {
    // fillMaxSize followed by wrapContentSize lets the column claim the whole screen while
    // shrinking to its content and sitting centered within it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The two success branches add no children, so only Loading and Error produce visible
        // content in this column.
        when (state) {
            is TodSearchLineState.Loading -> {
                // Loops the loader animation indefinitely
                ISLottieAnimation(R.raw.anim_loader, iterations = Int.MAX_VALUE)
                Text(
                    text = stringResource(TodR.string.tod_search_line_loading),
                    style = MaterialTheme.getInstantTypography().informationMessage
                )
            }
            is TodSearchLineState.SuccessMultipleLine -> {}
            is TodSearchLineState.SuccessUniqueLine -> {}
            is TodSearchLineState.Error -> {
                // A null contentDescription marks the icon as decorative, leaving the text below
                // to carry the message.
                Image(
                    painter = painterResource(id = CoreR.drawable.ic_no_result),
                    contentDescription = null,
                    modifier = Modifier.size(96.dp)
                )
                // The 20dp top padding keeps the message clear of the icon above it.
                Text(
                    text = stringResource(CoreR.string.error_exception),
                    modifier = Modifier.padding(top = 20.dp),
                    style = MaterialTheme.getInstantTypography().informationMessage
                )
            }
        }
    }
}

@Composable
@Preview
fun TodSearchLineScreenLoadingPreview() {
    PreviewInstantTheme {
        // The trailing lambda fills the navigateToTodSearch parameter.
        TodSearchLineScreen(TodSearchLineState.Loading) {}
    }
}

@Composable
@Preview
fun TodSearchLineScreenErrorPreview() {
    PreviewInstantTheme {
        TodSearchLineScreen(TodSearchLineState.Error) {}
    }
}
