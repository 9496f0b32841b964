/*
 * Binds one locality row of a RecyclerView list: it sets the name and shows a menu button only for
 * items of type 6 when a menu listener was supplied.
 */
package com.`is`.android.views.schedules.base

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.`is`.android.databinding.SchedulesLocalityItemBinding
import com.`is`.android.views.schedules.localities.LocalitiesAdapterItem

class LocalityViewHolder(
    val binding: SchedulesLocalityItemBinding,
    override val menuClickListener: MenuClickListener? = null
) : RecyclerView.ViewHolder(binding.root), RecentViewHolder {

    fun bindView(localityItem: LocalitiesAdapterItem) {
        // An item without a locality returns early, so the recycled views keep their previous name
        // and menu state.
        val locality = localityItem.locality ?: return
        binding.localityName.text = locality.name
        if (menuClickListener != null && localityItem.type == 6) {
            binding.localityMenu.visibility = View.VISIBLE
            // The position is read at click time rather than captured when the row is bound.
            binding.localityMenu.setOnClickListener { menuClickListener.onMenuClick(it, adapterPosition) }
        } else {
            binding.localityMenu.visibility = View.GONE
        }
    }
}
