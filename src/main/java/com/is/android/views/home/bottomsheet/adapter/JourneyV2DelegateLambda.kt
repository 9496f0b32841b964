/*
 * Binds a JourneyV2 row and builds the same localized route text as the older journey row. Here
 * the text goes into view content descriptions instead of the item. The body runs inside apply on
 * the root view's context, so getString and this refer to that context. The item's lines are
 * grouped into mode and line sections and inflated into the flow layout, with a content
 * description built from the same lines.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.calberio.core.feature.home.applyOptionsToView
import com.calberio.model.core.data.network.AppNetwork
import com.`is`.android.databinding.HomeBottomSheetItemJourneyV2Binding
import com.calberio.core.R as coreR

internal class JourneyV2DelegateLambda(
    private val holder: AdapterDelegateViewBindingViewHolder<JourneyV2, HomeBottomSheetItemJourneyV2Binding>,
    private val operators: Map<String, AppNetwork.Operator?>
) : (List<Any>) -> Unit {

    override fun invoke(it: List<Any>) {
        holder.binding.root.context.apply {

            val startString = getString(coreR.string.start_from)
            val arrivalString = getString(coreR.string.arrival_to)
            val header = getString(coreR.string.home_bottom_sheet_header_favorite_places_description) + "."
            // The container reads the header followed by the route, for example "Favourites.From
            // A.To B." if the resources resolve that way.
            holder.binding.itemContainer.contentDescription = header + "${String.format(startString, holder.item.from)}."  + "${String.format(arrivalString, holder.item.to)}."
            // The title reads the route only, so the header sentence is not spoken twice.
            holder.binding.itemTitle.contentDescription = "${String.format(startString, holder.item.from)}."  + "${String.format(arrivalString, holder.item.to)}."
            holder.binding.setData(holder.item)
            // The sections are built with forceIconChip set to true and at most 5 line names
            // shown. They are inflated into flowLayout with an inflater taken from the root
            // context.
            holder.item.lineModeItems.toModeLineSectionsList(
                forceIconChip = true, maxLineNameDisplayed = 5, operators = operators
            ).inflate(
                holder.binding.flowLayout,
                LayoutInflater.from(holder.binding.root.context)
            )
            // Here this is the Context from the enclosing apply, not the view holder.
            holder.binding.flowLayout.contentDescription = contentDescriptionForModeLineItems(holder.item.lineModeItems, this)
            holder.item.cardOptions?.let { cardOptions ->
                cardOptions.applyOptionsToView(holder.binding.itemContainer)
            }
        }
    }
}
