/*
 * Provides the base fragment for a paged bookings list; subclasses supply only the flow, the empty
 * illustration and its text. onViewCreated wires a BookingsAdapter with a retry footer and pull to
 * refresh. It adds a load state listener that drives the spinner and the empty state, then
 * collects the flow for as long as the view lives. BookingActiveFragment and BookingPastFragment
 * each take their flow from their own Koin view model.
 */
package com.calberio.maas.booking.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.calberio.design.ui.Paul
import com.calberio.features.navigateToFeatureFragment
import com.calberio.maas.R
import com.calberio.maas.booking.data.model.BookingItem
import com.calberio.maas.booking.ui.adapter.BookingsAdapter
import com.calberio.maas.booking.ui.adapter.LoadStateAdapter
import com.calberio.maas.databinding.BookingsFragmentBinding
import com.calberio.model.core.data.serveractionsviews.ItemDetailContext
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import com.calberio.sdk.data.commons.NoDataException
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One tab of the bookings screen: a paged list of bookings with its section headers, pulled to
 * refresh, with an empty state; a tap opens the booking's detail.
 */
abstract class BookingListFragment : NavigationFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: BookingsFragmentBinding? = null

    protected abstract fun bookings(): Flow<PagingData<BookingItem>>

    protected abstract fun emptyView(): View

    protected abstract val emptyText: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        BookingsFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // lateinit lets the click lambda refer to the adapter it is passed to, and the lambda
        // reads it only on a click. peek reads the row without triggering a page load, and header
        // rows, which are not Booking, are ignored.
        lateinit var adapter: BookingsAdapter
        adapter = BookingsAdapter { position ->
            (adapter.peek(position) as? BookingItem.Booking)?.let { openBooking(it) }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The footer follows the append load state; its retry asks the adapter to repeat the
        // failed load.
        binding.recyclerView.adapter = adapter.withLoadStateFooter(LoadStateAdapter { adapter.retry() })
        binding.animationWrapper.addView(emptyView())
        binding.emptyText.setText(emptyText)
        // refresh reloads from the first page; the load state listener below turns the spinner off
        // again.
        binding.refreshLayout.setOnRefreshListener { adapter.refresh() }
        adapter.addLoadStateListener { states ->
            binding.refreshLayout.isRefreshing = states.refresh is LoadState.Loading
            // An empty first page ends in NoDataException (BookingsPagingSource): the empty state.
            val refresh = states.refresh
            // && binds tighter than ||: the empty state shows when the refresh ended with no items
            // or failed with NoDataException. Any other error leaves it hidden.
            binding.emptyGroup.isVisible = refresh is LoadState.NotLoading && adapter.itemCount == 0 ||
                refresh is LoadState.Error && refresh.error is NoDataException
        }
        // collectLatest cancels a submission still running when newer data arrives, and the
        // coroutine stops with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            bookings().collectLatest { adapter.submitData(it) }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no views once its view is destroyed.
        binding = null
        super.onDestroyView()
    }

    private fun openBooking(booking: BookingItem.Booking) {
        // Same destination and bundle as MaasRepositoryFeature.navigateToBooking, with the
        // provider id taken from the booking's brand.
        findNavController().navigateToFeatureFragment(
            "com.is.android.views.serveractionviews.commercialbranditemdetail.CommercialBrandItemDetailFragment",
            bundleOf("itemContext" to ItemDetailContext.Booking(booking.id, booking.brand.id))
        )
    }
}

/**
 * Ongoing and upcoming bookings.
 */
class BookingActiveFragment : BookingListFragment() {
    private val viewModel: ActiveBookingsViewModel by viewModel()
    override fun bookings() = viewModel.getActiveBookings()
    override fun emptyView() = Paul.emptyActiveBooking(requireContext())
    override val emptyText = R.string.maas_bookings_no_incoming
}

/**
 * Past bookings, by year.
 */
class BookingPastFragment : BookingListFragment() {
    private val viewModel: PastBookingsViewModel by viewModel()
    override fun bookings() = viewModel.getPastBookings()
    override fun emptyView() = Paul.emptyPastBooking(requireContext())
    override val emptyText = R.string.maas_bookings_no_passed
}
