/*
 * Builds the list adapter for kick scooter station rows, with one row layout for available
 * stations and one for unavailable ones. Each delegate claims the rows of its own item subtype and
 * hands the item to its layout's data variable, and only available rows report taps to the caller.
 */
package com.`is`.android.views.serveractionviews.kickscooterstationdetail

import android.content.Context
import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.calberio.core.util.adapters.AdapterBuilder
import com.calberio.core.util.adapters.AdapterDelegateDataBuilder
import com.calberio.model.core.data.serveractionsviews.kickscooterstationdetail.KickScooterStationItem
import com.`is`.android.databinding.KickscooterStationAvailableItemBinding
import com.`is`.android.databinding.KickscooterStationUnavailableItemBinding

internal fun kickScooterStationAdapter(
    context: Context,
    onItemClicked: (KickScooterStationItem.Available) -> Unit
): AsyncListDifferDelegationAdapter<KickScooterStationItem> = AdapterBuilder<KickScooterStationItem>().apply {
    diffCallback(KickScooterStationItemDiffCallback)
    // The two delegates match disjoint subtypes, so their order here does not change which one
    // binds a row.
    withDataView(availableDelegate(onItemClicked))
    withDataView(unavailableDelegate())
}.build(LayoutInflater.from(context))

private fun availableDelegate(onItemClicked: (KickScooterStationItem.Available) -> Unit) =
    AdapterDelegateDataBuilder<KickScooterStationItem.Available, KickScooterStationItem, KickscooterStationAvailableItemBinding>().apply {
        bindBinding(KickscooterStationAvailableItemBinding::inflate)
        whenViewMatches(
            { it is KickScooterStationItem.Available }
        )
        bindLayout { item, binding, _ ->
            binding.data = item
        }
        bindEvents { item, binding ->
            binding.root.setOnClickListener {
                // The item is read inside the listener, at tap time, so the callback gets the item
                // bound to the row then, not when the listener was set.
                onItemClicked(item())
            }
        }
    }

/**
 * No events are bound here, so unavailable rows get no click listener.
 */
private fun unavailableDelegate() =
    AdapterDelegateDataBuilder<KickScooterStationItem.Unavailable, KickScooterStationItem, KickscooterStationUnavailableItemBinding>().apply {
        bindBinding(KickscooterStationUnavailableItemBinding::inflate)
        whenViewMatches(
            { it is KickScooterStationItem.Unavailable }
        )
        bindLayout { item, binding, _ ->
            binding.data = item
        }
    }
