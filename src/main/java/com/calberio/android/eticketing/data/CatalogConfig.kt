/*
 * Start and end addresses for the catalog web view, where only the end address may be null.
 */
package com.calberio.android.eticketing.data

data class CatalogConfig(
    val webviewStartUrl: String,
    val webviewEndUrl: String?,
)
