/*
 * Describes the rows of a settings screen as data classes under one sealed type, so a list can
 * branch on the row kind and compare rows. Every row exposes id. Handlers travel with the rows as
 * function properties, and data class equality compares these by reference, so two rows built with
 * different lambda instances are unequal even when their text matches. Switch.enabled is a var: it
 * can change after creation and still counts in equals and hashCode. The Switch constructor taking
 * onToggleChange forwards a toggle only when a switch view is passed.
 */
package com.calberio.core.utilities.uicomponents.data

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.type.StringResource
import com.google.android.material.switchmaterial.SwitchMaterial

/** A row of a settings list: a section [Header], a plain [Default] row or a switch. */
sealed class SettingsItem {
    /**
     * Header and the switch rows take it as a constructor value; Default derives it.
     */
    abstract val id: String

    /** The picture of a row: [iconRes] tinted with [iconTintRes] over [backRes] in [backColorRes], or [icon] as drawn. */
    data class Icon(
        @DrawableRes val iconRes: Int? = null,
        @ColorRes val iconTintRes: Int? = null,
        @DrawableRes val backRes: Int? = null,
        @ColorRes val backColorRes: Int? = null,
        val icon: Drawable? = null,
    )

    data class Header(override val id: String, val title: StringResource) : SettingsItem()

    /** A row that does something when clicked. */
    data class Default(
        val itemId: String,
        val title: String,
        val description: String? = null,
        val onClick: (Default) -> Unit = {},
    ) : SettingsItem() {
        // Default keeps its identifier under itemId, and id returns it on each read, so the two
        // always agree.
        override val id: String get() = itemId
    }

    /**
     * A row with a switch. [onCheckedChangeListener] gets the row as it was before the tap and the
     * switch view; [enabled] false shows it greyed out and locked.
     */
    data class Switch(
        override val id: String,
        val label: String,
        val secondLabel: String? = null,
        val checked: Boolean = false,
        var enabled: Boolean = true,
        val icon: Icon? = null,
        val logoUrl: String? = null,
        val iconUrl: String? = null,
        val modes: Modes? = null,
        val onCheckedChangeListener: (Switch, SwitchMaterial?) -> Unit = { _, _ -> },
    ) : SettingsItem() {

        /** A switch with a title and a subtitle. */
        constructor(
            id: String,
            title: String,
            checked: Boolean,
            substitle: String?,
            onCheckChanged: (Switch, SwitchMaterial?) -> Unit,
        ) : this(id = id, label = title, secondLabel = substitle, checked = checked, onCheckedChangeListener = onCheckChanged)

        /** A switch with a title and a description, locked unless [isEnabled]. */
        constructor(
            itemId: String,
            title: String,
            description: String?,
            checked: Boolean,
            isEnabled: Boolean,
            onCheckChanged: (Switch, SwitchMaterial?) -> Unit,
        ) : this(id = itemId, label = title, secondLabel = description, checked = checked, enabled = isEnabled, onCheckedChangeListener = onCheckChanged)

        /** A switch labelled [text], with the logo at [iconUrl] when there is one. */
        constructor(
            id: String,
            iconUrl: String? = null,
            text: String,
            checked: Boolean,
            onToggleChange: (Switch, SwitchMaterial) -> Unit,
        ) : this(id = id, label = text, checked = checked, iconUrl = iconUrl, onCheckedChangeListener = { switch, view -> view?.let { onToggleChange(switch, it) } })
    }

    /**
     * A switch whose row also opens a detail ([onItemClicked]), for a category with sub-choices.
     */
    data class SwitchValue(
        override val id: String,
        val label: String,
        val checked: Boolean = false,
        val enabled: Boolean = true,
        val secondLabel: String? = null,
        val icon: Icon? = null,
        val modes: Modes? = null,
        val onCheckedChangeListener: (SwitchValue, SwitchMaterial?) -> Unit = { _, _ -> },
        val onItemClicked: (SwitchValue) -> Unit = {},
    ) : SettingsItem()
}
