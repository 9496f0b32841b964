/*
 * Holds one clustering group: a type, its modes, and optional integer min/max pairs per display
 * size.
 */
package com.calberio.homearoundme.data.model.clustering

import java.util.UUID

 data class ClusteringGroupItem(
     val id: UUID = UUID.randomUUID(),
     val type: String?,
     val modes: List<String>,
     val smallMin: Int?,
     val smallMax: Int?,
     val fullMin: Int?,
     val fullMax: Int?,
     val nameMin: Int? = null,
     val nameMax: Int? = null,
     val linePictoMin: Int? = null,
     val linePictoMax: Int? = null,
)
