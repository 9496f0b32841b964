/*
 * Items live in one mutable list that the adapter owns and subclasses read to build their rows.
 * update replaces the whole content and tells the list to redraw.
 */
package com.`is`.android.views.base.adapter

import android.widget.BaseAdapter

/**
 * A list adapter of [T] items whose content is replaced as a whole, with the message shown when
 * it is empty.
 */
abstract class UpdatableAdapter<T> : BaseAdapter() {

    protected val items = mutableListOf<T>()

    /** Shown by the list when there is no item. */
    abstract fun getEmptyListMessage(): String

    /**
     * A null list empties the adapter, just as an empty list does.
     */
    open fun update(newItems: List<T>?) {
        items.clear()
        newItems?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): T = items[position]

    override fun getItemId(position: Int): Long = position.toLong()
}
