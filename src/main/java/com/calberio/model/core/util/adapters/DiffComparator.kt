/*
 * isTheSameAs answers whether newItem is the same entity, and hasTheSameContentAs answers whether
 * a matched item changed.
 */
package com.calberio.model.core.util.adapters

/** An item of a list that can tell a list differ whether another item is the same one and whether it changed. */
interface DiffComparator<T> {
    fun isTheSameAs(newItem: T): Boolean
    fun hasTheSameContentAs(newItem: T): Boolean
}
