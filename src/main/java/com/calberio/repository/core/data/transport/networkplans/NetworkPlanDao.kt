package com.calberio.repository.core.data.transport.networkplans

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

/** Access to the network maps downloaded (table network_plans) of the transport database. */
@Dao
interface NetworkPlanDao {
    /** The plans listed under [source], again on each change. */
    @Query("SELECT * FROM network_plans WHERE source = :source ORDER BY categoryCode, label")
    fun streamBySource(source: String): Flow<List<PlanEntity>>

    /** The plans of [source] whose category is [name], again on each change. */
    @Query("SELECT * FROM network_plans WHERE source = :source AND categoryLabel = :name ORDER BY label")
    fun streamBySourceAndName(source: String, name: String): Flow<List<PlanEntity>>

    /** Replaces the plans of [source] by [plans] in one transaction. */
    @Transaction
    fun replaceBySource(source: String, plans: List<PlanEntity>)
}
