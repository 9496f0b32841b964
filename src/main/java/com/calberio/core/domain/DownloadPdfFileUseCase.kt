/*
 * Both public methods fetch the PDF with one blocking OkHttp call on the IO dispatcher through
 * download. download turns an HTTP failure, a missing body, an IOException or a bad url into
 * Result.Error. Otherwise it hands the body stream to a save lambda that writes the file and
 * returns its Uri. usingTemporaryFile writes into the cache folder. usingAutomatic uses the
 * MediaStore Downloads collection from Android 10 on, and otherwise the app's external downloads
 * folder or its internal files folder. fileName cleans every name the same way.
 */
package com.calberio.core.domain

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.calberio.core.utilities.result.Result
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Downloads a PDF file (a timetable, a network plan): into the app's cache to show it, or into
 * the device's downloads to keep it.
 */
class DownloadPdfFileUseCase(
    private val context: Context,
    private val okHttpClient: OkHttpClient,
) {

    /** The file at [url], kept in the app's cache as [name]; the uri of the copy. */
    suspend fun usingTemporaryFile(url: String, name: String): Result<Uri> = download(url) { body ->
        val file = File(context.cacheDir, fileName(name))
        // Opening the stream truncates any file with the same cleaned name, so two downloads under
        // one name share a single cache file.
        file.outputStream().use { body.copyTo(it) }
        // The save lambda runs inside download's try, so a failed write comes back as Result.Error
        // rather than a crash.
        Uri.fromFile(file)
    }

    /**
     * The file at [url], saved as [name] in the device's downloads (through the media store, or
     * the app's own downloads folder before Android 10); the uri of the saved file.
     */
    suspend fun usingAutomatic(context: Context, activity: Activity, name: String, url: String): Result<Uri> =
        download(url) { body ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The context parameter shadows the class's context field, so the older-Android
                // branch below writes where the caller's context points.
                val resolver = activity.contentResolver
                val values = ContentValues().apply {
                    put(MediaStore.Downloads.DISPLAY_NAME, fileName(name))
                    put(MediaStore.Downloads.MIME_TYPE, PDF_MIME_TYPE)
                }
                // insert returns null when the provider cannot create the entry; the IOException
                // sends that case through download's catch to Result.Error.
                val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                    ?: throw IOException("The download of $name could not be created")
                resolver.openOutputStream(uri)?.use { body.copyTo(it) }
                    ?: throw IOException("The download of $name could not be written")
                uri
            } else {
                // getExternalFilesDir returns null when shared storage is unavailable, and the
                // file then goes into the internal files folder.
                val folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
                val file = File(folder, fileName(name))
                file.outputStream().use { body.copyTo(it) }
                Uri.fromFile(file)
            }
        }

    /**
     * save gets the open body stream on the IO dispatcher and must read it fully before returning,
     * because the stream is closed right after.
     */
    private suspend fun download(url: String, save: (InputStream) -> Uri): Result<Uri> =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            try {
                // execute blocks this IO thread; use closes the response, and with it the body, on
                // every path.
                okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    // Any non-2xx status ends here; for example, a 404 gives Result.Error with
                    // code = 404.
                    if (!response.isSuccessful || body == null) {
                        Result.Error(IOException("Download of $url failed: HTTP ${response.code}"), code = response.code)
                    } else {
                        Result.Success(body.byteStream().use(save))
                    }
                }
            } catch (e: IOException) {
                // Catches network failures and the IOExceptions thrown by the save lambdas.
                Result.Error(e)
            } catch (e: IllegalArgumentException) {
                // Request.Builder().url throws IllegalArgumentException for a string that is not
                // an http or https url.
                Result.Error(e)
            }
        }

    private fun fileName(name: String): String {
        // Every character other than a letter, a digit, a dot, an underscore or a hyphen becomes
        // an underscore, so "Plan réseau" gives "Plan_r_seau"; an empty name becomes "document".
        val safe = name.replace(Regex("[^A-Za-z0-9._-]"), "_").ifEmpty { "document" }
        // The check ignores case, so "map.PDF" stays as it is while "map" becomes "map.pdf".
        return if (safe.endsWith(".pdf", ignoreCase = true)) safe else "$safe.pdf"
    }

    private companion object {
        const val PDF_MIME_TYPE = "application/pdf"
    }
}
