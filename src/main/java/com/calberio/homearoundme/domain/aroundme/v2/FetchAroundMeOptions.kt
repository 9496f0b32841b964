/*
 * Turns a MapFilter into a SettingsItem row, picking its label, icon, logo, modes and description
 * from the filter's category and types. If the filter holds a single hidden operator, that
 * operator supplies the name and logo, and the row has no modes or icon. Otherwise the category
 * supplies the name and either modes or a coloured icon. Only filterable types feed the
 * description. The row is a SwitchValue when any type is filterable, otherwise a Switch, and both
 * pass this MapFilter back through the callbacks.
 */
package com.calberio.homearoundme.domain.aroundme.v2

import android.content.Context

import androidx.core.content.ContextCompat

import com.calberio.core.R
import com.calberio.core.data.transport.getDrawableCircle
import com.calberio.core.utilities.option.Option
import com.calberio.core.utilities.option.none
import com.calberio.core.utilities.option.orNull
import com.calberio.core.utilities.option.some
import com.calberio.core.utilities.uicomponents.data.SettingsItem
import com.calberio.homearoundme.data.category.getColorResAndIconRes
import com.calberio.homearoundme.data.category.getCorrespondingMode
import com.calberio.homearoundme.data.category.getNameRes
import com.calberio.homearoundme.data.type.getNameRes
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.feature.homearoundme.v2.MapFilter

internal fun MapFilter.toSettingsItem(
    context: Context,
    onItemClicked: (settingsItemClicked: SettingsItem, mapFilter: MapFilter) -> Unit,
    onItemCategoryClicked: (settingsItemClicked: SettingsItem, mapFilter: MapFilter) -> Unit
): SettingsItem {
    val hiddenOperator = findHiddenOperator(filters).orNull()
    // Modes are looked up only when there is no hidden operator, so the hidden-operator case
    // always has null modes.
    val modes = when (hiddenOperator == null) {
        false -> null
        else -> filters.category.getCorrespondingMode()
    }

    val logoUrl: String?
    val icon: SettingsItem.Icon?
    when {
        // Order matters: a hidden operator wins, then a category without modes gets an icon, and a
        // category with modes gets neither icon nor logo.
        hiddenOperator != null -> {
            logoUrl = hiddenOperator.logoUrl
            icon = null
        }
        modes == null -> {
            logoUrl = null
            val (backColorRes, iconRes) = filters.category.getColorResAndIconRes()
            // With no colour resource, the plain icon drawable is used untinted and with no
            // circle.
            val backColor = backColorRes?.let {
                getDrawableCircle(context, iconRes, ContextCompat.getColor(context, it))
            }
                ?: ContextCompat.getDrawable(context, iconRes)
            icon = SettingsItem.Icon(
                iconRes = iconRes,
                iconTintRes = backColorRes,
                backRes = R.drawable.ic_mode_circle,
                backColorRes = backColorRes,
                icon = backColor
            )
        }
        else -> {
            logoUrl = null
            icon = null
        }
    }
    // Non-filterable types never reach the description.
    val filterableSubCategories = filters.types.filter { it.filterable }

    // Names are collected across all filterable types, so two types with operators A and B and
    // operator C give A, B, C.
    val operatorNames =
        filterableSubCategories.map { subCategory -> subCategory.operators().keys.map { operator -> operator.name } }
            .flatten()
            .takeIf { it.isNotEmpty() }
    val subModes = filterableSubCategories.filter { type -> type.operators().isEmpty() }
        .map { context.getString(it.getNameRes()) }
        .takeIf { it.isNotEmpty() }
    // Type names come before operator names, so a filterable type named X with no operators plus
    // one with operator A give "X, A"; the empty case becomes a null secondLabel below.
    val description = when {
        hiddenOperator != null -> ""
        else -> (subModes.orEmpty() + operatorNames.orEmpty()).joinToString()
    }

    val name = hiddenOperator?.name ?: context.getString(filters.category.getNameRes())

    // A hidden operator implies one non-filterable type, so that case always takes the Switch
    // branch, the only one that shows logoUrl.
    return if (filters.types.any { it.filterable }) {
            // SwitchValue takes separate callbacks for the toggle and for a click on the row
            // itself.
            SettingsItem.SwitchValue(
                id = filters.category.name,
                icon = icon,
                modes = modes,
                label = name,
                checked = true,
                onCheckedChangeListener = { item, _ -> onItemClicked(item, this) },
                enabled = state != MapFilter.FilterState.Disabled,
                secondLabel = description.takeIf { it.isNotBlank() },
                onItemClicked = { item -> onItemCategoryClicked(item, this) }
            )
        } else {
            SettingsItem.Switch(
                id = filters.category.name,
                icon = icon,
                enabled = state != MapFilter.FilterState.Disabled,
                label = name,
                secondLabel = description.takeIf { it.isNotBlank() },
                logoUrl = logoUrl,
                modes = modes,
                checked = true,
                onCheckedChangeListener = { item, _ -> onItemClicked(item, this) }
            )
        }

}

/*
* Returns the operator of a filter made of a single non-filterable type holding exactly one operator, none otherwise.
* */
@Suppress("ReplaceSingleLineLet")
private fun findHiddenOperator(filters: ProximityFilters): Option<AppNetwork.Operator> {
    // Any type count other than exactly one, including zero, yields none.
    if (filters.types.size != 1) {
        return none()
    }

    val first = filters.types.first()
    if (first.filterable) {
        return none()
    }

    // Operators are the keys of the type's operators map, so each counts once.
    val operators = first.operators().keys
    if (operators.size != 1) {
        return none()
    }

    return some(operators.first())
}
