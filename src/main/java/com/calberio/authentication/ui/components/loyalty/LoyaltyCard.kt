/*
 * Renders a loyalty-program card in Compose that shows one of three states: a sign-up prompt, an
 * email-validation prompt, or the member's point balance. LoyaltyCard chooses the state from two
 * flags and always draws the shared title above it. No state opens a page itself. Each state's
 * button passes a URL and a string resource id to the caller's onShowWebview. The sign-up and
 * validation states pick their URL per environment through getStringByEnv, while the points state
 * reads one fixed resource. Previews render each state with zero points.
 */
package com.calberio.authentication.ui.components.loyalty

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.calberio.authentication.R
import com.calberio.core.util.getStringByEnv
import com.calberio.design.compose.ui.InstantTheme
import com.`is`.android.sharedextensions.isNotEmpty

/**
 * onShowWebview receives the URL to open plus an R.string id chosen by the active state. points is
 * used only when both flags are false.
 */
@Composable
fun LoyaltyCard(
    points: Int,
    modifier: Modifier = Modifier,
    shouldRegister: Boolean = false,
    needsValidation: Boolean = false,
    onShowWebview: (String, Int) -> Unit,
) {
    Card(
        modifier = modifier.padding(8.dp),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = com.calberio.core.R.string.user_loyalty_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                style = MaterialTheme.typography.h6
            )
            // Branch order sets precedence: if shouldRegister and needsValidation are both true,
            // the sign-up state wins and the validation state is never shown.
            when {
                shouldRegister -> LoyaltyNotRegisteredContent(onShowWebview = onShowWebview)
                needsValidation -> LoyaltyNeedsValidationContent(onShowWebview = onShowWebview)
                else -> LoyaltyRegisteredContent(points = points, onShowWebview = onShowWebview)
            }

        }
    }

}

@Composable
private fun LoyaltyNotRegisteredContent(onShowWebview: (String, Int) -> Unit) {
    val context = LocalContext.current
    // remember with no keys resolves the URL once while this composable stays in the composition,
    // so recompositions reuse the first result instead of reading four resources again.
    val webViewUrl =
        remember {
            context.getStringByEnv(
                dev = context.getString(com.`is`.android.R.string.loyalty_login_url_dev),
                qa = context.getString(com.`is`.android.R.string.loyalty_login_url_qa),
                preprod = context.getString(com.`is`.android.R.string.loyalty_login_url_preprod),
                prod = context.getString(com.`is`.android.R.string.loyalty_login_url)
            )
        }

    Column(horizontalAlignment = Alignment.Start) {
        Text(text = stringResource(R.string.user_loyalty_register))
        Text(
            text = stringResource(R.string.user_loyalty_register_helper),
            modifier = Modifier.padding(top = 8.dp)
        )
        // The button appears only when the resolved URL is neither null nor empty; otherwise the
        // state shows just the two explanatory texts.
        if (webViewUrl != null && webViewUrl.isNotEmpty()) {
            // Keying on the callback and the URL rebuilds the click lambda only when one of them
            // changes, so Button gets the same onClick instance across recompositions.
            val onClick = remember(onShowWebview, webViewUrl) {
                {
                    onShowWebview.invoke(
                        webViewUrl,
                        com.calberio.core.R.string.register
                    )
                }
            }
            Button(
                modifier = Modifier
                    .defaultMinSize(minHeight = 56.dp)
                    .padding(horizontal = 0.dp, vertical = 8.dp),
                onClick = onClick
            ) {
                Text(text = stringResource(com.calberio.core.R.string.user_loyalty_button_cta))
            }
        }
    }
}

/**
 * This state has no Column of its own, so its text and button go straight into LoyaltyCard's
 * Column and are centred horizontally, unlike the other two states, which align to the start.
 */
@Composable
private fun LoyaltyNeedsValidationContent(onShowWebview: (String, Int) -> Unit) {
    val context = LocalContext.current
    val webViewUrl =
        remember {
            context.getStringByEnv(
                dev = context.getString(com.`is`.android.R.string.loyalty_confirm_mail_url_dev),
                qa = context.getString(com.`is`.android.R.string.loyalty_confirm_mail_url_qa),
                preprod = context.getString(com.`is`.android.R.string.loyalty_confirm_mail_url_preprod),
                prod = context.getString(com.`is`.android.R.string.loyalty_confirm_mail_url)
            )
        }

    Text(text = stringResource(R.string.user_loyalty_validate_helper))
    if (webViewUrl != null && webViewUrl.isNotEmpty()) {
        val onClick = remember(onShowWebview, webViewUrl) {
            {
                // The id passed here comes from this module's R, whereas the other two states pass
                // ids from the core module's R.
                onShowWebview.invoke(
                    webViewUrl,
                    R.string.user_loyalty_validate
                )
            }
        }
        Button(
            modifier = Modifier
                .defaultMinSize(minHeight = 56.dp)
                .padding(horizontal = 0.dp, vertical = 8.dp),
            onClick = onClick
        ) {
            Text(text = stringResource(com.calberio.core.R.string.user_loyalty_validate_button_cta))
        }
    }
}

@Composable
private fun LoyaltyRegisteredContent(points: Int, onShowWebview: (String, Int) -> Unit) {
    Column(horizontalAlignment = Alignment.Start) {
        Text(
            text = points.toString(),
            fontWeight = FontWeight.ExtraBold,
            style = MaterialTheme.typography.h3
        )
        Text(
            text = stringResource(id = com.calberio.core.R.string.user_points_title)
                .uppercase(),
            fontWeight = FontWeight.ExtraBold,
            style = MaterialTheme.typography.subtitle1
        )
        // Zero or negative balances add the zero-points message: points = 0 shows "0" plus the
        // message, while points = 5 shows only "5" and the label.
        if (points <= 0) {
            Text(
                text = stringResource(id = com.calberio.core.R.string.profile_loyalty_points_zero_points),
                modifier = Modifier.padding(top = 8.dp),
                style = MaterialTheme.typography.body2
            )
        }
        // This URL is read with stringResource on every composition and is never null, so only
        // emptiness decides whether the button is shown.
        val webViewUrl = stringResource(com.`is`.android.R.string.loyalty_provider_url)
        if (webViewUrl.isNotEmpty()) {
            val onClick = remember(onShowWebview, webViewUrl) {
                {
                    onShowWebview.invoke(
                        webViewUrl,
                        com.calberio.core.R.string.profile_loyalty_points_title
                    )
                }
            }
            Button(
                modifier = Modifier
                    .defaultMinSize(minHeight = 56.dp)
                    .padding(horizontal = 0.dp, vertical = 8.dp),
                onClick = onClick
            ) {
                Text(
                    text = stringResource(
                        id = com.calberio.core.R.string.profile_dashboard_loyalty_program_cta
                    )
                )
            }
        }
    }
}

/**
 * With both flags left at their defaults, this preview shows the points state. Because points is
 * 0, it also includes the zero-points message.
 */
@Composable
@Preview
fun LoyaltyCardPreview() {
    InstantTheme {
        LoyaltyCard(points = 0, onShowWebview = { _, _ -> })
    }
}

@Composable
@Preview
fun LoyaltyCardNotRegisteredPreview() {
    InstantTheme {
        LoyaltyCard(points = 0, onShowWebview = { _, _ -> }, shouldRegister = true)
    }
}

@Composable
@Preview
fun LoyaltyCardNeedsValidationPreview() {
    InstantTheme {
        LoyaltyCard(points = 0, onShowWebview = { _, _ -> }, needsValidation = true)
    }
}
