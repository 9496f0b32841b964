/*
 * List and Bundle helpers: replace maps each item through the predicate, and bundleOf forwards its
 * pairs to the AndroidX builder.
 */
package com.`is`.android.sharedextensions

import android.os.Bundle

/**
 * A copy of the list where every item that matches [replacingPredicate] is [newItem].
 */
fun <T> List<T>.replace(newItem: T, replacingPredicate: (T) -> Boolean): List<T> =
    map { if (replacingPredicate(it)) newItem else it }

fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
