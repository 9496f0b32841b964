/*
 * Draws a Material 3 outlined text field whose state is owned by the caller: value comes in, and
 * edits go out through onValueChange. The placeholder slot is shown as the field's label. When
 * isError is true, an error message from a string resource fades in under the field.
 */
package com.calberio.authentication.ui.common.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.calberio.core.R
import com.calberio.design.compose.util.instantColors

/**
 * The two previews render the same field without and with the error state.
 */
@Preview
@Composable
fun OutlinedFormItemPreview() {
    Surface {
        OutlinedFormItem(value = "Toto", isError = false, onValueChange = {}, placeholder = {})
    }
}

@Preview
@Composable
fun OutlinedFormItemWithErrorPreview() {
    Surface {
        OutlinedFormItem(value = "Toto", isError = true, onValueChange = {}, placeholder = {})
    }
}

@Composable
fun OutlinedFormItem(
    value: String,
    isError: Boolean,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    errorMessage: Int = R.string.error_field_required,
    placeholder: @Composable () -> Unit = {},
) {
    OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            label = placeholder,
            supportingText = {
                AnimatedVisibility(visible = isError) {
                    Text(
                            stringResource(id = errorMessage),
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.instantColors.error
                    )
                }
            },
            isError = isError,
    )
}
