package com.`is`.android.views.serveractionviews.commercialbranditemdetail

import android.view.View
import androidx.core.view.isVisible
import coil.load
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.calberio.core.util.adapters.DiffCallback
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.serveractionsviews.ItemDetailInfo
import com.`is`.android.databinding.ItemDetailLayoutBinding
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.tools.NestedFragmentBuilder

internal fun itemDetailAdapter(
    onOperatorIconClick: (Action) -> Unit,
    fragment: NavigationFragment
) = AsyncListDifferDelegationAdapter(
    DiffCallback<ItemDetailInfo>(),
    itemDetailDelegate(onOperatorIconClick, fragment)
)

private fun itemDetailDelegate(onOperatorIconClick: (Action) -> Unit, fragment: NavigationFragment) =
    adapterDelegateViewBinding<ItemDetailInfo, ItemDetailInfo, ItemDetailLayoutBinding>(
        { layoutInflater, parent -> ItemDetailLayoutBinding.inflate(layoutInflater, parent, false) }
    ) {
        // The listener is set once when the view holder is created, so it reads the currently
        // bound item at click time rather than capturing one; a row without an info action ignores
        // the tap.
        binding.infoIcon.setOnClickListener {
            item.infoAction?.let { onOperatorIconClick(it) }
        }
        // Each row's container gets its own id, so that its detail fragment is found and placed
        // in this row and not in the first row with the layout's id.
        binding.detailFragmentContainer.id = View.generateViewId()

        bind {
            binding.apply {

                // If there is an url available for the specific product, we will set that url as image.
                val url = item.iconUrl
                // Otherwise, we will set the logo of the operator.
                if (url != null) {
                    operatorIcon.load(url)
                } else {
                    operatorIcon.load(item.brand.logoUrl)
                }

                title.isVisible = item.name != null
                title.text = item.name

                description.isVisible = item.description != null
                description.text = item.description?.getString(context)

                // Only the heading's visibility follows the detailed description; its text view is
                // always assigned, so a null value leaves it empty.
                detailedDescriptionTitle.isVisible = item.detailedDescription != null
                detailedDescription.text = item.detailedDescription

                item.infoAction?.let {
                    infoIcon.isVisible = true
                    infoIcon.isFocusable = true
                } ?: run {
                    infoIcon.isVisible = false
                }

                // A fresh inner adapter is created on every bind, so a recycled row never shows
                // the previous item's vehicle info.
                val infoVehicleAdapter = infoVehicleAdapter()
                recyclerView.adapter = infoVehicleAdapter
                // The detail fragment is added only when the item names a fragment class; it is
                // hosted by the screen's child fragment manager and placed into this row's
                // container view.
                item.fragmentClass?.let {
                    // Embed the item's detail fragment inside the container as a child fragment.
                    val builder = NestedFragmentBuilder(fragment.childFragmentManager, false)
                    builder.fragment(it, detailFragmentContainer.id)
                    builder.build()
                }

                //Set the items by posting on the root view.
                root.post {
                    infoVehicleAdapter.setItems(item.infoList)
                }
            }
        }
    }
