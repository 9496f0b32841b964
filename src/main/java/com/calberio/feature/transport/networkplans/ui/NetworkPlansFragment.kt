/*
 * Shows the network's schematic plans in Compose and opens a tapped plan as a PDF in another app.
 * `SetContent` observes the view model's items and progress and gives `PlansTabScreen` the `open`
 * callback. `open` flags the plan as downloading and fetches its file in the fragment's lifecycle
 * scope. It then clears the flag and either shows a toast or starts an `ACTION_VIEW` intent with a
 * content uri from the app's file provider. The PDF viewer Koin module is loaded in `onCreate`,
 * before any plan can be opened.
 */
package com.calberio.feature.transport.networkplans.ui

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.lifecycle.lifecycleScope
import com.calberio.core.domain.DownloadPdfFileUseCase
import com.calberio.core.koin.util.tryLoadKoinModules
import com.calberio.core.util.pdf.pdfViewerModule
import com.calberio.core.utilities.result.Result
import com.calberio.design.compose.ui.ComposeFragment
import com.calberio.feature.transport.R
import com.calberio.feature.transport.networkplans.domain.NetworkPlan
import com.calberio.feature.transport.networkplans.ui.screens.PlansTabScreen
import com.calberio.log.Timber
import com.calberio.model.core.data.plans.PlanInfo
import com.`is`.android.sharedextensions.toast
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The network plans (the menu's plan entry): the schematic plans of the network; a plan shows as
 * downloading while its file is fetched, then opens in the viewer of the device.
 */
class NetworkPlansFragment : ComposeFragment() {

    /**
     * The view model's Koin definition receives `PlanInfo.Source.SCHEMATIC` and `null` as its
     * parameters.
     */
    private val viewModel: NetworkPlansViewModel by viewModel { parametersOf(PlanInfo.Source.SCHEMATIC, null) }
    /**
     * `by inject()` resolves lazily, so the use case is looked up on the first `open`, after
     * `onCreate` has run.
     */
    private val downloadPdf: DownloadPdfFileUseCase by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The modules are loaded once the fragment is created, ahead of the first composition.
        tryLoadKoinModules(listOf(pdfViewerModule))
    }

    @Composable
    override fun SetContent() {
        // The screen starts with an empty list until the view model emits its items.
        val items by viewModel.listItems.observeAsState(emptyList())
        // Progress starts as `true`, so the screen shows loading until the view model emits a
        // value.
        val progress by viewModel.progress.observeAsState(true)
        PlansTabScreen(items, progress, ::open)
    }

    /**
     * `PlansTabScreen` calls this when a plan is tapped.
     */
    private fun open(plan: NetworkPlan.PlanItem) {
        viewModel.markPlanAsDownloading(plan, true)
        // `lifecycleScope` cancels this coroutine when the fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            val file = downloadPdf.usingTemporaryFile(plan.plan.url, plan.plan.name)
            // The flag is cleared before the result is checked, so the plan stops showing as
            // downloading on success and on failure alike.
            viewModel.markPlanAsDownloading(plan, false)
            when (file) {
                is Result.Error -> requireContext().toast(R.string.plans_download_failed)
                is Result.Success -> try {
                    // The viewer reads the saved copy through the app's file provider (a file: uri can't leave the app).
                    val uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", file.data.toFile())
                    // `FLAG_GRANT_READ_URI_PERMISSION` lets the receiving viewer read the content
                    // uri.
                    startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
                } catch (e: Exception) {
                    // Any exception from building the uri or starting the viewer, such as no
                    // installed app handling PDFs, is only logged.
                    Timber.w(e)
                }
            }
        }
    }
}
