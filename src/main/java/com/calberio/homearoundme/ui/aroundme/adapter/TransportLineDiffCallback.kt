/*
 * DiffUtil callback for the transport line rows of the around-me detail sheet.
 */
package com.calberio.homearoundme.ui.aroundme.adapter

import androidx.recyclerview.widget.DiffUtil
import com.calberio.feature.interop.homearoundme.model.Transport

/** The line rows of a detail sheet: the same line towards the same direction is the same row. */
internal class TransportLineDiffCallback : DiffUtil.ItemCallback<Transport.Line>() {
    /**
     * A line with the same id but a different direction counts as a different row, so it is
     * inserted rather than bound again in place.
     */
    override fun areItemsTheSame(oldItem: Transport.Line, newItem: Transport.Line): Boolean =
        oldItem.id == newItem.id && oldItem.directionDisplay == newItem.directionDisplay

    /**
     * Any difference reported by equals binds the row again in place.
     */
    override fun areContentsTheSame(oldItem: Transport.Line, newItem: Transport.Line): Boolean = oldItem == newItem
}
