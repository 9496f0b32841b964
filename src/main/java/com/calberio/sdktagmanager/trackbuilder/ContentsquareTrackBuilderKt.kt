/*
 * Extension builders for a ContentsquareTrackBuilder's tags. The vararg form drops null pairs and
 * replaces the tags, while the lambda form appends to the existing tags. Both forms return the
 * resulting list.
 */
@file:JvmName("ContentsquareTrackBuilderKt")

package com.calberio.sdktagmanager.trackbuilder

import com.calberio.sdktagmanager.tags.ISTag

fun ContentsquareTrackBuilder.extras(vararg extras: Pair<String, *>?): List<ISTag<*>> {
    return ExtrasBuilder().also { builder -> extras.filterNotNull().forEach { builder.extra(it) } }.build().also { tags = it }
}

fun ContentsquareTrackBuilder.extras(builder: ExtrasBuilder.() -> Unit): List<ISTag<*>> {
    return tags + ExtrasBuilder().also { builder.invoke(it) }.build().also { tags = tags + it }
}
