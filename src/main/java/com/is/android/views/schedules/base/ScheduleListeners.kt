/*
 * Callbacks of the schedule rows. Menu clicks and remove-from-recents actions carry the clicked
 * view and its adapter position, the error row's refresh carries nothing, and a recent row's
 * holder may have no menu listener.
 */
package com.`is`.android.views.schedules.base

import android.view.View

/**
 * Click on the menu of a row (recent items), with the row's adapter position.
 */
fun interface MenuClickListener {
    fun onMenuClick(view: View, adapterPosition: Int)
}

fun interface SchedulesErrorClickListener {
    fun onRefreshErrorClicked()
}

/**
 * Receives the "remove from recents" action of a row menu.
 */
fun interface RecentMenuInteractionListener {
    fun onRemoveRecentClick(view: View, adapterPosition: Int)
}

/**
 * A view holder of a row that may be a recent item, with its menu.
 */
interface RecentViewHolder {
    val menuClickListener: MenuClickListener?
}
