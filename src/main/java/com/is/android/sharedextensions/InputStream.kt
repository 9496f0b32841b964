/*
 * Copies the whole stream into a new temp file and wraps the outcome in Result, so an IOException
 * while writing comes back as Result.Error.
 */
package com.`is`.android.sharedextensions

import com.calberio.core.utilities.result.Result

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

fun InputStream.toFile(prefix: String, suffix: String): Result<File> {
    val temp = File.createTempFile(prefix, suffix)

    if (!temp.exists()) return Result.Error(Exception("Failed to create file"))

    return try {
        // The stream is read fully into memory; use closes the output stream, but the input stream
        // is left open.
        FileOutputStream(temp).use { fos ->
            fos.write(readBytes())
        }
        Result.Success(temp)
    } catch (e: IOException) {
        Result.Error(e)
    }
}
