/*
 * Immutable holder for an optional address string, null by default.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

data class SearchBarState(
    val address: String? = null
)
