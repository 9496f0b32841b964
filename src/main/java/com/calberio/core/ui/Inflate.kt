/*
 * A plain function form of the List extension inflate, which it calls unchanged.
 */
package com.calberio.core.ui

import android.view.LayoutInflater
import android.view.ViewGroup

/** Adds one view per block of [blocks] to [parent]. */
fun inflate(blocks: List<DetailViewInfo.InfoBlock>, parent: ViewGroup, inflater: LayoutInflater) {
    blocks.inflate(parent, inflater)
}
