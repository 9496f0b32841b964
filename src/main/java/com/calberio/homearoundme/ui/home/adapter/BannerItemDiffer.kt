/*
 * Tells RecyclerView's list differ how to compare banners: by id for identity and by equals for
 * content.
 */
package com.calberio.homearoundme.ui.home.adapter

import androidx.recyclerview.widget.DiffUtil
import com.calberio.model.core.data.transport.Banner

/** Banners are the same row when their ids match; an update of any field rebinds the row. */
internal class BannerItemDiffer : DiffUtil.ItemCallback<Banner>() {
    override fun areItemsTheSame(oldItem: Banner, newItem: Banner): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Banner, newItem: Banner): Boolean = oldItem == newItem
}
