package com.calberio.feature.transport.networkplans.domain

import com.calberio.model.core.data.plans.PlanInfo

/** An item of the network plans screen: a plan, or the no-result state of a [PlanInfo.Source]. */
sealed class NetworkPlan {

    /** A plan to download or view; [isDownloading] while its file is being fetched. */
    data class PlanItem(val plan: Plan, val isDownloading: Boolean = false) : NetworkPlan()

    /** No plan could be listed for [source]. */
    data class NoResult(val source: PlanInfo.Source) : NetworkPlan()

    /** A plan: its [name], the [url] of its file, its size and last change when known. */
    data class Plan(
        val name: String,
        val url: String,
        val category: String? = null,
        val sizeInMb: Double? = null,
        val lastModifiedAt: Long? = null,
    )
}
