/*
 * Tells DiffUtil how to match kick scooter rows between two lists, so that only changed rows are
 * rebound and moved rows are animated instead of the whole list being redrawn.
 */
package com.`is`.android.views.serveractionviews.kickscooterstationdetail

import androidx.recyclerview.widget.DiffUtil
import com.calberio.model.core.data.serveractionsviews.kickscooterstationdetail.KickScooterStationItem

/**
 * A row stands for the same scooter when the station and scooter ids match; its content is the same
 * when the whole item (name, battery level or unavailability reason) is.
 */
internal object KickScooterStationItemDiffCallback : DiffUtil.ItemCallback<KickScooterStationItem>() {

    /**
     * A scooter keeps its row only within the same station; the same scooter id under another
     * station counts as a new row.
     */
    override fun areItemsTheSame(
        oldItem: KickScooterStationItem,
        newItem: KickScooterStationItem
    ): Boolean = oldItem.stationId == newItem.stationId && oldItem.id == newItem.id

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame already matched.
     */
    override fun areContentsTheSame(
        oldItem: KickScooterStationItem,
        newItem: KickScooterStationItem
    ): Boolean = oldItem == newItem
}
