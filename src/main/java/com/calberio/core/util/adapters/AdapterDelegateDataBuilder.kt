package com.calberio.core.util.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import androidx.recyclerview.widget.RecyclerView

/**
 * Describes one kind of row of a list of [T]: the rows of items [I], drawn with the view binding
 * [B]. By default it takes every item of type [I]; [whenViewMatches] narrows that.
 */
class AdapterDelegateDataBuilder<I : T, T, B : ViewBinding> @PublishedApi internal constructor(
    private val itemClass: Class<I>,
) {
    /**
     * Stays null until bindBinding is called, and build fails while it is null.
     */
    private var binding: ((LayoutInflater, ViewGroup) -> B)? = null
    private var matches: (T) -> Boolean = { itemClass.isInstance(it) }
    private var layout: (I, B, List<Any>) -> Unit = { _, _, _ -> }
    private var events: (() -> I, B) -> Unit = { _, _ -> }

    /** How a row's views are created. */
    fun bindBinding(binding: (LayoutInflater, ViewGroup) -> B) {
        this.binding = binding
    }

    /** How a row's views are created, from a binding's `inflate(inflater, parent, attach)`. */
    fun bindBinding(binding: (LayoutInflater, ViewGroup?, Boolean) -> B) {
        // Passes false so the row is not attached to its parent; RecyclerView adds it itself.
        this.binding = { inflater, parent -> binding(inflater, parent, false) }
    }

    /** Which items this kind of row shows. */
    fun whenViewMatches(matches: (T) -> Boolean) {
        this.matches = { itemClass.isInstance(it) && matches(it) }
    }

    /** Fills a row with its item (each time a row is bound; the last argument is the payloads). */
    fun bindLayout(layout: (item: I, binding: B, payloads: List<Any>) -> Unit) {
        this.layout = layout
    }

    /** Sets a row's listeners once; `item()` gives the item the row shows at that moment. */
    fun bindEvents(events: (item: () -> I, binding: B) -> Unit) {
        this.events = events
    }

    fun build(inflater: LayoutInflater): AdapterDelegate<List<T>> {
        // Throws IllegalStateException when no binding has been set.
        val create = checkNotNull(binding) { "bindBinding was not called" }
        // The callbacks are copied into locals, so setters called after build don't change this
        // delegate.
        val layout = layout
        val events = events
        val matches = matches
        val itemClass = itemClass
        return object : AdapterDelegate<List<T>>() {
            override fun isForViewType(items: List<T>, position: Int): Boolean = matches(items[position])

            override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                DataViewHolder<I, B>(create(inflater, parent)).also { holder ->
                    events({ checkNotNull(holder.item) { "The row is not bound yet" } }, holder.binding)
                }

            override fun onBindViewHolder(items: List<T>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
                @Suppress("UNCHECKED_CAST")
                val dataHolder = holder as DataViewHolder<I, B>
                val item = itemClass.cast(items[position])!!
                // Stored before layout runs, so listeners set by events see the item the row now
                // shows.
                dataHolder.item = item
                layout(item, dataHolder.binding, payloads)
            }
        }
    }

    /** A row: its views and the item it shows. */
    private class DataViewHolder<I, B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
        var item: I? = null
    }
}

/** A row description for items of type [I] in a list of [T]. */
inline fun <reified I : T, T, B : ViewBinding> AdapterDelegateDataBuilder(): AdapterDelegateDataBuilder<I, T, B> =
    AdapterDelegateDataBuilder(I::class.java)
