/*
 * Result of a scan: the outcome type, an optional value, and whether it was handwritten.
 */
package com.calberio.features

class QrCodeResult(val type: Type, val value: String?, val isHandwritten: Boolean = false) {
    enum class Type {
        QRCODE,
        MISSING_PERMISSION,
        UNKNOWN,
        CANCELLED
    }
}
