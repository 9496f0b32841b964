/*
 * Builds a list adapter that diffs DetailInfoItem rows on a background thread and binds each one
 * to the detail info layout, hiding the icon view when the item has none.
 */
package com.`is`.android.views.serveractionviews.commercialbranditemdetail

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.calberio.core.util.adapters.DiffCallback
import com.calberio.model.core.data.serveractionsviews.DetailInfoItem
import com.`is`.android.R

/**
 * The rows of an item's details (title, optional icon, text), shown under the item in
 * [itemDetailAdapter].
 */
internal fun infoVehicleAdapter() = AsyncListDifferDelegationAdapter(
    DiffCallback<DetailInfoItem>(),
    adapterDelegate<DetailInfoItem, DetailInfoItem>(R.layout.maas_tod_detail_info_item) {
        // The views are looked up once per view holder, not again on each bind.
        val icon: ImageView = findViewById(R.id.detail_info_icon)
        val title: TextView = findViewById(R.id.detail_info_title)
        val text: TextView = findViewById(R.id.detail_info_text)
        bind {
            // Visibility is set on every bind because a recycled holder may still hold the
            // previous row's icon; with a null icon that old image stays but is hidden.
            icon.isVisible = item.icon != null
            item.icon?.let { icon.setImageResource(it) }
            title.text = item.title.getString(context)
            text.text = item.text.getString(context)
        }
    }
)
