/*
 * Shows a paging load state as either a progress indicator or an error message with a retry
 * button; retry is wired once when the holder is created.
 */
package com.calberio.maas.booking.ui.adapter

import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.calberio.maas.databinding.BookingLoaderBinding

class LoadStateViewHolder(
    private val binding: BookingLoaderBinding,
    retry: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private var loadState: LoadState? = null

    init {
        binding.retryButton.setOnClickListener { retry() }
    }

    fun bindTo(loadState: LoadState) {
        this.loadState = loadState

        // The error text is only rewritten for an Error state.
        if (loadState is LoadState.Error) {
            binding.errorText.text = loadState.error.localizedMessage
        }

        // Loading shows only the progress indicator; any other state hides it and shows the retry
        // button and error text.
        binding.progress.isVisible = loadState is LoadState.Loading
        binding.retryButton.isVisible = loadState !is LoadState.Loading
        binding.errorText.isVisible = loadState !is LoadState.Loading
    }
}
