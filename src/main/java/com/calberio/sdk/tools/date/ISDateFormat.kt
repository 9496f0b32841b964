package com.calberio.sdk.tools.date

import java.text.SimpleDateFormat
import java.util.Locale

/** The dates of the backends: a [SimpleDateFormat] of [pattern] that reads and writes in English. */
class ISDateFormat(pattern: String) : SimpleDateFormat(pattern, Locale.ENGLISH)
