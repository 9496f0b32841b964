/*
 * A recursive tree in which categories nest further sets and items hold the passes at each level.
 */
package com.calberio.model.route.transitpass

data class TransitPassSet(
    val name: String,
    val informationLink: String?,
    val level: Int,
    val display: Boolean,
    val categories: List<TransitPassSet>,
    val items: List<TransitPass>
)
