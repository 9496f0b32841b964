/*
 * Binds one nearby stop into a home bottom sheet list row, run each time the adapter binds the
 * row; the payload list is ignored. It reads the stop area and distance from the holder's item,
 * builds a title, picks one mode icon, fills the shared header through aroundMeInternalBind, then
 * fills or hides the connected lines list and sets the row's vertical margins. The
 * hasAccessibility reference is shared with whoever created the binder, so its value is read fresh
 * at each bind rather than fixed when the binder is built.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.calberio.core.R
import com.calberio.model.core.data.transport.Modes
import com.`is`.android.components.layouts.modeline.ModeLineItem
import com.`is`.android.databinding.HomeBottomSheetItemProximityBinding
import com.`is`.android.domain.network.location.stop.getAccessibilityInfoAsText
import com.`is`.android.domain.trip.getParsedModes
import com.`is`.android.sharedextensions.dp2pxFromRes
import com.`is`.android.tools.Tools

import kotlin.jvm.internal.Ref

internal class HomeProximityDelegateBinder(private val holder: AdapterDelegateViewBindingViewHolder<HomeProximity, HomeBottomSheetItemProximityBinding>,
                                           private val hasAccessibility: Ref.ObjectRef<Boolean?>) :
    (List<Any>) -> Unit {

    override fun invoke(it: List<Any>) {
        holder.let { safeHolder ->
            val stopArea = safeHolder.item.proximity.stopArea
            val distance = safeHolder.item.proximity.distance

            var stopName = stopArea.name
            val stopAccessibility = stopArea.getAccessibilityInfoAsText(safeHolder.binding.root.context)
            // The accessibility text is added only when it is non-empty and the flag is exactly
            // true; a null flag counts as off, so the row shows the bare stop name.
            if (stopAccessibility?.isNotEmpty() == true && hasAccessibility.element == true)
                stopName = "$stopName ${stopArea.getAccessibilityInfoAsText(safeHolder.binding.root.context)}"

            // With non-empty modes the parsed mode at the last index of modes is used, e.g. three
            // modes give index 2; a stop with no modes falls back to BUS.
            val maxMode = if (stopArea.modes.isNotEmpty()) {
                stopArea.getParsedModes()[stopArea.modes.size - 1]
            } else {
                Modes.BUS
            }

            // Init the common binding
            aroundMeInternalBind(
                    safeHolder.binding.root,
                    safeHolder,
                    stopName,
                    distance,
                    listOf(ModeLineItem(maxMode)),
                    stopArea.address)

            // Init personalized binding
            stopArea.proximityLines?.let { stopAreaLines ->
                val lines = Tools.removeDoublonsByMode(stopAreaLines, Modes.TRAIN).map {
                            // Each line becomes a line-only item with no mode.
                            ModeLineItem(null, it, null)
                        }

                safeHolder.binding.lineDisruptionView.connectedLinesFlowLayout.setItems(lines)
                // Recycled rows may have been hidden by an earlier bind, so visibility is set in
                // both branches; a non-null but empty list still shows the container.
                safeHolder.binding.lineDisruptionView.connectedLineContainer.visibility = View.VISIBLE
            } ?: run { safeHolder.binding.lineDisruptionView.connectedLineContainer.visibility = View.GONE }

            //margin
            val margin = safeHolder.context.dp2pxFromRes(R.dimen.home_bottom_sheet_margin_adapter_item)
            (safeHolder.binding.root.layoutParams as RecyclerView.LayoutParams).setMargins(0, margin, 0, margin)
        }
    }

    private fun aroundMeInternalBind(view: View,
                                     holder: AdapterDelegateViewBindingViewHolder<HomeProximity, HomeBottomSheetItemProximityBinding>,
                                     title: String,
                                     distance: Int,
                                     lines: List<ModeLineItem>?,
                                     addressText: String?) {
        holder.binding.lineDisruptionView.header.title.text = title
        // The distance is passed as a plain integer string into the format resource, e.g. 250
        // becomes "250".
        holder.binding.lineDisruptionView.header.distance.text = String.format(view.context.getString(R.string.aroundme_distance_from_format), distance.toString())
        // Only an empty list hides the modes layout; a null list takes the visible branch, and the
        // single-item list from invoke is never empty.
        if (lines?.isEmpty() == true) {
            holder.binding.lineDisruptionView.header.modesLinesFlowLayout.visibility = View.GONE
        } else {
            holder.binding.lineDisruptionView.header.modesLinesFlowLayout.visibility = View.VISIBLE
            holder.binding.lineDisruptionView.header.modesLinesFlowLayout.setItems(lines)
        }
        holder.binding.lineDisruptionView.header.addressText.text = addressText
        // A null or empty address hides the text view so it takes no space.
        holder.binding.lineDisruptionView.header.addressText.setVisibility(if (addressText.isNullOrEmpty()) View.GONE else View.VISIBLE)
    }

}
