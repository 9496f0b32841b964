package com.`is`.android.sharedextensions

import android.util.Base64
import com.calberio.log.Timber
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest
import java.text.Normalizer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Matches a French number with either the +33/0033 prefix or a leading 0, then nine digits in
 * pairs that may be split by spaces, dots or dashes. Returns only the first match.
 */
fun String.containsPhoneNumber(): String? = Regex("(?:(?:\\+|00)33|0)\\s*[1-9](?:[\\s.-]*\\d{2}){4}")
    .find(this)?.value

/**
 * Unlike the standard isNotEmpty, this also counts null and whitespace-only strings as empty.
 */
fun String?.isNotEmpty() = !this.isNullOrBlank()

fun String?.setNullIfBlank() = if (this.isNullOrBlank()) null else this

/**
 * Checks if [String] is a valid email
 * @return true if string matches the email regex
 */
fun String.isAValidEmail(): Boolean {
    return Regex("[a-zA-Z0-9!#\$%&'*+/=?^_`{|}~.-]+@[a-z0-9.-]+\\.[a-z]{2,}").matches(this)
}

/**
 * Parse a String into a Date using a given format
 * @param dateFormat The format used to parse the date
 * @return the parsed Date or null if the String isn't in the given format
 * @sample parseDate("dd/MM/yyyy", "15/06/2016")
 */
fun String.parseDate(dateFormat: String): Date? {
    val date: Date?
    try {
        date = SimpleDateFormat(dateFormat, Locale.getDefault()).parse(this)
    } catch (e: ParseException) {
        Timber.parser("Parsing string as date", this, e)
        return null
    }
    return date
}

/**
 * Parse a String into a UTC Date using a given format
 * @param dateFormat The format used to parse the date
 * @return the parsed Date or null if the String isn't in the given format
 * @sample parseUTCDate("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
 */
fun String.parseUTCDate(dateFormat: String): Date? {
    return try {
        // This first parse uses the default time zone. Its result is discarded, but it still
        // throws ParseException on bad input.
        SimpleDateFormat(dateFormat, Locale.getDefault()).parse(this)
        // Times without an explicit zone are read as UTC rather than local time.
        SimpleDateFormat(dateFormat, Locale.getDefault())
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .parse(this)
    } catch (ex: ParseException) {
        null
    }
}

/**
 * Try to parse a String into an Integer.
 * @return Parsed Int or [default] if not a number
 * @sample "123".parseInteger(0)
 */
fun String?.parseInteger(default: Int?): Int? {
    return try {
        // A null receiver yields default without throwing.
        this?.toInt() ?: default
    } catch (e: NumberFormatException) {
        default
    }
}

/**
 * Shared and not thread-safe, so concurrent parses can corrupt each other. There is no zone
 * suffix, so values are read in the default time zone.
 */
val iso8601FormatTimeZone = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.FRENCH)

fun md5Hash(str: String): String {
    val md = MessageDigest.getInstance("MD5")
    // Signum 1 keeps the digest positive. Padding restores leading zero nibbles, so a digest
    // starting 0x0f still gives 32 hex chars.
    return BigInteger(1, md.digest(str.toByteArray())).toString(16).padStart(32, '0')
}

/**
 * Falls back to the current time when the input fails to parse.
 */
fun String.partIsoToDate(): Date = try {
    SimpleDateFormat("yyyy-MM-dd", Locale.FRENCH).parse(this) ?: Date()
} catch (e: Exception) {
    Date()
}

fun String.partIsoToDate(default: Date?): Date? = try {
    SimpleDateFormat("yyyy-MM-dd", Locale.FRENCH).parse(this)
} catch (e: Exception) {
    default
}

/**
 * For example, date "2024-01-02" and time "10:30" build "2024-01-02T10:30:00.000".
 */
fun String.Companion.dateTimeIsoToDate(date: String, time: String): Date = ("$date" + "T" + time + ":00.000").fullIsoToDate()

fun String.Companion.fullIsoToDate(date: String): Date = date.fullIsoToDate()

fun String.fullIsoToDate(): Date = try {
    // Input holding only a date fails this pattern and falls back to day-only parsing.
    iso8601FormatTimeZone.parse(this) ?: partIsoToDate()
} catch (e: Exception) {
    partIsoToDate()
}

fun String.capitalized() = if (this.isNotEmpty()) buildString {
    // titlecase covers characters whose title form differs from the upper form, such as the ǆ
    // digraph.
    this@capitalized.get(0).run { append(if (isLowerCase()) titlecase(Locale.getDefault()) else toString()) }
    append(this@capitalized.substring(1))
} else this

fun String.stripAccents(): String {
    var str = Normalizer.normalize(this, Normalizer.Form.NFD)
    str = str.replace("[\\p{InCombiningDiacriticalMarks}]".toRegex(), "")
    return str
}

private val CHARACTERS_TO_IGNORE = Regex("\\p{InCombiningDiacriticalMarks}+")

fun CharSequence.unaccent(): String {
    val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
    return CHARACTERS_TO_IGNORE.replace(temp, "")
}

fun String.fromBase64(): String = String(Base64.decode(this, 0), Charset.forName("UTF-8"))

fun String.capitalizeFully(removeCapitalizeAccent: Boolean = false, vararg delimiters: Char): String =
    if (isEmpty()) this
    else lowercase(Locale.getDefault())
        .capitalize(removeCapitalizeAccent, *delimiters)

fun String.capitalize(removeCapitalizeAccent: Boolean = false, vararg delimiters: Char): String =
    if (isEmpty()) this
    else buildString {
        var capitalizeNext = true
        this@capitalize.forEach { original ->
            val char = if (capitalizeNext.and(original.isLetter())) {
                capitalizeNext = false
                if (removeCapitalizeAccent) {
                    try {
                        // stripAccents may return an empty string, and first() then throws. In
                        // that case the original char is kept.
                        original.toString().stripAccents().first()
                    } catch (ignore: Throwable) {
                        original
                    }.uppercaseChar()
                } else original.uppercaseChar()
            } else {
                // The delimiter itself is never altered. The next letter after it, not the next
                // char, is capitalized.
                if (delimiters.contains(original)) {
                    capitalizeNext = true
                }
                original
            }
            append(char)
        }
    }
