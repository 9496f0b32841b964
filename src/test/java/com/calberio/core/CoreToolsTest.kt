/*
 * Robolectric tests of shared core tools: duration formatting at several depths, the success and
 * error callbacks of task, weekday names by number, and copying a picked file from a content URI.
 * The copy tests register a content stream whose available() returns a fixed count, then run the
 * copy on a thread of their own with a timeout, so a copy that never finishes fails the test
 * instead of hanging it.
 */
package com.calberio.core

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.util.coroutines.task
import com.calberio.core.util.date.CoreFormatTools
import com.calberio.core.utilities.result.Result
import com.`is`.android.tools.date.DateTools
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.calberio.core.util.FileUtils
import java.io.ByteArrayInputStream
import java.io.FilterInputStream
import java.io.IOException
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** Rules of the core tools that many screens share. */
@RunWith(RobolectricTestRunner::class)
class CoreToolsTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun durationsAreWrittenDownToTheirDepth() {
        val resources = context.resources
        // 90065 s is 86400 + 3600 + 60 + 5, so each unit down to seconds appears once.
        assertEquals("1 d 1 h 1 min 5 s", CoreFormatTools.formatDurationToDisplay(90065L, resources).toString())
        // At hour depth the day folds into hours (90000 s = 25 h) and the 5 leftover seconds are
        // dropped.
        assertEquals("25 h 1 min", CoreFormatTools.formatDurationToDisplay(90065L, resources, CoreFormatTools.DurationDepth.Hour, true).toString())
        assertEquals("75 min", CoreFormatTools.formatDurationToDisplay(4500, resources, CoreFormatTools.DurationDepth.Minute).toString())
        // A negative duration is written as zero minutes.
        assertEquals("0 min", CoreFormatTools.formatDurationToDisplay(-30L, resources).toString())
    }

    @Test
    fun aTaskCallsSuccessOrErrorWithItsResult() {
        val seen = mutableListOf<String>()
        // The tasks dispatch to the main looper, which the test drains by idling it below.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.task<Int> {
            request { Result.Success(4) }
            success { seen += "success $it" }
            error { seen += "error" }
        }
        scope.task<Int> {
            request { Result.Error(IOException("down"), code = 503) }
            success { seen += "success" }
            error { seen += "error ${it.code}" }
        }
        scope.task<Int> {
            request { throw IllegalStateException("thrown") }
            error { seen += "thrown ${it.exception.message}" }
        }
        // The looper is idled several times so that work posted while an earlier post runs also
        // gets its turn.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        // The tasks may finish in any order, hence the set; the size check proves no callback ran
        // twice. The thrown exception reaches error with its message.
        assertEquals(setOf("success 4", "error 503", "thrown thrown"), seen.toSet())
        assertEquals(3, seen.size)
    }

    @Test
    fun weekDaysAreNumberedFromMonday() {
        // 1 is Monday and 7 is Sunday; true gives the short name, and 0 is out of range and gives
        // an empty string.
        assertEquals("Monday", DateTools.getWeekDayById(1, false))
        assertEquals("Sun", DateTools.getWeekDayById(7, true))
        assertEquals("", DateTools.getWeekDayById(0, true))
    }

    /** A picked file whose provider stream reports [available] bytes, copied on a thread of its own. */
    private fun copyOfPickedFile(bytes: ByteArray, available: Int): ByteArray {
        val uri = Uri.parse("content://picker/photo.jpg")
        // available() returns the given count whatever remains in the stream.
        shadowOf(context.contentResolver).registerInputStream(uri, object : FilterInputStream(ByteArrayInputStream(bytes)) {
            override fun available() = available
        })
        val copy = FutureTask { FileUtils.saveFileIntoExternalStorageByUri(context, uri).readBytes() }
        // A daemon thread cannot keep the JVM alive if the copy gets stuck; get gives up after 10
        // s.
        thread(isDaemon = true) { copy.run() }
        return copy.get(10, TimeUnit.SECONDS)
    }

    @Test
    fun aPickedFileIsCopiedWhenItsStreamReportsNothingAvailable() {
        // A count of 0 must not be read as the end of the stream.
        assertEquals("photo", String(copyOfPickedFile("photo".toByteArray(), available = 0)))
    }

    @Test
    fun aPickedFileIsCopiedExactlyWhenItsStreamReportsLessThanItsLength() {
        // available() says 3 but the file has 10 bytes; all 10 must be copied, no more and no
        // fewer.
        assertEquals("0123456789", String(copyOfPickedFile("0123456789".toByteArray(), available = 3)))
    }
}
