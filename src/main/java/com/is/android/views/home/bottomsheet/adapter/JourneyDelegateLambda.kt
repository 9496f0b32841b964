/*
 * Turns a Journey item's from and to values into localized description strings and stores them on
 * the item before binding it. The description and accessibility text are written first so that
 * setData already sees them. The line-mode flow layout is then filled with the item's lines and
 * operators, and it gets a content description built from the same lines. The bound item is
 * changed in place on every call.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.calberio.core.feature.home.applyOptionsToView
import com.calberio.model.core.data.network.AppNetwork
import com.`is`.android.databinding.HomeBottomSheetItemJourneyBinding
import com.calberio.core.R as coreR

internal class JourneyDelegateLambda(
    private val holder: AdapterDelegateViewBindingViewHolder<Journey, HomeBottomSheetItemJourneyBinding>,
    private val operators: Map<String, AppNetwork.Operator?>
) : (List<Any>) -> Unit {


    override fun invoke(it: List<Any>) {
        val startString = holder.context.getString(coreR.string.start_from)
        val arrivalString = holder.context.getString(coreR.string.arrival_to)
        val header = holder.context.getString(coreR.string.home_bottom_sheet_header_favorite_places_description) + "."
        // The header, start and arrival parts each end in a full stop. For example, if the header
        // resolves to "Favourites", start_from to "From %s" and arrival_to to "To %s", then with
        // from "A" and to "B" the result is "Favourites.From A.To B."
        val headerDescription = header + "${String.format(startString, holder.item.from)}."  + "${String.format(arrivalString, holder.item.to)}."

        // The item itself is changed, so the text built here is what the data binding reads from
        // it at setData below.
        holder.item.description = headerDescription

        // The accessibility text is the route part only, without the header sentence.
        holder.item.accessibilityDescription = "${String.format(startString, holder.item.from)}."  + "${String.format(arrivalString, holder.item.to)}."

        holder.binding.setData(holder.item)
        with(holder.binding.modesLinesFlowLayout) {
            // The layout is cleared before it is filled with this item's lines, using the
            // operators map supplied to the delegate.
            clear()
            setItems(holder.item.lineModeItems, operators)
            // This is built from the same lineModeItems as the visible chips, so spoken and shown
            // lines match.
            contentDescription =  contentDescriptionForModeLineItems(holder.item.lineModeItems, this.context)
        }
        holder.item.cardOptions?.let { cardOptions ->
            cardOptions.applyOptionsToView(holder.binding.itemContainer)
        }
    }
}
