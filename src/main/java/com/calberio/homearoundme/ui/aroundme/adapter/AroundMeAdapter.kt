/*
 * Builds the around-me list adapter from five view-binding delegates that share one diff callback
 * and one click handler. Delegates are tried in the order given, so StopArea, StopPoint,
 * BikeSharingStation and ZoneItem rows are chosen before the ProximityItem delegate for an item
 * that is also a ProximityItem. Each delegate sets its click listener once per view holder and
 * reads the current item only at click time. Bind only fills the views.
 */
package com.calberio.homearoundme.ui.aroundme.adapter

import android.widget.TextView
import androidx.core.view.isVisible
import com.calberio.feature.interop.homearoundme.model.AroundMeItem
import com.calberio.feature.interop.homearoundme.model.ListItem
import com.calberio.feature.interop.homearoundme.model.ProximityItem
import com.calberio.feature.interop.homearoundme.model.StopArea
import com.calberio.feature.interop.homearoundme.model.StopPoint
import com.calberio.homearoundme.data.model.aroundme.list.proximity.BikeSharingStation
import com.calberio.homearoundme.data.model.aroundme.list.proximity.zone.ZoneItem
import com.calberio.homearoundme.databinding.AroundMeBottomSheetItemBikeRentalAgencyBinding
import com.calberio.homearoundme.databinding.AroundMeBottomSheetItemBikeSharingStationBinding
import com.calberio.homearoundme.databinding.AroundMeBottomSheetItemLineStopAreaBinding
import com.calberio.homearoundme.databinding.AroundMeBottomSheetItemStopPointBinding
import com.calberio.homearoundme.databinding.AroundMeBottomSheetItemZoneTodBinding
import com.calberio.homearoundme.ui.aroundme.adapter.AroundMeDataBindingAdapters.applyColorAndBranding
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * The rows of the around-me list: stop areas and stop points with their mode, bike sharing stations
 * with their bikes and stands, zones, and every other place with its icon, kind and distance. A
 * tapped row is given to [onItemClicked].
 */
fun aroundMeAdapter(onItemClicked: (ListItem) -> Unit) = AsyncListDifferDelegationAdapter(
    AroundMeDiffCallback,
    stopAreaDelegate(onItemClicked),
    stopPointDelegate(onItemClicked),
    bikeSharingStationDelegate(onItemClicked),
    zoneDelegate(onItemClicked),
    placeDelegate(onItemClicked),
)

/**
 * Empty, blank or null text hides the view, and any other text shows it again; this matters
 * because recycled holders may still carry an earlier row's visibility.
 */
private fun TextView.showText(text: CharSequence?) {
    this.text = text
    isVisible = !text.isNullOrBlank()
}

/**
 * Resolves the detail info's subtitle with the view's context; a null subtitle gives null, which
 * showText then hides.
 */
private fun ProximityItem.subTitle(view: TextView) = detailViewInfo.subTitle?.getString(view.context)

/**
 * Handles StopArea items within a ListItem list; the binding is inflated without attaching to the
 * parent, as RecyclerView requires.
 */
private fun stopAreaDelegate(onItemClicked: (ListItem) -> Unit) =
    adapterDelegateViewBinding<StopArea, ListItem, AroundMeBottomSheetItemLineStopAreaBinding>(
        { inflater, parent -> AroundMeBottomSheetItemLineStopAreaBinding.inflate(inflater, parent, false) }
    ) {
        binding.root.setOnClickListener { onItemClicked(item) }
        bind {
            binding.icon.setDrawableFor(item.mode)
            binding.title.text = item.name
            // A stop area without a city gets its description line hidden.
            binding.description.showText(item.city)
            AroundMeDataBindingAdapters.distance(binding.distance, item.distance)
        }
    }

private fun stopPointDelegate(onItemClicked: (ListItem) -> Unit) =
    adapterDelegateViewBinding<StopPoint, ListItem, AroundMeBottomSheetItemStopPointBinding>(
        { inflater, parent -> AroundMeBottomSheetItemStopPointBinding.inflate(inflater, parent, false) }
    ) {
        binding.root.setOnClickListener { onItemClicked(item) }
        bind {
            binding.icon.setDrawableFor(item.mode)
            binding.title.text = item.name
            AroundMeDataBindingAdapters.distance(binding.distance, item.distance)
        }
    }

/**
 * Bike sharing stations get their own row, adding counts of available bikes and stands to the
 * icon, title and distance.
 */
private fun bikeSharingStationDelegate(onItemClicked: (ListItem) -> Unit) =
    adapterDelegateViewBinding<BikeSharingStation, ListItem, AroundMeBottomSheetItemBikeSharingStationBinding>(
        { inflater, parent -> AroundMeBottomSheetItemBikeSharingStationBinding.inflate(inflater, parent, false) }
    ) {
        binding.root.setOnClickListener { onItemClicked(item) }
        bind {
            binding.icon.applyColorAndBranding(item.iconRes, item.colorRes, item.brand)
            AroundMeDataBindingAdapters.setBrandNameOrOperatorNameOrDataName(binding.title, null, item.name)
            // The brand styles the icon and also supplies the description; with no brand the
            // description line is hidden.
            binding.description.showText(item.brand?.name)
            AroundMeDataBindingAdapters.bikes(binding.bikes, item.availableBikes)
            AroundMeDataBindingAdapters.stands(binding.stands, item.availableStands)
            AroundMeDataBindingAdapters.distance(binding.distance, item.distance)
        }
    }

private fun zoneDelegate(onItemClicked: (ListItem) -> Unit) =
    adapterDelegateViewBinding<ZoneItem, ListItem, AroundMeBottomSheetItemZoneTodBinding>(
        { inflater, parent -> AroundMeBottomSheetItemZoneTodBinding.inflate(inflater, parent, false) }
    ) {
        binding.root.setOnClickListener { onItemClicked(item) }
        // Zone rows carry no distance; bind sets only the icon, title and description.
        bind {
            binding.icon.applyColorAndBranding(item.iconRes, item.colorRes, item.brand)
            binding.title.text = item.name
            binding.description.showText(item.description)
        }
    }

/** Any other place: its icon, name, kind and distance, and its capacity line when it has one. */
private fun placeDelegate(onItemClicked: (ListItem) -> Unit) =
    adapterDelegateViewBinding<ProximityItem, ListItem, AroundMeBottomSheetItemBikeRentalAgencyBinding>(
        { inflater, parent -> AroundMeBottomSheetItemBikeRentalAgencyBinding.inflate(inflater, parent, false) }
    ) {
        binding.root.setOnClickListener { onItemClicked(item) }
        bind {
            // Every other place reuses the bike rental agency row, and its title comes from
            // detailViewInfo rather than from a name field.
            val info = item.detailViewInfo
            // A brand is passed only when the item implements AroundMeItem.Branded; other items
            // style the icon with a null brand.
            binding.icon.applyColorAndBranding(item.iconRes, item.colorRes, (item as? AroundMeItem.Branded)?.brand)
            binding.title.text = info.title
            binding.description.showText(item.subTitle(binding.description))
            // Only the first info block is read, and only a Default block yields capacity text; a
            // block of another kind, or no block at all, hides the capacity line.
            binding.capacity.showText(info.infoBlocks.firstOrNull()?.let { block ->
                (block as? com.calberio.core.ui.DetailViewInfo.InfoBlock.Default)?.value?.getString(binding.capacity.context)
            })
            AroundMeDataBindingAdapters.distance(binding.distance, item.distance)
        }
    }
