/*
 * Immutable bottom sheet state that starts visible, since bottomSheetIsHidden defaults to false.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

data class BottomSheetViewState(
    val bottomSheetIsHidden: Boolean = false,
)
