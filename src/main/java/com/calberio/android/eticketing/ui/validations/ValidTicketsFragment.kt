/*
 * Lists the tickets that can be validated, from ValidTicketsViewModel, and turns the view model's
 * outputs into screen actions. Each row selects its ticket, changes its quantity and hosts a
 * Compose view with the selected ticket's details. The bottom button asks the view model to
 * validate. The validation states then show an error, send a success to the view model, or open
 * the scanning activity, whose result comes back through onScanned. A completed validation pops
 * the screen, and a refusal shows an alert.
 */
package com.calberio.android.eticketing.ui.validations

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.ValidationType
import com.calberio.android.eticketing.data.porfolio.PortfolioItem
import com.calberio.android.eticketing.databinding.ValidTicketItemBinding
import com.calberio.android.eticketing.databinding.ValidTicketsFragmentBinding
import com.calberio.android.eticketing.ui.common.DataBoundListAdapter
import com.calberio.android.eticketing.ui.home.components.ContractDetailsDescription
import com.calberio.android.eticketing.ui.home.components.ContractDetailsSupportId
import com.calberio.android.eticketing.ui.home.components.ContractDetailsValidationOptions
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.design.compose.ui.InstantTheme
import com.calberio.features.QrCodeResult
import com.calberio.features.Recognizer
import com.calberio.sdk.result.observeEvent
import com.calberio.sdk.tools.ButtonCallback
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The validation screen (valid_tickets_fragment): the tickets that can be validated; the chosen one
 * is validated at the validator whose code the scanning screen reads (or the user types there),
 * with the validation option chosen under it.
 * Once done, the wallet shows it in use.
 */
class ValidTicketsFragment : NavigationFragment() {

    private val viewModel: ValidTicketsViewModel by viewModel()
    private val composeViewModel: ComposeViewModel by activityViewModel()
    private lateinit var binding: ValidTicketsFragmentBinding

    /**
     * Registered as a field because an activity-result launcher must be registered before the
     * fragment is created. The result code picks the type: for example RESULT_CANCELED gives
     * CANCELLED, and any code not listed gives UNKNOWN.
     */
    private val scan = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val type = when (result.resultCode) {
            Activity.RESULT_OK -> QrCodeResult.Type.QRCODE
            Activity.RESULT_CANCELED -> QrCodeResult.Type.CANCELLED
            Recognizer.RESULT_MISSING_PERMISSION -> QrCodeResult.Type.MISSING_PERMISSION
            else -> QrCodeResult.Type.UNKNOWN
        }
        val data = result.data
        // With no result data, the code is null and the handwritten flag is false.
        viewModel.onScanned(
            QrCodeResult(
                type,
                data?.getStringExtra(Recognizer.ACTIVITY_RESULT_OBJECT),
                data?.getBooleanExtra(Recognizer.ACTIVITY_RESULT_HANDWRITTEN, false) == true,
            )
        )
    }

    override fun hasToolbar(): ToolbarOptions = ToolbarOptions(title = context?.getString(R.string.mticket_validate))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ValidTicketsFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = TicketsAdapter()
        binding.ticketsList.adapter = adapter
        // The button only asks; if no ticket is selected, validate returns without doing anything.
        binding.bottomButtonCallback = ButtonCallback { viewModel.validate() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.tickets.collect { adapter.submitList(it) } }
                launch { viewModel.loading.collect { binding.isLoading = it } }
                launch { viewModel.alert.collect { it?.let { message -> showAlert(message.alertTitle, message.alertMessage) } } }
                // Once the ticket is validated, the screen goes one step back.
                launch { viewModel.validated.collect { if (it) findNavController().popBack() } }
            }
        }
        // The conditions are checked in this order, so a state that carries an error is never sent
        // and never starts a scan.
        viewModel.validationState.observeEvent(viewLifecycleOwner) { state ->
            when {
                state.error != null -> showAlert(state.error.alertTitle, state.error.alertMessage)
                state.validationSuccess != null -> viewModel.send(state.validationSuccess)
                // The scanning activity is started by class name within this app's package, with a
                // title and with handwritten entry of the code turned on.
                state.request == ValidationType.SCAN_QRCODE -> scan.launch(
                    Intent().setClassName(requireContext(), Recognizer.QR_CODE_ACTIVITY)
                        .putExtra(Recognizer.BARCODE_TITLE, getString(R.string.mticket_scan_qr_code))
                        .putExtra(Recognizer.BARCODE_HANDWRITTEN_QRCODE, true)
                )
            }
        }
    }

    /**
     * Clears the alert first, so one message gives one dialog even when collection restarts; a
     * null title or message is left out of the dialog.
     */
    private fun showAlert(title: Int?, message: Int?) {
        viewModel.alert.value = null
        AlertDialog.Builder(requireContext())
            .apply { title?.let { setTitle(it) } }
            .apply { message?.let { setMessage(it) } }
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * Inner so that bound rows can call the fragment's view model and its ContractDetails.
     */
    private inner class TicketsAdapter : DataBoundListAdapter<PortfolioItem, ValidTicketItemBinding>() {
        override fun createBinding(parent: ViewGroup, viewType: Int): ValidTicketItemBinding =
            ValidTicketItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        override fun bind(binding: ValidTicketItemBinding, item: PortfolioItem, showSection: Boolean) {
            binding.contract = item
            // Each tap changes the quantity by one; the view model keeps it between 1 and the
            // ticket's remaining tickets.
            binding.ticketSelectCallback = ButtonCallback { viewModel.select(item) }
            binding.plusButton.setOnClickListener { viewModel.changeQuantity(item, 1) }
            binding.minusButton.setOnClickListener { viewModel.changeQuantity(item, -1) }
            // The Compose view is found by its tag and gets fresh content on each bind, so a
            // recycled row shows its new item.
            binding.root.findViewWithTag<ComposeView>("contract_details").setContent { ContractDetails(item) }
        }

        override fun areItemsTheSame(oldItem: PortfolioItem, newItem: PortfolioItem) = oldItem.isTheSameAs(newItem)

        override fun areContentsTheSame(oldItem: PortfolioItem, newItem: PortfolioItem) = oldItem.hasTheSameContentAs(newItem)
    }

    /** Under the selected ticket: its description (tap to read it all), its support id and the choice of its validation option. */
    @Composable
    private fun ContractDetails(item: PortfolioItem) {
        val theme by composeViewModel.themeFlow.collectAsState()
        // Every row collects the selection, so a new selection recomposes all rows and only the
        // selected row draws details.
        val selected by viewModel.selected.collectAsState()
        val option by viewModel.validationOption.collectAsState()
        if (selected?.id == item.id) InstantTheme(theme = theme) {
            Column {
                ContractDetailsDescription(item.description)
                item.supportId?.let { ContractDetailsSupportId(it) }
                // Choosing an option writes it straight to the view model, which validate sends
                // along with the ticket.
                item.validationOptions?.let { options -> ContractDetailsValidationOptions(options, option) { viewModel.validationOption.value = it } }
            }
        }
    }
}
