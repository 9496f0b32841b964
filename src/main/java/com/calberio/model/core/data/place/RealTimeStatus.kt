/*
 * Maps integer status codes, from 0 to 5 plus 99, to real-time statuses through either a strict
 * lookup or a nullable one.
 */
package com.calberio.model.core.data.place

enum class RealTimeStatus(val innerId: Int) {
    THEORETIC(0),
    REALTIME(1),
    DIVERTED(2),
    CANCELED(3),
    ENDOFSERVICE(4),
    DISPLAYINFO(5),
    NO_UPDATE(99)
    ;

    companion object {
        /**
         * Throws NoSuchElementException for an unmatched code such as 6, whereas tryFrom returns
         * null instead.
         */
        fun from(id: Int): RealTimeStatus {
            return values().first { it.innerId == id }
        }

        fun tryFrom(id: Int): RealTimeStatus? {
            return values().find { it.innerId == id }
        }
    }
}
