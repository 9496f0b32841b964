/*
 * Checks how FcmMessageType.fromEnum maps a push payload's type string: a match ignores case,
 * while null or a string with no matching constant gives UNKNOWN.
 */
package com.`is`.android.fcm

import org.junit.Assert.assertEquals
import org.junit.Test

class FcmMessageTypeTest {

    @Test
    fun thePayloadTypeIsReadIgnoringCase() {
        assertEquals(FcmMessageType.USERACCEPTED, FcmMessageType.fromEnum("UserAccepted"))
        assertEquals(FcmMessageType.OUTCAR, FcmMessageType.fromEnum("outcar"))
    }

    @Test
    fun aMissingOrUnknownTypeIsUnknown() {
        assertEquals(FcmMessageType.UNKNOWN, FcmMessageType.fromEnum(null))
        assertEquals(FcmMessageType.UNKNOWN, FcmMessageType.fromEnum("booking"))
    }
}
