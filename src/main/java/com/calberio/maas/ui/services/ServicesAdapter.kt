/*
 * Builds the list adapter for a services screen whose items are either section headers or
 * providers. Updates are diffed off the main thread, and each item goes to the delegate that
 * matches its subtype. Provider rows pass the clicked item to the two callbacks the caller
 * supplies.
 */
package com.calberio.maas.ui.services

import androidx.core.view.isVisible

import coil.load

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.calberio.core.util.DataBindingAdapters
import com.calberio.core.util.adapters.DiffCallback
import com.calberio.instantbase.actions.getLabelRes
import com.calberio.maas.data.service.model.ServiceItem
import com.calberio.maas.databinding.ServicesHeaderItemBinding
import com.calberio.maas.databinding.ServicesItemBinding

fun serviceAdapter(
    onPrimaryClick: (ServiceItem.Provider) -> Unit,
    onSecondaryClick: (ServiceItem.Provider) -> Unit
): AsyncListDifferDelegationAdapter<ServiceItem> =
    AsyncListDifferDelegationAdapter(
        DiffCallback(), // Should be declared first, in order to set the diff callback. There can only be one.
        headerDelegate(),
        providerDelegate(onPrimaryClick, onSecondaryClick)
    )

private fun headerDelegate(): AdapterDelegate<List<ServiceItem>> =
    adapterDelegateViewBinding<ServiceItem.Header, ServiceItem, ServicesHeaderItemBinding>({ inflater, root ->
        ServicesHeaderItemBinding.inflate(inflater, root, false)
    }) {
        bind {
            binding.title.setText(item.title)
            DataBindingAdapters.setStringResourceOrHide(binding.description, item.description)
        }
    }

private fun providerDelegate(
    onPrimaryClick: (ServiceItem.Provider) -> Unit,
    onSecondaryClick: (ServiceItem.Provider) -> Unit
): AdapterDelegate<List<ServiceItem>> =
    adapterDelegateViewBinding<ServiceItem.Provider, ServiceItem, ServicesItemBinding>({ inflater, root ->
        ServicesItemBinding.inflate(inflater, root, false)
    }) {
        // These listeners are set once, when the view holder is created, but `item` is read at
        // click time, so a recycled row reports the provider it currently shows.
        binding.primaryButton.setOnClickListener { onPrimaryClick(item) }
        binding.secondaryButton.setOnClickListener { onSecondaryClick(item) }
        bind {
            binding.serviceName.text = item.name
            // The primary button is shown only when a primary action exists, and its label is set
            // only then.
            binding.primaryButton.isVisible = item.actions.primaryAction != null
            item.actions.primaryAction?.let { binding.primaryButton.setText(it.getLabelRes()) }
            // The button appears when there is at least one secondary action, but its callback
            // gets the whole provider, not a particular action.
            binding.secondaryButton.isVisible = item.actions.secondaryActions.isNotEmpty()
            binding.connectedImage.isVisible = item.isLinked
            // The logo is requested again on every bind, so a recycled row loads the new
            // provider's image.
            binding.provider.load(item.logoUrl)
        }
    }
