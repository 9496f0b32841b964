/*
 * Two filter values whose toString yields the literal true or false sent as the query parameter.
 */
package com.calberio.model.core.data.schedules

/**
 * Whether a line search keeps only the lines reserved to reduced-mobility users; [toString] is the
 * value of the request's query parameter.
 */
enum class ExclusivePrm(private val value: String) {
    YES("true"),
    NO("false");

    override fun toString(): String = value
}
