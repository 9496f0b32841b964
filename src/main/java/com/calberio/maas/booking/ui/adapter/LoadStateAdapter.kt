/*
 * Supplies the rows that show the paging load state. Each row inflates BookingLoaderBinding and
 * shares the single retry callback, and each bind passes the current LoadState to the holder.
 */
package com.calberio.maas.booking.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import com.calberio.maas.databinding.BookingLoaderBinding

class LoadStateAdapter(
    private val retry: () -> Unit
) : androidx.paging.LoadStateAdapter<LoadStateViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        val binding = BookingLoaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoadStateViewHolder(binding, retry)
    }

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bindTo(loadState)
    }
}
