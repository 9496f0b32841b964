/*
 * A small optional type with builders and readers. None is a single object of type
 * Option<Nothing>, and covariance lets it stand for any Option<T>.
 */
package com.calberio.core.utilities.option

/** A value that may be absent: [Some] holds it, [None] does not. */
sealed class Option<out T> {
    data class Some<out T>(val data: T) : Option<T>()
    object None : Option<Nothing>() {
        override fun toString(): String = "None"
    }
}

fun <T> T.some(): Option<T> = Option.Some(this)

/**
 * Both functions would compile to a static some(Object) in this file's class, so this one takes
 * another JVM name.
 */
@JvmName("someOf")
fun <T> some(value: T): Option<T> = Option.Some(value)

fun none(): Option<Nothing> = Option.None

/**
 * null becomes None, so a Some from here never holds null; some() and Some can still wrap a null.
 */
fun <T> T?.toOption(): Option<T> = if (this == null) Option.None else Option.Some(this)

/**
 * Both None and Some(null) give null.
 */
fun <T> Option<T>.orNull(): T? = (this as? Option.Some)?.data

val Option<*>.isNone: Boolean get() = this is Option.None

fun Option<*>.isSome(): Boolean = this is Option.Some

/** The value; throws [NoSuchElementException] when there is none. */
fun <T> Option<T>.requireData(): T = when (this) {
    is Option.Some -> data
    Option.None -> throw NoSuchElementException("Option is None")
}
