package com.calberio.core.util

/** The URL of the icon of the mode named by this string. */
fun String.getModeIconUrl(): String = BucketHelper.getModeIconUrl(this)
