/*
 * Renders the plans list in Compose. While progress is true it shows a single loader item;
 * otherwise it shows one item per entry, where a NoResult entry gives the no-result text and a
 * PlanItem gives a row. Rows reuse the XML item layout through AndroidView. The update block
 * rebinds that layout whenever the item changes, choosing the info text, and whether the spinner
 * or the button is visible, from isDownloading.
 */
package com.calberio.feature.transport.networkplans.ui.screens

import android.text.format.DateFormat
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.calberio.design.compose.common.DefaultLoader
import com.calberio.feature.transport.R
import com.calberio.feature.transport.databinding.PlanSingleItemBinding
import com.calberio.feature.transport.networkplans.domain.NetworkPlan

/**
 * A tab of the network plans (the list items and progress of NetworkPlansViewModel): the loader
 * while the first list comes, then the plans, or the no-result view. A click on a plan gives it to
 * [onPlanClicked].
 */
@Composable
fun PlansTabScreen(items: List<NetworkPlan>, progress: Boolean, onPlanClicked: (NetworkPlan.PlanItem) -> Unit) {
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        // While progress is true the items are not shown at all, even if some are already
        // available.
        if (progress) {
            item(content = loadingItem)
        } else {
            items(items) { plan ->
                when (plan) {
                    is NetworkPlan.NoResult -> noResultItem(this)
                    is NetworkPlan.PlanItem -> PlanRow(plan, onPlanClicked)
                }
            }
        }
    }
}

/** A plan (PlanSingleItemBinding): its name, its size and date, its button; the progress while it downloads. */
@Composable
private fun PlanRow(item: NetworkPlan.PlanItem, onPlanClicked: (NetworkPlan.PlanItem) -> Unit) {
    AndroidView(
        factory = { PlanSingleItemBinding.inflate(LayoutInflater.from(it)).root },
        modifier = Modifier.fillMaxWidth(),
        update = { root ->
            val binding = PlanSingleItemBinding.bind(root)
            val plan = item.plan
            binding.planSingleItemName.text = plan.name
            binding.planSingleItemInfo.text = when {
                // Downloading takes priority over everything else; for example, a 2.5 MB plan
                // being fetched shows the ongoing text, not its size.
                item.isDownloading -> root.context.getString(R.string.plans_download_ongoing)
                // Without both size and date the category is shown instead, and when the category
                // is null the text is left empty.
                plan.sizeInMb == null || plan.lastModifiedAt == null -> plan.category
                else -> root.context.getString(com.`is`.android.R.string.network_plan_info, plan.sizeInMb, DateFormat.getMediumDateFormat(root.context).format(plan.lastModifiedAt))
            }
            binding.planSingleItemDownloading.isVisible = item.isDownloading
            binding.planSingleItemDownloadOrView.isVisible = !item.isDownloading
            listOf(root, binding.planSingleItemDownloadOrView).forEach {
                // The row and its button share one listener and are both disabled while the plan
                // downloads, so a second tap cannot start another download of the same plan.
                it.isEnabled = !item.isDownloading
                it.setOnClickListener { onPlanClicked(item) }
            }
        },
    )
}

/** The no-result view: no plan is available. */
@Composable
internal fun NoResultView() {
    Box(modifier = Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
        Text(text = stringResource(R.string.no_available_plans), style = MaterialTheme.typography.body1)
    }
}

/** The loading view. */
@Composable
internal fun LoadingView() {
    // The loader is always shown here; whether this view appears at all is decided by the list.
    Box(modifier = Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
        DefaultLoader(show = true)
    }
}
