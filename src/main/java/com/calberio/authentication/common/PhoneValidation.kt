/*
 * Rejects null or blank input before matching, then strips separators and matches the whole rest,
 * so "+1 555-0100" becomes "+15550100", eight digits, and passes.
 */
package com.calberio.authentication.common

private val internationalPhone = Regex("^\\+[1-9][0-9]{7,14}$")

/**
 * True for a phone number in international form (E.164: "+", country code and subscriber number,
 * 8 to 15 digits in all); spaces, dots and dashes between digits are ignored.
 */
fun isValidPhone(phone: String?): Boolean {
    if (phone.isNullOrBlank()) return false
    return internationalPhone.matches(phone.replace(Regex("[ .\\-]"), ""))
}
