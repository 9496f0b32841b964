package com.calberio.feature.recognizer

/**
 * A permission that a scanner screen needs: the text that explains why before asking again, and
 * the one shown when it is refused.
 */
data class RecognizerPermission(
    val permission: String,
    val rationale: String,
    val deniedMessage: String,
)
