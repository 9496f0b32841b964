package com.calberio.instantbase.rocket.ui

import androidx.core.view.get
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Null when there is no child at this index or it is not laid out by a GridLayoutManager.
fun RecyclerView.tryGetSpanIndexForPosition(position: Int): Int? = runCatching {
    (this[position].layoutParams as? GridLayoutManager.LayoutParams)?.spanIndex
}.getOrNull()
