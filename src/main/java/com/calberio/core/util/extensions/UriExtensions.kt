/*
 * Looks up a content URI's display name through the resolver, or returns null when it can't be
 * read.
 */
package com.calberio.core.util.extensions

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns

fun Uri.getName(contentResolver: ContentResolver): String? {
    val cursor: Cursor? = contentResolver.query(this, null, null, null, null)

    val columnIndex = cursor?.getColumnIndex(OpenableColumns.DISPLAY_NAME)

    val hasRow = cursor?.moveToFirst() == true

    // The result is null when the query gave no cursor, the column is absent (index -1), or there
    // is no first row.
    val name = columnIndex?.takeIf { hasRow && it >= 0 }?.let { cursor?.getString(it) }
    cursor?.close()
    return name
}
