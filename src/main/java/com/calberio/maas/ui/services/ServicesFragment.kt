/*
 * Lists service items from ServicesViewModel in a RecyclerView and turns button taps into view
 * model action calls. The view model owns loading: getProviders runs when the view is created and
 * again whenever the fragment is unhidden. It answers through the list, progress, error and
 * connect-to-provider streams. Taps and the connect event all pass through onActionClicked with
 * this fragment, so every action runs the same way.
 */
package com.calberio.maas.ui.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.maas.R
import com.calberio.maas.data.service.model.ServiceItem
import com.calberio.sdk.result.observeEvent
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The mobility services hub: the providers the user can link (or has linked) and the external
 * services. A provider's buttons run its actions; a provider named in the arguments ("provider")
 * is connected to as soon as the list has loaded.
 */
class ServicesFragment : NavigationFragment() {

    private val viewModel: ServicesViewModel by viewModel()

    override fun hasToolbar() = ToolbarOptions(title = getString(R.string.maas_services_section_all))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.services_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The secondary button runs only the first secondary action. A provider with no secondary
        // action ignores that tap, just as the primary button does when there is no primary
        // action.
        val adapter = serviceAdapter(
            onPrimaryClick = { provider -> provider.actions.primaryAction?.let { viewModel.onActionClicked(it, this) } },
            onSecondaryClick = { provider -> provider.actions.secondaryActions.firstOrNull()?.let { viewModel.onActionClicked(it, this) } }
        )
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        val progress = view.findViewById<ProgressBar>(R.id.progress)
        viewModel.list.observe(viewLifecycleOwner) { adapter.items = it }
        // Null counts as not loading, so the bar shows only for an explicit true.
        viewModel.progress.observe(viewLifecycleOwner) { progress.isVisible = it == true }
        viewModel.errorEvent.observeEvent(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
        }
        // Runs the provider's primary action as if its primary button had been tapped; without one
        // the event is dropped.
        viewModel.connectToProviderEvent.observeEvent(viewLifecycleOwner) { provider: ServiceItem.Provider ->
            provider.actions.primaryAction?.let { viewModel.onActionClicked(it, this) }
        }
        viewModel.getProviders()
    }

    /** Shown again (back from linking a provider): the list as the backend now has it. */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The view check skips the reload when the hidden state changes before the view and its
        // observers exist.
        if (!hidden && view != null) viewModel.getProviders()
    }
}
