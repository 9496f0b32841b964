package com.`is`.android.sharedextensions

/** The items joined with ", " (as their toString), e.g. for analytics properties. */
fun <T> Collection<T>.joinAsString(): String = joinToString(", ")
