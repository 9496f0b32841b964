/*
 * Builds a RecyclerView adapter that shows CarStation.CarVehicleItem rows. It diffs list updates
 * with CarStationItemDiffCallback and renders every row through one view-binding delegate, which
 * passes row taps back to the caller.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.calberio.maas.data.serveractionviews.carvehicledetail.model.CarStation
import com.calberio.maas.databinding.MapCarVehicleItemBinding

internal fun carVehicleAdapter(onItemClicked: (vehicleItem: CarStation.CarVehicleItem) -> Unit) =
    AsyncListDifferDelegationAdapter(CarStationItemDiffCallback, vehicleDelegate(onItemClicked))

private fun vehicleDelegate(onItemClicked: (vehicleItem: CarStation.CarVehicleItem) -> Unit) =
    adapterDelegateViewBinding<CarStation.CarVehicleItem, CarStation.CarVehicleItem, MapCarVehicleItemBinding>(
        { layoutInflater, root -> MapCarVehicleItemBinding.inflate(layoutInflater, root, false) }
    ) {
        // The listener is set once per created holder, but item is read at click time, so a tap
        // reports the vehicle the row is bound to now.
        binding.root.setOnClickListener {
            onItemClicked(item)
        }
        bind {
            binding.title.setText(item.name)
            binding.description.setText(item.description)
            // A null description hides its view.
            binding.description.isVisible = item.description != null
        }
    }
