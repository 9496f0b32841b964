/*
 * Collection helpers that run a callback on each element and keep going when it throws, logging
 * the failure and dropping that element's result. The file also has a reflection-based merge of
 * two instances of one class and a two-value let. merge rebuilds an object through its primary
 * constructor: mergeData recurses into data-class values and joins maps, and lastNonNull takes the
 * right-hand value unless it is null.
 */
package com.`is`.android.sharedextensions

import com.calberio.log.Timber
import kotlin.reflect.KClass
import kotlin.reflect.KParameter
import kotlin.reflect.KProperty1
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.full.isSubclassOf
import kotlin.reflect.full.primaryConstructor

/**
 * The reified T lets the log name the element's type. A failing element is reported through
 * Timber.parser with the element and the exception, and iteration continues.
 */
inline fun <reified T : Any> Iterable<T>.safeForEachIndexed(call: (Int, T) -> Unit) {
    this.forEachIndexed { i, t ->
        try {
            call(i, t)
        } catch (e: Exception) {
            val name = T::class.simpleName.orEmpty()
            Timber.parser(name, t, e)
        }
    }
}

fun <T> Iterable<T>.safeForEach(call: (T) -> Unit) {
    this.forEach {
        try {
            call(it)
        } catch (e: Exception) {
            Timber.i(e)
        }
    }
}

/**
 * mapNotNull leaves out both elements whose call throws and elements whose call returns null. The
 * exception is wrapped in a new Exception before it reaches Timber.parser.
 */
inline fun <reified S : Any, T> Iterable<S>.safeMap(call: (S) -> T): List<T> {
    return mapNotNull {
        try {
            call(it)
        } catch (e: Exception) {
            val name = S::class.simpleName ?: "Unknown"
            Timber.parser(name, it, java.lang.Exception(e))
            null
        }
    }
}

inline fun <reified S : Any, T> Array<S>.safeMap(call: (S) -> T?): List<T> {
    return mapNotNull {
        try {
            call(it)
        } catch (e: Exception) {
            val name = S::class.simpleName ?: "Unknown"
            Timber.parser(name, it, java.lang.Exception(e))
            null
        }
    }
}

/**
 * Failures are logged with Timber.i and skipped, and null results are skipped too. The output can
 * therefore be shorter than the input, while the index passed to call is the source list's.
 */
fun <S, T> List<S>.safeMapIndexed(call: (Int, S) -> T): List<T> {
    val list = arrayListOf<T>()
    forEachIndexed { index, src ->
        val dst = try {
            call(index, src)
        } catch (e: Exception) {
            Timber.i(e)
            null
        }
        dst?.let { list.add(it) }
    }
    return list
}

/**
 * Builds a new instance through the primary constructor: data class and map properties are merged with [other]'s,
 * the others take [other]'s value unless it is null.
 */
fun <T : Any> T.merge(other: T?): T {
    if (other == null) {
        return this
    }
    val propertiesByName = this::class.declaredMemberProperties.associateBy { it.name }
    // Requires a primary constructor in which every parameter has a declared property of the same
    // name; otherwise these !! calls throw.
    val primaryConstructor = this::class.primaryConstructor!!
    val args: MutableMap<KParameter, Any?> = LinkedHashMap()
    primaryConstructor.parameters.forEach { param ->
        val property = propertiesByName[param.name]!!
        val kc = property.returnType.classifier as KClass<*>
        // Example: if this side holds {a=1} and other holds {a=2, b=3}, the result is {a=2, b=3},
        // because plus lets the right map win on duplicate keys. A String field takes other's
        // value unless that is null.
        val isMergeable = kc.isData || kc.isSubclassOf(Map::class)
        args[param] = if (isMergeable) {
            mergeData(property, this, other)
        } else {
            lastNonNull(property, this, other)
        }
    }

    return primaryConstructor.callBy(args)
}

@Suppress("UNCHECKED_CAST")
private fun <T> mergeData(property: KProperty1<out T, *>, left: T, right: T): Any? =
    property.getter.call(left).let { l ->
        val r = property.getter.call(right)
        // A null right value yields the left one. A non-null right map is added onto the left map,
        // or used alone when the left is null or not a Map. A data-class value is merged
        // recursively, or taken from the right when the left is null.
        r?.run {
            val kc: KClass<*> = property.returnType.classifier as KClass<*>
            when {
                kc.isSubclassOf(Map::class) -> (l as? Map<Any?, Any?>)?.plus(this as Map<Any?, Any?>)
                else -> l?.merge(this) ?: lastNonNull(property, left, right)
            }
        } ?: r ?: l
    }

private fun <T> lastNonNull(property: KProperty1<out T, *>, left: T, right: T): Any? =
    property.getter.call(right) ?: property.getter.call(left)

/**
 * Multi-parameter let : requires parameters to be non null
 */
inline fun <A, B, Ret> letMany(a: A?, b: B?, block: (A, B) -> Ret): Ret? {
    return if (a != null && b != null) {
        block(a, b)
    } else {
        null
    }
}
