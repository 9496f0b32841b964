/*
 * Helpers for documents the user picks: building the picker intent, naming, validating and sizing
 * a chosen Uri, and copying its bytes to app storage or the shared image collection. getFileName
 * supplies the name for both copy methods. The file copy passes that name through fileInDirectory,
 * which keeps the target inside filesDir. getMimeType and getExtension work on names alone and
 * never open the content.
 */
package com.calberio.core.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.calberio.core.util.extensions.getName
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException

object FileUtils {

    val DOCUMENTS_MIMES_TYPES = arrayOf(
            "image/*",
            "application/pdf",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/msword")

    private fun getExtension(uri: String?): String? {
        if (uri == null) return null
        // The last dot is taken, so "report.final.pdf" yields ".pdf"; the dot is kept in the
        // result.
        val dot = uri.lastIndexOf(".")
        return if (dot >= 0) {
            uri.substring(dot)
        } else {
            // No extension.
            ""
        }
    }

    /**
     * The leading dot is stripped because MimeTypeMap expects a bare extension; a missing
     * extension or an unknown mapping both end in application/octet-stream.
     */
    fun getMimeType(file: File): String = getExtension(file.name).let { extension ->
        if (extension.isNullOrEmpty()) {
            "application/octet-stream"
        } else {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1))
        }
    } ?: "application/octet-stream"

    fun createGetContentIntent(): Intent {
        // Implicitly allow the user to select a particular kind of data
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        val mimes = DOCUMENTS_MIMES_TYPES

        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        intent.addCategory(Intent.CATEGORY_OPENABLE)

        // The MIME data type filter
        intent.type = if (mimes.size == 1) mimes[0] else "*/*"
        if (mimes.isNotEmpty()) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimes)
        }
        return intent
    }

    /**
     * Overwrites any file of the same name in filesDir; an IOException makes the result null
     * rather than throwing.
     */
    fun createTemp(fileName: String, context: Context, text: String): File? {
        var returnValue: File? = null

        try {
            returnValue = File(context.filesDir, fileName)
            val writer = FileWriter(returnValue)
            writer.write(text)
            writer.flush()
            writer.close()
        } catch (ex: IOException) {
            returnValue = null
        }

        return returnValue

    }

    /**
     * Content Uris ask the resolver for a name first; otherwise the last path segment is used, so
     * "/storage/docs/b.pdf" gives "b.pdf", and "unknown" when neither works.
     */
    fun getFileName(context: Context, uri: Uri): String {
        var result: String? = null
        if (uri.scheme == "content") {
            result = uri.getName(context.contentResolver)
        }
        if (result == null) {
            val path = uri.path
            val cut = path?.lastIndexOf('/') ?: -1
            if (cut != -1) {
                result = path?.substring(cut + 1)
            }
        }
        return result ?: "unknown"
    }

    /**
     * The check is case-insensitive, so "Scan.PDF" passes.
     */
    fun isValid(originalName: String?): Boolean {
        if (originalName.isNullOrEmpty()) return false
        val name = originalName.lowercase()
        return listOf("pdf", "doc", "docx", "png", "jpeg", "jpg").any { name.endsWith(it) }

    }

    /**
     * Integer division gives whole megabytes, so a 900 KB estimate reports 0; a null resolver or
     * stream, or any exception, also gives 0.
     */
    fun getSize(context: Context, uri: Uri): Int = try {
        context.contentResolver?.openInputStream(uri)?.available()?.div((1024 * 1024)) ?: 0
    } catch (e: Exception) {
        0
    }

    @Throws(IOException::class)
    fun saveFileIntoExternalStorageByUri(context: Context, uri: Uri): File {
        val name = getFileName(context, uri)
        val file = fileInDirectory(context.filesDir, name)
        val fis = context.contentResolver.openInputStream(uri)!!
        val bufferedInputStream = BufferedInputStream(fis)
        // available() is only an estimate (often 0 for provider streams), so it does not size the
        // buffer.
        val data = ByteArray(DEFAULT_BUFFER_SIZE)
        val outputStream = BufferedOutputStream(FileOutputStream(file, false))
        var count = bufferedInputStream.read(data)

        // The first chunk is read before the loop; each pass writes only the bytes the last read
        // filled, until the stream ends.
        while (count != -1) {
            outputStream.write(data, 0, count)
            count = bufferedInputStream.read(data)
        }
        outputStream.flush()
        outputStream.close()
        bufferedInputStream.close()
        return file
    }

    @Throws(IOException::class)
    private fun fileInDirectory(directory: File, name: String): File {
        // Taking File(name).name drops directory parts, and the canonical parent check then
        // rejects names such as ".." that would still resolve outside directory.
        val file = File(directory, File(name).name)
        if (file.canonicalFile.parentFile != directory.canonicalFile) {
            throw IOException("Invalid file name: $name")
        }
        return file
    }

    @Throws(IOException::class)
    fun saveImageToExternalStorageByUri(context: Context, uri: Uri): Uri {
        val fileName = getFileName(context, uri)

        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/*")

        val newUri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: return uri
        val fis = context.contentResolver.openInputStream(uri) ?: return uri
        val bufferedInputStream = BufferedInputStream(fis)
        // If the resolver returns no output stream, the safe calls skip every write and newUri is
        // still returned.
        val outputStream = context.contentResolver.openOutputStream(newUri, "w")
        // Same buffer and copy loop as the file copy above.
        val data = ByteArray(DEFAULT_BUFFER_SIZE)
        var count = bufferedInputStream.read(data)

        while (count != -1) {
            outputStream?.write(data, 0, count)
            count = bufferedInputStream.read(data)
        }
        outputStream?.flush()
        outputStream?.close()
        bufferedInputStream.close()
        return newUri
    }

}
