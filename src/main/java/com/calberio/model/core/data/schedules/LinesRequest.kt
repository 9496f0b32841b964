package com.calberio.model.core.data.schedules

/**
 * A search of lines: modes joined with "|" (backend names), the typed text, and whether only
 * lines reserved to reduced-mobility users are wanted. Used as a cache key, so equal requests
 * share their result.
 */
data class LinesRequest(
    val modes: String,
    val searchQuery: String,
    val exclusivePrm: ExclusivePrm?
)
