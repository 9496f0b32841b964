package com.calberio.core.util.coil

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Trace
import androidx.core.net.toFile
import androidx.core.net.toUri
import coil.size.Dimension
import coil.size.Size
import coil.transform.Transformation
import com.calberio.core.util.FileUtils
import com.calberio.core.util.delete
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max
import kotlin.math.sqrt

/**
 * A Coil Transformation that downscales loaded bitmaps whose byte size exceeds [maxSizeInBytes],
 * using the requested output size when it already fits.
 * For direct file transformations, see [java.io.File.resizeBitmapStreamWriteTo].
 */
class LargeBitmapResizer(
    private val maxSizeInBytes: Long,
) : Transformation {
    /**
     * The key is the same for every limit, in line with equals and hashCode treating all instances
     * as equal.
     */
    override val cacheKey: String
        get() = LargeBitmapResizer::class.java.name

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        return input.resizeToBeUnder(
            maxSizeInBytes,
            ((size.width as? Dimension.Pixels)?.px ?: input.width),
            ((size.height as? Dimension.Pixels)?.px ?: input.height),
        )
    }

    /**
     * Equality ignores maxSizeInBytes, so any two resizers compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is LargeBitmapResizer
    }

    override fun hashCode(): Int {
        return 86416152
    }

    companion object {
        private const val ID = "BigBitmapTransformation"
    }
}

/**
 * Resizes the image file by writing the result directly back into the same file via streams.
 * @param maxSizeInBytes the maximum bytes size that is acceptable for the image.
 * @param compressionStrength the JPEG quality used when writing the image back, 95 by default.
 */
@Throws(IOException::class)
fun File.resizeBitmapStreamWriteTo(
    maxSizeInBytes: Long,
    compressionStrength: Int? = null,
) {
    // Every return path below must call endSection once to keep the trace balanced.
    Trace.beginSection("InputStream.resizeBitmapStreamWriteTo")
    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }

    // only fills the bounds of [options], no bitmap is returned in this mode
    BitmapFactory.decodeFile(path, options)
    // outWidth and outHeight stay -1 when the bounds decode fails, so an unreadable header skips
    // both early exits and goes straight to the sampled decode below.
    if (options.outWidth != -1 && options.outHeight != -1) {
        // if the image is uncompressed (highest size), does the image already fit in the maximum given size?
        if ((options.outWidth * options.outHeight) < maxSizeInBytes) {
            val finalSize = options.outWidth * options.outHeight
            Timber.d("LargeBitmapResizer: skipping resize, file already under limits ($finalSize)")
            Trace.endSection()
            return
        }
        // if the medium size would fit, be it via a 0.15 compression factor, we should load the bitmap and compress it
        if ((options.outWidth * options.outHeight) * 0.15 < maxSizeInBytes) {
            Timber.d("LargeBitmapResizer: jpeg compressed size might fit. Compressing.")
            val bitmap = BitmapFactory.decodeFile(path)
            // Append is false, so the file is truncated and replaced by the JPEG output.
            FileOutputStream(this, false).use { foutStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, compressionStrength ?: 95, foutStream)
            }
            Trace.endSection()
            return
        }
    }

    FileInputStream(this).use { input ->
        val size = input.channel.size()
        Timber.d("LargeBitmapResizer: File size before: $size")

        // Worked example: a 4,000,000 byte file with a 1,000,000 byte limit gives 0.25, so the
        // sample size below is 1 / sqrt(0.25) = 2, halving each axis.
        val percentOfOriginal = maxSizeInBytes.toFloat() / size
        Timber.i("File is $size bytes, max is $maxSizeInBytes, scale factor is $percentOfOriginal")

        // a low-quality downscale at decoding, as the sample size applies on both axes it is sqrt(scaling)
        options.inSampleSize = (1f / sqrt(percentOfOriginal.toDouble())).toInt()
        options.inJustDecodeBounds = false

        Timber.d("LargeBitmapResizer: file is too big no matter what. Resizing with sample size ${options.inSampleSize}")
        // A null decode skips the write, leaves the file untouched and falls through to the final
        // endSection.
        BitmapFactory.decodeFile(path, options)?.let { decoded ->
            FileOutputStream(this, false).use { fout ->
                val compressed = decoded.compress(Bitmap.CompressFormat.JPEG, compressionStrength ?: 95, fout)
                Timber.d("Compression status: $compressed")
            }
            // The open input channel reports the size the file has after the rewrite.
            Timber.d("LargeBitmapResizer: File size after: ${input.channel.size()}")
            Trace.endSection()
            return
        }
    }
    Trace.endSection()
}

