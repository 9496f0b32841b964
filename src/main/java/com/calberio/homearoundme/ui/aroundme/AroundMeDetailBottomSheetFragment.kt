package com.calberio.homearoundme.ui.aroundme

import androidx.appcompat.widget.AppCompatImageView
import com.calberio.core.databinding.BottomSheetDetailModularBinding
import com.calberio.feature.interop.homearoundme.AroundMeDetailViewProviderViewBinding

/**
 * Adapts the bottom-sheet binding to the provider's view set. The icon cast throws
 * ClassCastException unless the layout's icon is an AppCompatImageView. Both parent and root get
 * cardView, and several views are passed under different names.
 */
private fun BottomSheetDetailModularBinding.toAroundMeDetailViewProviderViewBinding() = AroundMeDetailViewProviderViewBinding(
    parent = cardView,
    constraintLayout = constraintLayout,
    progress = progress,
    icon = icon as AppCompatImageView,
    moreInfoClickZone = moreInfoClickZone,
    title = title,
    type = type,
    headerDivider = headerDivider,
    moreInfoButton = moreInfoButton,
    distance = distance,
    addToFavoriteButton = addAsFavoriteButton,
    address = address,
    copyAddress = copyAddress,
    description = description,
    descriptionFlowLayout = flowLayoutBlocks,
    lineRecycler = lineDetailRecycler,
    lineFlowLayout = flowLayoutLines,
    secondaryButtonDivider = secondaryButtonsDivider,
    secondaryButtonLayout = secondaryButtonsLayout,
    root = cardView
)
