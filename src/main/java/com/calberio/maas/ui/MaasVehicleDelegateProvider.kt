/*
 * Supplies a list adapter delegate that shows one car vehicle item per row through a view binding.
 * The click listener is set once when the row is created, and the bind block fills the row each
 * time an item is bound. The bind block sets the name, description, engine type label, price and
 * clickability, using the item's fields and the engine type mapping from getEngineType.
 */
package com.calberio.maas.ui

import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.calberio.core.R
import com.calberio.core.util.FormatTools
import com.calberio.feature.interop.maas.ui.CarVehicleDelegateProvider
import com.calberio.maas.databinding.CarVehicleItemBinding
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.serveractionsviews.carstationdetail.CarVehicleItem
import com.calberio.sdk.tools.Formats

class MaasVehicleDelegateProvider : CarVehicleDelegateProvider {
    override fun provide(
        onItemClicked: (CarVehicleItem) -> Unit,
    ): AdapterDelegate<List<CarVehicleItem>> {
        return adapterDelegateViewBinding<CarVehicleItem, CarVehicleItem, CarVehicleItemBinding>(
            { inflater, root -> CarVehicleItemBinding.inflate(inflater, root, false) }
        ) {
            // The listener reads item when the click happens, so it reports whichever item is
            // bound to the row at that moment.
            binding.root.setOnClickListener {
                onItemClicked(item)
            }
            bind {
                item.run {
                    // With brand "Renault" and model "Zoe" this shows "Renault Zoe". Brand alone
                    // or model alone is shown by itself, and name is used only when both are null.
                    binding.carName.text = when {
                        model != null && brand != null -> "$brand $model"
                        brand != null -> brand!!
                        model != null -> model!!
                        else -> name
                    }

                    binding.carDescription.text = buildString {
                        // Local copies of the item's properties let the null checks smart-cast
                        // them.
                        val description = description
                        val distance = distance
                        if (description != null) {
                            append(description)
                        }

                        // The separator is added only when both parts exist: description "A" plus
                        // a distance gives "A - " followed by the formatted distance.
                        if (description != null && distance != null) {
                            append(" - ")
                        }
                        if (distance != null) {
                            append(FormatTools.formatDistance(context, distance.toLong(), true))
                        }
                    }

                    // An unknown or missing engine type hides the label. A known type sets the
                    // text, color, trailing icon and icon tint, with the tint taken from the same
                    // color.
                    getEngineType().let { type ->
                        binding.engineType.isVisible = type != null
                        if (type != null) {
                            binding.engineType.setTextColor(context.getColorStateList(type.getColorRes()))
                            binding.engineType.text = context.getText(type.nameRes)
                            binding.engineType.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                type.getIconRes()?.let { context.getDrawable(it) },
                                null
                            )
                            TextViewCompat.setCompoundDrawableTintList(
                                binding.engineType,
                                context.getColorStateList(type.getColorRes())
                            )
                        }
                    }

                    // A price of zero shows the free string. A null price or currency leaves the
                    // text empty.
                    binding.price.text = if (price != null && currency != null) {
                        if (price != 0) Formats.formatPrice(price!!, currency!!) else context.getString(
                            R.string.free
                        )
                    } else ""

                    // setOnClickListener makes the view clickable, so this line resets it on each
                    // bind: only items with a PRIMARY action stay clickable.
                    binding.root.isClickable = typeActions.firstOrNull { it.type == Action.Type.PRIMARY } != null
                }
            }
        }
    }
}