/**
 * Resizes the bitmap and compresses it directly into the given outputStream.
 */
fun Bitmap.resizeToBeUnderIntoStream(
    maxSizeInBytes: Long,
    compressionStrength: Int? = null,
    outputStream: ByteArrayOutputStream,
): ByteArrayOutputStream {
    // This is the in-memory pixel footprint, not the encoded file size, so the compressed output
    // is usually well below it.
    val originalSize = rowBytes * height

    if (originalSize < maxSizeInBytes) {
        this.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        return outputStream
    }

    // Worked example: 8,000,000 bytes with a 2,000,000 byte limit gives 0.25, and the axis scale
    // of 0.5 turns 4000x2000 into 2000x1000.
    val scaleFactor = maxSizeInBytes.toFloat() / originalSize
    // both axes are scaled, so each one shrinks by the square root of the byte ratio
    val axisScale = sqrt(scaleFactor)

    val intermediate = Bitmap.createScaledBitmap(this, (this.width * axisScale).toInt(), (this.height * axisScale).toInt(), true)
    if (compressionStrength != null) {
        intermediate.compress(Bitmap.CompressFormat.JPEG, compressionStrength, outputStream)
    } else {
        intermediate.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
    }
    return outputStream
}

/**
 * Downscales the bitmap to make it fit in under the maximum constraint,
 * or to the [outWidth]x[outHeight] size when that one already fits.
 * No compression in this step.
 */
fun Bitmap.resizeToBeUnder(
    maxSizeInBytes: Long,
    outWidth: Int,
    outHeight: Int,
): Bitmap {
    val originalSize = rowBytes * height
    if (originalSize < maxSizeInBytes) {
        return this
    }

    // This assumes 4 bytes per pixel.
    val potentialSize = outWidth * outHeight * 4
    Timber.d("With required output size, we would have a $potentialSize bytes file when max is $maxSizeInBytes.")

    val finalExpectedDimensions = if (potentialSize > maxSizeInBytes) {
        // divides the image to fit in the maximum given byte space
        // both axes are scaled, so the square root of the byte ratio gives [resScaleFactor] % of the original width
        val resScaleFactor = sqrt(1.0 - max(0.0, 1.0 - (maxSizeInBytes.toDouble() / originalSize)))
        Timber.d("${100 * resScaleFactor}% of original size")

        Pair((this.width * resScaleFactor).toInt(), (this.height * resScaleFactor).toInt())
    } else {
        // The requested size is used as given, so the aspect ratio follows the caller's dimensions
        // rather than the bitmap's.
        Pair(outWidth, outHeight)
    }
    val (intermediateWidth, intermediateHeight) = finalExpectedDimensions
    val intermediate = Bitmap.createScaledBitmap(this, intermediateWidth, intermediateHeight, true)
    Timber.d("Resizing large bitmap into a more manageable size.")
    Timber.d("Maximum size is $maxSizeInBytes bytes, image is $originalSize bytes")
    Timber.d("From ${this.width}x${this.height} to ${intermediateWidth}x${intermediateHeight}")
    Timber.d("$originalSize bytes -> ${intermediate.rowBytes * intermediate.height} bytes")
    return intermediate
}

/**
 * First optimize it to fit in a temp. file,
 * then optionally delete the original file.
 */
fun Uri.compressFile(
    context: Context,
    maxSizeInBytes: Long,
    compressionStrength: Int?,
    deleteOriginal: Boolean,
): Result<Uri> {
    // The IOException thrown by the resize, like any other failure, ends up as Result.error
    // instead of propagating.
    return runCatching {
        // Only the copy is resized, so the source stays intact until the optional delete.
        val tempFile = FileUtils.saveFileIntoExternalStorageByUri(context, this)

        tempFile.resizeBitmapStreamWriteTo(maxSizeInBytes, compressionStrength)

        if (deleteOriginal) {
            // delete the original uri
            if (scheme == "file") {
                this.toFile().delete()
            } else if (scheme == "content") {
                context.contentResolver.delete(this, null, null)
            }
        }

        // return the compressed temp file as a file Uri
        Result.success(tempFile.toUri())
    }.getOrElse {
        Timber.w(it)
        Result.error(it)
    }
}
