/*
 * Holds one validatable contract (its quantity, name and validation method) as a Parcelable, so it
 * can be passed between Android components.
 */
package com.calberio.android.eticketing.data

import android.os.Parcelable
import androidx.compose.runtime.Stable
import kotlinx.parcelize.Parcelize

@Stable
@Parcelize
data class ValidationContract(
    val id: String,
    val quantity: Int,
    val name: String,
    val method: ValidationType,
    val correspondence: Boolean = false,
    val validationOption: String? = null
) : Parcelable
