/*
 * Plain JVM tests of the schedules model. toModeModel turns server mode names into Mode values and
 * throws IllegalStateException for CARSHARING. LocalTime adds kotlin.time durations and returns
 * the carried day count, compares times and parses patterns, giving null on text it cannot read.
 * Information.fromString and Note.Type.valueOfOrNull read server text with different rules on
 * case.
 */
package com.calberio.ktulu

import com.calberio.ktulu.schedules.model.Information
import com.calberio.ktulu.schedules.model.LocalTime
import com.calberio.ktulu.schedules.model.Mode
import com.calberio.ktulu.schedules.model.Note
import com.calberio.ktulu.schedules.model.toModeModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/** The schedules model: server names, times of day and their arithmetic. */
class SchedulesModelTest {

    @Test
    fun serverModeNamesMapToTheModel() {
        assertEquals(Mode.KICK_SCOOTER, "KICKSCOOTER".toModeModel())
        assertEquals(Mode.TAXI, "PRIVATETAXI".toModeModel())
        assertEquals(Mode.TRAIN_RAPID_TRANSIT, "TRAIN_RAPIDTRANSIT".toModeModel())
    }

    @Test(expected = IllegalStateException::class)
    fun knownServerModeWithoutModelIsRejected() {
        "CARSHARING".toModeModel()
    }

    @Test
    fun addingADurationCarriesIntoTheNextDay() {
        // Worked carry: 23:50:30.500 plus 15 min 40.700 s comes to 24:06:11.200. The time
        // therefore wraps to 00:06:11.200, and the destructured second value counts one day.
        val (time, days) = LocalTime(23, 50, 30, 500) + (15.minutes + 40.seconds + 700.milliseconds)
        assertEquals(LocalTime(0, 6, 11, 200), time)
        assertEquals(1, days)
    }

    @Test
    fun timesCompareFieldByField() {
        assertTrue(LocalTime(9, 59, 59, 999) < LocalTime(10, 0))
        // Seconds decide before milliseconds: 10:00:01 is later than 10:00:00.999 even though its
        // millisecond field is smaller.
        assertTrue(LocalTime(10, 0, 1) > LocalTime(10, 0, 0, 999))
        assertEquals(0, LocalTime.noon.compareTo(LocalTime(12, 0)))
    }

    @Test
    fun parsingKeepsTheTimeOfDayOrGivesNull() {
        assertEquals(LocalTime(9, 8), LocalTime.parse("HH:mm", "09:08"))
        assertEquals(LocalTime(23, 59, 30), LocalTime.parse("yyyyMMdd HHmmss", "20131231 235930"))
        assertNull(LocalTime.parseOrNull("HH:mm", "soon"))
        assertNull(LocalTime.parseFullDateOrNull("not a date"))
    }

    @Test
    fun informationAndNoteTypesReadServerText() {
        assertEquals(Information.TERMINUS, Information.fromString("terminus"))
        assertEquals(Information.NO_DEPARTURE_THIS_DAY, Information.fromString("NO_DEPARTURE_THIS_DAY"))
        assertNull(Information.fromString(null))
        assertEquals(Note.Type.Comment, Note.Type.valueOfOrNull("COMMENT"))
        // Only the exact uppercase name matches, and a different case gives null rather than an
        // exception, unlike Information.fromString, which accepts lowercase.
        assertNull(Note.Type.valueOfOrNull("Comment"))
    }

    @Test(expected = IllegalStateException::class)
    fun unknownInformationIsRejected() {
        Information.fromString("delayed")
    }
}
