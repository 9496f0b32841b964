/*
 * Lists the ways a contract can be validated.
 */
package com.calberio.android.eticketing.data

import androidx.compose.runtime.Stable

@Stable
enum class ValidationType {
    GENERATE_QRCODE,
    SCAN_QRCODE,
    DOWNLOAD_QRCODE,
    NONE,
    UNKNOWN,
    AUTO;

    companion object {
        /**
         * Returns null instead of throwing when the name is null or matches no constant; matching
         * is case-sensitive.
         */
        fun valueOfOrNull(value: String?): ValidationType? = runCatching { valueOf(value!!) }.getOrNull()
    }
}
