/*
 * Trims the scanned text. An http or https link gives its last path segment, or the whole link
 * when it has none, and any other text comes back trimmed.
 */
package com.calberio.android.eticketing.ui.viewmodel

import android.net.Uri

/**
 * Reads the validator's tag id from what was scanned on it: the code of a validator is either the
 * tag id itself or a link whose last path segment is the tag id.
 */
class ValidationActParser {

    operator fun invoke(data: String): String {
        val text = data.trim()
        return if (text.startsWith("http://") || text.startsWith("https://")) {
            Uri.parse(text).lastPathSegment ?: text
        } else {
            text
        }
    }
}
