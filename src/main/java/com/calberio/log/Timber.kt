/*
 * Gives the app one logging entry point whose calls go straight to the Timber library, so a tree
 * must be planted before any message appears. Each level (v, d, i, w, e and wtf) comes in three
 * forms: a message with format arguments, a throwable with a message, or a throwable alone. parser
 * adds a single warning format for data that failed to convert, and a reified variant takes the
 * type name from its type parameter.
 */
package com.calberio.log

/**
 * The app's logging facade. It hands every call on to Jake Wharton's Timber (timber.log.Timber),
 * so the trees planted there (debug, release, crash reporting) receive the messages.
 */
object Timber {

    /** A tree to plant; it is a real Timber tree, so it can be planted here or in Timber itself. */
    abstract class Tree : timber.log.Timber.Tree()

    @JvmStatic fun plant(tree: timber.log.Timber.Tree) = timber.log.Timber.plant(tree)

    @JvmStatic fun uprootAll() = timber.log.Timber.uprootAll()

    /**
     * As with Timber.tag, the tag applies to the next log call made on the returned tree.
     */
    @JvmStatic fun tag(tag: String): timber.log.Timber.Tree = timber.log.Timber.tag(tag)

    /**
     * The spread operator passes the format arguments as separate varargs rather than as one
     * nested array.
     */
    @JvmStatic fun v(message: String?, vararg args: Any?) = timber.log.Timber.v(message, *args)
    @JvmStatic fun v(t: Throwable?, message: String?, vararg args: Any?) = timber.log.Timber.v(t, message, *args)
    @JvmStatic fun v(t: Throwable?) = timber.log.Timber.v(t)

    @JvmStatic fun d(message: String?, vararg args: Any?) = timber.log.Timber.d(message, *args)
    @JvmStatic fun d(t: Throwable?, message: String?, vararg args: Any?) = timber.log.Timber.d(t, message, *args)
    @JvmStatic fun d(t: Throwable?) = timber.log.Timber.d(t)

    @JvmStatic fun i(message: String?, vararg args: Any?) = timber.log.Timber.i(message, *args)
    @JvmStatic fun i(t: Throwable?, message: String?, vararg args: Any?) = timber.log.Timber.i(t, message, *args)
    @JvmStatic fun i(t: Throwable?) = timber.log.Timber.i(t)

    @JvmStatic fun w(message: String?, vararg args: Any?) = timber.log.Timber.w(message, *args)
    @JvmStatic fun w(t: Throwable?, message: String?, vararg args: Any?) = timber.log.Timber.w(t, message, *args)
    @JvmStatic fun w(t: Throwable?) = timber.log.Timber.w(t)

    @JvmStatic fun e(message: String?, vararg args: Any?) = timber.log.Timber.e(message, *args)
    @JvmStatic fun e(t: Throwable?, message: String?, vararg args: Any?) = timber.log.Timber.e(t, message, *args)
    @JvmStatic fun e(t: Throwable?) = timber.log.Timber.e(t)

    @JvmStatic fun wtf(message: String?, vararg args: Any?) = timber.log.Timber.wtf(message, *args)
    @JvmStatic fun wtf(t: Throwable?, message: String?, vararg args: Any?) = timber.log.Timber.wtf(t, message, *args)
    @JvmStatic fun wtf(t: Throwable?) = timber.log.Timber.wtf(t)

    /**
     * Reports data that could not be read or converted: [field] names what was parsed (usually a
     * class name), [source] is the value that failed, [e] the failure. Logged as a warning.
     */
    @JvmStatic
    fun parser(field: String, source: Any?, e: Exception) {
        // A failure reads, for example, as "Parsing of Booking failed: {...}", with the
        // exception's stack trace attached.
        timber.log.Timber.w(e, "Parsing of %s failed: %s", field, source)
    }

    /** Same as [parser], naming the parsed type by [T]. */
    inline fun <reified T> parser(e: Exception, data: Any?) {
        // simpleName is null for anonymous types, so those are reported as Unknown; the exception
        // comes first here but last in the three-argument parser.
        parser(T::class.simpleName ?: "Unknown", data, e)
    }
}
