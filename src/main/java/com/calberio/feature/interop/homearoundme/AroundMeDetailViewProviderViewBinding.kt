/*
 * A plain holder of views that providers fill without depending on one generated binding class.
 * Most arguments are exposed unchanged. Four are plain constructor parameters that are published
 * only under other property names, so code must use those names.
 */
package com.calberio.feature.interop.homearoundme

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * The views of the around-me detail bottom sheet that a [AroundMeDetailViewProvider] may fill,
 * taken from whichever layout binding shows the detail.
 */
class AroundMeDetailViewProviderViewBinding(
    val parent: ViewGroup,
    val constraintLayout: ViewGroup,
    val progress: View,
    val icon: AppCompatImageView,
    val moreInfoClickZone: View,
    val title: TextView,
    val type: TextView,
    val headerDivider: View,
    val moreInfoButton: View,
    val distance: TextView,
    val addToFavoriteButton: View,
    val address: TextView,
    val copyAddress: View,
    val description: TextView,
    descriptionFlowLayout: ViewGroup,
    lineRecycler: RecyclerView,
    lineFlowLayout: ViewGroup,
    secondaryButtonDivider: View,
    val secondaryButtonLayout: ViewGroup,
    val root: View,
) {
    /** Holds the info blocks of the item. */
    val flowLayoutBlocks: ViewGroup = descriptionFlowLayout

    /** Holds the line pictograms of the item. */
    val flowLayoutLines: ViewGroup = lineFlowLayout

    /** Lists the lines of the item with their next departures. */
    val lineDetailRecycler: RecyclerView = lineRecycler

    /**
     * Exposes the secondaryButtonDivider argument, which is not kept as a property under its own
     * name.
     */
    val secondaryButtonsDivider: View = secondaryButtonDivider
}
