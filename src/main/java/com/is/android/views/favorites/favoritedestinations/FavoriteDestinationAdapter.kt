/*
 * Builds a diffing list adapter with one row delegate for favourite places and casts it to the
 * caller's element type. Each row's views are looked up once, when its holder is created. The
 * click handlers read the holder's current item when the tap happens, so they stay correct after
 * the row is rebound. The bind block only fills in the views.
 */
package com.`is`.android.views.favorites.favoritedestinations

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.calberio.core.util.adapters.DiffCallback
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.sdktagmanager.events.Events
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.`is`.android.R
import com.`is`.android.domain.favorites.place.datasource.FavoriteDestination
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.local.domain.IFavoritePlace

/**
 * The rows of the favourite places list: icon, name (the icon's name for home and work, else the
 * label) and address; a tap opens the favourite (tracked for home and work), the menu button
 * gives its position.
 */
@Suppress("UNCHECKED_CAST")
fun <T : IFavoritePlace<*>> favoriteDestinationAdapter(
    onItemClicked: (T) -> Unit,
    onMenuClicked: (T, Int) -> Unit,
    sdkTagManager: SDKTagManager,
): AsyncListDifferDelegationAdapter<T> =
    AsyncListDifferDelegationAdapter<IFavoritePlace<*>>(
        DiffCallback(),
        adapterDelegate<IFavoritePlace<*>, IFavoritePlace<*>>(R.layout.network_favorite_destination_item) {
            val icon: ImageView = findViewById(R.id.network_favorite_destination_icon)
            val title: TextView = findViewById(R.id.network_favorite_destination_title)
            val address: TextView = findViewById(R.id.network_favorite_destination_address)
            // A tap on a home or work favourite sends an analytics event first; every tap then
            // reaches the caller's callback.
            itemView.setOnClickListener {
                when (item.picto) {
                    FavoritePlace.Icon.HOME -> sdkTagManager.track { mixpanel(Events.FAVORITES_HOME.value) }
                    FavoritePlace.Icon.WORK -> sdkTagManager.track { mixpanel(Events.FAVORITES_WORK.value) }
                    else -> Unit
                }
                // The cast is unchecked; it holds because the adapter is handed back typed to T
                // and only receives T items.
                onItemClicked(item as T)
            }
            findViewById<ImageView>(R.id.network_favorite_destination_menu).setOnClickListener {
                // bindingAdapterPosition is read at the time of the tap, and it is
                // RecyclerView.NO_POSITION (-1) while the row is no longer bound.
                onMenuClicked(item as T, bindingAdapterPosition)
            }
            bind {
                icon.setImageResource(FavoriteDestination.getRealIconId(item.picto))
                title.text = when (item.picto) {
                    FavoritePlace.Icon.HOME, FavoritePlace.Icon.WORK -> context.getString(FavoriteDestination.getDefaultName(item.picto))
                    else -> item.label?.takeIf { it.isNotBlank() } ?: item.addressName
                }
                address.text = item.addressName
                // The address line is hidden when it is empty or repeats the title, for example
                // for a starred place with no label, whose title is already its address.
                address.isVisible = !item.addressName.isNullOrBlank() && address.text != title.text
            }
        }
    ) as AsyncListDifferDelegationAdapter<T>
