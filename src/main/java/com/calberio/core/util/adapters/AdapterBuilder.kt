/*
 * Collects row descriptions and a diff callback, then builds an AsyncListDifferDelegationAdapter
 * whose delegates are built in the order the rows were added. When several rows match an item, the
 * one added first draws it.
 */
package com.calberio.core.util.adapters

import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

/**
 * Builds a list adapter of [T] from its kinds of rows (the first that matches an item draws it)
 * and the callback that diffs the lists it is given (equality by default).
 */
class AdapterBuilder<T : Any> {
    /**
     * Equality decides both identity and content unless diffCallback replaces it.
     */
    private var diffCallback: DiffUtil.ItemCallback<T> = DiffCallback()
    private val dataViews = mutableListOf<AdapterDelegateDataBuilder<out T, T, *>>()

    fun diffCallback(callback: DiffUtil.ItemCallback<T>) {
        diffCallback = callback
    }

    fun withDataView(dataView: AdapterDelegateDataBuilder<out T, T, *>) {
        dataViews += dataView
    }

    /**
     * Each call builds fresh delegates, so changes made later to a description only reach adapters
     * built after those changes.
     */
    fun build(inflater: LayoutInflater): AsyncListDifferDelegationAdapter<T> =
        AsyncListDifferDelegationAdapter(diffCallback, *dataViews.map { it.build(inflater) }.toTypedArray())
}
