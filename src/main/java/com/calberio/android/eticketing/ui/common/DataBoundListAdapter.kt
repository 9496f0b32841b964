package com.calberio.android.eticketing.ui.common

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows are data bindings: subclasses create the binding of a view type, bind
 * an item to it and tell which items are the same. A row past the list (a subclass may add rows
 * after it) is bound with the last item. [bind] gets showSection true for the first row.
 */
abstract class DataBoundListAdapter<T : Any, V : ViewDataBinding> private constructor(
    private val diff: Diff<T>
) : ListAdapter<T, DataBoundListAdapter.DataBoundViewHolder<V>>(diff) {

    constructor() : this(Diff())

    init {
        diff.adapter = this
    }

    class DataBoundViewHolder<V : ViewDataBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root)

    private class Diff<T : Any> : DiffUtil.ItemCallback<T>() {
        var adapter: DataBoundListAdapter<T, *>? = null
        override fun areItemsTheSame(oldItem: T, newItem: T) = adapter!!.areItemsTheSame(oldItem, newItem)
        override fun areContentsTheSame(oldItem: T, newItem: T) = adapter!!.areContentsTheSame(oldItem, newItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBoundViewHolder<V> =
        DataBoundViewHolder(createBinding(parent, viewType))

    override fun onBindViewHolder(holder: DataBoundViewHolder<V>, position: Int) {
        bind(holder.binding, getItem(minOf(position, super.getItemCount() - 1)), position == 0)
        holder.binding.executePendingBindings()
    }

    protected abstract fun createBinding(parent: ViewGroup, viewType: Int): V

    protected abstract fun bind(binding: V, item: T, showSection: Boolean)

    protected abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean

    protected abstract fun areContentsTheSame(oldItem: T, newItem: T): Boolean
}
