/*
 * Non-null form of a validation option, with a nullable ValidationType.
 */
package com.calberio.android.eticketing.data

data class ContractValidationOption(
    val code: String,
    val label: String,
    val default: Boolean,
    val validationType: ValidationType?,
)
