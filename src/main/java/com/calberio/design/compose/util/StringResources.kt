/*
 * Turns StringResource values into display text during composition, and resolves resource names
 * and color strings through the current Context.
 */
package com.calberio.design.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.calberio.model.core.data.type.StringResource
import com.`is`.android.sharedextensions.getIdentifier
import com.`is`.android.sharedextensions.parseColor

/**
 * Checks stringStr, then args, value and stringRes, in that order; the first non-null wins, and if
 * none is set the result is an empty string.
 */
@Composable
fun stringResource(res: StringResource) =
    when {
        res.stringStr != null -> res.stringStr!!
        // Needs stringRes set; null args are formatted as "null".
        res.args != null -> stringResource(
            id = res.stringRes!!,
            formatArgs = *res.args!!.map { it ?: "null" }.toTypedArray()
        )
        // Needs pluralsRes; value both picks the plural form and fills the format, so 3 gives the
        // quantity-3 text showing 3.
        res.value != null -> LocalContext.current.resources.getQuantityString(
            res.pluralsRes!!,
            res.value!!,
            res.value
        )
        res.stringRes != null -> stringResource(id = res.stringRes!!)
        else -> ""
    }.toString()

// Returns null when no resource with this name exists.
@Composable
fun resolveResource(name: String, defType: String = "string"): Int? =
    LocalContext.current.getIdentifier(name, defType).takeIf { it != 0 }

/**
 * The fallback goes to parseColor as an ARGB int.
 */
@Composable
fun resolveColor(color: String, fallback: Color = Color.Black): Color =
    Color(color.parseColor(fallback.toArgb()))

/** The text of this resource, as [stringResource] gives it. */
@Composable
@JvmName("stringResourceOf")
fun StringResource.stringResource(): String = stringResource(this)
