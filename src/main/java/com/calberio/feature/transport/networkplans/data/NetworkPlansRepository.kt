/*
 * Supplies plan lists from two places. The first is the maps of the current network's
 * configuration, read synchronously. The second is a per-source catalogue that refresh downloads
 * from the backend and writes into the local plan table, which savedPlans then streams. Both paths
 * convert their rows to NetworkPlan items and turn an empty list into an Error result, so callers
 * never get a Success with no plans. savedAfterRefresh calls refresh before collecting savedPlans,
 * so the stream starts from the rows just written.
 */
package com.calberio.feature.transport.networkplans.data

import com.calberio.core.utilities.result.Result
import com.calberio.feature.transport.networkplans.domain.NetworkPlan
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.plans.PlanInfo
import com.calberio.repository.core.data.transport.networkplans.NetworkPlanDao
import com.calberio.repository.core.data.transport.networkplans.PlanEntity
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.result.parse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.io.IOException

/**
 * The network plans: those of the network's configuration, and the catalogue by source, fetched
 * from the backend into the transport database (network_plans) and read back from it.
 */
class NetworkPlansRepository(
    private val service: NetworkPlansService,
    private val dao: NetworkPlanDao,
    private val appNetworkManager: AppNetworkManager,
) {

    /** The plans of the network's configuration. */
    fun networkPlans(): Result<List<NetworkPlan>> = try {
        // Each configured map becomes a plan with only a name and a URL; category, size and date
        // stay null, so its row cannot show size and date.
        appNetworkManager.network.maps
            .map { NetworkPlan.PlanItem(NetworkPlan.Plan(name = it.name, url = it.url)) }
            .toResult()
    } catch (e: Exception) {
        Timber.e(e)
        Result.Error(e)
    }

    /**
     * Fetches the plans of [source] and replaces the saved ones; on failure the saved plans stay.
     */
    suspend fun refresh(source: PlanInfo.Source) {
        val result = try {
            // parse yields the Result here; exceptions other than IOException are not caught and
            // reach the caller.
            service.getPlans(appNetworkManager.id, source.name).parse()
        } catch (e: IOException) {
            Result.Error(e)
        }
        when (result) {
            is Result.Success -> {
                // One timestamp for the whole batch, so every row saved by this refresh gets the
                // same lastSavedTimestamp.
                val now = System.currentTimeMillis()
                // Entries missing a label or a link are dropped, and a null maps list passes an
                // empty list to replaceBySource.
                dao.replaceBySource(source.name, result.data.maps.orEmpty().mapNotNull { plan ->
                    PlanEntity(
                        label = plan.label ?: return@mapNotNull null,
                        link = plan.link ?: return@mapNotNull null,
                        lastModifiedAt = plan.lastModifiedAt,
                        sizeInMb = plan.sizeInMb,
                        source = source.name,
                        categoryLabel = plan.categoryLabel,
                        categoryCode = plan.categoryCode,
                        lastSavedTimestamp = now,
                    )
                })
            }
            is Result.Error -> Timber.w(result.exception)
        }
    }

    /** The saved plans of [source], of the category [name] when given, again on each change. */
    fun savedPlans(source: PlanInfo.Source, name: String? = null): Flow<Result<List<NetworkPlan>>> =
        (if (name == null) dao.streamBySource(source.name) else dao.streamBySourceAndName(source.name, name))
            .map { plans ->
                plans.map {
                    // The arguments are positional: label becomes the name, link the URL, and
                    // categoryLabel the category.
                    NetworkPlan.PlanItem(NetworkPlan.Plan(it.label, it.link, it.categoryLabel, it.sizeInMb, it.lastModifiedAt))
                }.toResult()
            }

    /** An empty list is an error, so that the screen shows its no-result state. */
    private fun List<NetworkPlan>.toResult(): Result<List<NetworkPlan>> =
        if (isEmpty()) Result.Error(NoDataException()) else Result.Success(this)
}
