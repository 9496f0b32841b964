/*
 * Renders a loyalty sign-in form with an email field seeded by the caller and an empty password
 * field, both held as local Compose state. Both values are re-checked on every recomposition; each
 * field shows an error while its value fails its check, and the button stays disabled until both
 * pass. Pressing the button only hands the current email and password to onLogin.
 */
package com.calberio.authentication.ui.components.loyalty

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.`is`.android.R
import com.calberio.design.compose.ui.InstantTheme
import com.calberio.design.compose.util.primaryAction
import com.`is`.android.sharedextensions.isAValidEmail
import com.`is`.android.sharedextensions.isNotEmpty

/**
 * Shows the form inside the theme with a sample email and a login callback that does nothing.
 */
@Suppress("unused")
@Composable
internal fun LoyaltyExternalLoginPreview() {
    InstantTheme {
        LoyaltyExternalLogin(
            email = "jane.doe@mail.example",
            onLogin = { _, _ -> }
        )
    }
}

@Composable
fun LoyaltyExternalLogin(
    email: String,
    onLogin: (email: String, password: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The remember has no key, so email only seeds the field on first composition, and later
    // changes from the caller are ignored.
    var emailText by remember { mutableStateOf(email) }
    var password by remember { mutableStateOf("") }

    // Validity is derived from the current text on each recomposition, not stored, so it always
    // matches what the fields show.
    val validEmail = emailText.isAValidEmail()
    val validPassword = password.isNotEmpty()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TextField(
            value = emailText,
            onValueChange = { emailText = it },
            label = { Text(stringResource(R.string.authentication_externalLogin_login)) },
            isError = validEmail.not()
        )

        TextField(
            value = password,
            onValueChange = { password = it },
            label = { Text(stringResource(R.string.authentication_externalLogin_password)) },
            isError = validPassword.not()
        )

        Button(
            modifier = Modifier.primaryAction(),
            onClick = remember(onLogin, emailText, password) {
                {
                    onLogin.invoke(emailText, password)
                }
            },
            enabled = validEmail && validPassword,
        ) {
            Text(text = stringResource(id = R.string.authentication_externalLogin_action))
        }
    }
}
