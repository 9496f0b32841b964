/*
 * Extension helpers for showing a size, reading an extension from a url string, and removing a
 * file through MediaStore before checking that it is gone.
 */
package com.calberio.core.util

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.calberio.core.R
import java.io.File

/**
 * Null shows the empty string; 0 to 999 are shown as kilobytes, and larger values are divided by
 * 1000, so 2048 shows "2.048" megabytes.
 */
fun Int?.fileSize(context: Context): String = when (this) {
    null     -> context.getString(R.string.empty)
    in 0..999 -> context.getString(R.string.size_kilobytes, this.toString())
    else     -> context.getString(R.string.size_megabytes, (this.toDouble() / 1000).toString())
}

inline fun String.getFileExtension(): String? = MimeTypeMap.getFileExtensionFromUrl(Uri.parse(this).path)

fun File.delete(context: Context): Boolean {
    var selectionArgs = arrayOf(absolutePath)
    val contentResolver = context.contentResolver
    val uri: Uri
    val selection: String
    // From Android Q, rows are matched by display name using the file name. Earlier versions match the
    // _data column against the absolute path.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        selection = "${MediaStore.MediaColumns.DISPLAY_NAME}=?"
        selectionArgs = arrayOf(name)
    } else {
        uri = MediaStore.Files.getContentUri("external")
        selection = "_data=?"
    }
    // The number of deleted rows is ignored; the result depends only on whether the file still
    // exists afterwards.
    contentResolver.delete(uri, selection, selectionArgs)

    return if (exists()) {
        false
    } else {
        true
    }
}
