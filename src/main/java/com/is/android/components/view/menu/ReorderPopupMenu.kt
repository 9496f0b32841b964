/*
 * Inflates the given menu, hides the moves that would leave the list's bounds, and forwards clicks
 * to OnReorderListener with the position fixed at construction.
 */
package com.`is`.android.components.view.menu

import android.content.Context
import android.view.View
import androidx.annotation.MenuRes
import androidx.appcompat.widget.PopupMenu
import com.calberio.core.R

/**
 * The menu of an item of a list the user orders: move it up, move it down (each only where the
 * item can move), or remove it. [menuRes] holds the items `reorder_up`, `reorder_down` and
 * `reorder_delete`.
 */
class ReorderPopupMenu(
    context: Context,
    anchor: View,
    @MenuRes menuRes: Int,
    itemCount: Int,
    private val position: Int,
    private val listener: OnReorderListener,
) : PopupMenu(context, anchor) {

    interface OnReorderListener {
        /** The item at [from] goes to [to]. */
        fun onSwapItems(from: Int, to: Int)

        fun onRemoveItem(position: Int)
    }

    init {
        inflate(menuRes)
        menu.findItem(R.id.reorder_up)?.isVisible = position > 0
        // With itemCount 5, position 4 hides down and position 0 hides up, while a single item
        // shows neither move. A menu item the resource lacks is skipped.
        menu.findItem(R.id.reorder_down)?.isVisible = position < itemCount - 1
        setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.reorder_up -> listener.onSwapItems(position, position - 1)
                R.id.reorder_down -> listener.onSwapItems(position, position + 1)
                R.id.reorder_delete -> listener.onRemoveItem(position)
                else -> return@setOnMenuItemClickListener false
            }
            // The click is consumed here; any other id returned false above, so that click is left
            // unhandled.
            true
        }
    }
}
