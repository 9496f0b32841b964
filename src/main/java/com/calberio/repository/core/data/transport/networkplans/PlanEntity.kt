package com.calberio.repository.core.data.transport.networkplans

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A network map of the plan catalogue (table network_plans): its [label], the [link] to its file,
 * the [source] it was listed under (a PlanInfo.Source name) and its category.
 */
@Entity(tableName = "network_plans")
data class PlanEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val label: String,
    val link: String,
    val lastModifiedAt: Long? = null,
    val sizeInMb: Double? = null,
    val source: String? = null,
    val categoryLabel: String? = null,
    val categoryCode: Int? = null,
    val lastSavedTimestamp: Long? = null,
)
