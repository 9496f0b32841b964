/*
 * Maps the text of a payload's type field to a message kind, with UNKNOWN for anything
 * unrecognised.
 */
package com.`is`.android.fcm

/**
 * Kinds of ride-sharing push messages; [type] is the value of the payload's "type" field.
 */
enum class FcmMessageType(val type: String) {
    NEWREQUEST("newrequest"),
    NEWREQUESTS("newrequests"),
    USERACCEPTED("useraccepted"),
    PICKEDUP("pickedup"),
    USERREFUSED("userrefused"),
    USERCANCELED("usercanceled"),
    JOURNEYSTARTING("journeystarting"),
    NEWJOURNEY("newjourney"),
    DRIVERSTARTED("driverstarted"),
    PASSENGERSTARTED("passengerstarted"),
    UPDATEPOSITION("updateposition"),
    OUTCAR("outcar"),
    UNKNOWN("unknown");

    /**
     * Either spelling matches: "NewRequest" and "NEWREQUEST" both give NEWREQUEST, while null or
     * "foo" matches nothing and falls to UNKNOWN.
     */
    companion object {
        /**
         * The type whose [type] (or name) matches [type], ignoring case; UNKNOWN for anything else.
         */
        @JvmStatic
        fun fromEnum(type: String?): FcmMessageType =
            values().firstOrNull { it.type.equals(type, true) || it.name.equals(type, true) } ?: UNKNOWN
    }
}
