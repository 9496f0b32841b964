package com.calberio.feature.transport.networkplans.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import com.calberio.design.compose.common.DefaultLoader
import com.calberio.feature.transport.R
import com.calberio.feature.transport.networkplans.domain.NetworkPlan

/**
 * A tab of the network plans (the list items and progress of NetworkPlansViewModel): the loader
 * while the first list comes, then the plans, or the no-result view. A click on a plan gives it to
 * [onPlanClicked].
 */
@Composable
fun PlansTabScreen(items: List<NetworkPlan>, progress: Boolean, onPlanClicked: (NetworkPlan.PlanItem) -> Unit) {
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        if (progress) {
            item(content = plansTabScreenLambda2)
        } else {
            items(items) { plan ->
                when (plan) {
                    is NetworkPlan.NoResult -> plansTabScreenLambda1(this)
                    is NetworkPlan.PlanItem -> PlanRow(plan, onPlanClicked)
                }
            }
        }
    }
}

@Composable
private fun PlanRow(item: NetworkPlan.PlanItem, onPlanClicked: (NetworkPlan.PlanItem) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = !item.isDownloading) { onPlanClicked(item) }
            .padding(16.dp)
    ) {
        Text(text = item.plan.name, style = MaterialTheme.typography.subtitle1)
        item.plan.category?.let { Text(text = it, style = MaterialTheme.typography.caption) }
        if (item.isDownloading) Text(text = stringResource(R.string.plans_download_ongoing), style = MaterialTheme.typography.caption)
    }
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
    Box(modifier = Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
        DefaultLoader(show = true)
    }
}
