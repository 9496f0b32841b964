package com.calberio.feature.transport.networkplans.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import com.calberio.design.compose.ui.ComposeFragment
import com.calberio.feature.transport.networkplans.domain.NetworkPlan
import com.calberio.feature.transport.networkplans.ui.screens.PlansTabScreen
import com.calberio.log.Timber
import com.calberio.model.core.data.plans.PlanInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The network plans (the menu's plan entry): the schematic plans of the network; a plan opens its
 * file in the viewer of the device.
 */
class NetworkPlansFragment : ComposeFragment() {

    private val viewModel: NetworkPlansViewModel by viewModel { parametersOf(PlanInfo.Source.SCHEMATIC, null) }

    @Composable
    override fun SetContent() {
        val items by viewModel.listItems.observeAsState(emptyList())
        val progress by viewModel.progress.observeAsState(true)
        PlansTabScreen(items, progress, ::open)
    }

    private fun open(plan: NetworkPlan.PlanItem) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(plan.plan.url)))
        } catch (e: Exception) {
            Timber.w(e)
        }
    }
}
