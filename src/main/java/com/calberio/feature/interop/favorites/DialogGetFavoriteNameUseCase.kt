package com.calberio.feature.interop.favorites

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.calberio.core.utilities.option.Option
import com.calberio.core.utilities.option.none
import com.calberio.core.utilities.option.some
import com.calberio.core.utilities.result.Result
import com.`is`.android.R
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Asks the name in a dialog whose field proposes [label], else the address. Validating with a
 * blank field keeps no name; cancelling the dialog is an error (nothing is added).
 */
class DialogGetFavoriteNameUseCase : GetFavoriteNameUseCase {
    override suspend fun invoke(
        activity: FragmentActivity,
        label: String?,
        addressName: String?,
        city: String?,
        postCode: String?,
    ): Result<Option<String>> = suspendCancellableCoroutine { continuation ->
        val field = EditText(activity).apply { setText(label ?: addressName.orEmpty()) }
        val dialog = AlertDialog.Builder(activity)
            .setTitle(listOfNotNull(addressName, listOfNotNull(postCode, city).joinToString(" ").ifBlank { null }).joinToString(", "))
            .setView(field)
            .setPositiveButton(R.string.validate) { _, _ ->
                val name = field.text.toString().trim()
                continuation.resume(Result.Success(if (name.isEmpty()) none() else name.some()))
            }
            .setNegativeButton(R.string.cancel, null)
            .setOnDismissListener {
                if (continuation.isActive) continuation.resume(Result.Error(IllegalStateException("No favourite name chosen")))
            }
            .show()
        continuation.invokeOnCancellation { dialog.dismiss() }
    }
}
