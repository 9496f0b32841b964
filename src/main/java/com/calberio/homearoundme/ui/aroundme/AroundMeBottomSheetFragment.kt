/*
 * Hosts the around-me list under the home. AroundMeViewModel loads and filters the places, while
 * the parent's HomeViewModel supplies the chosen category and receives taps.
 */
package com.calberio.homearoundme.ui.aroundme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.homearoundme.R
import com.calberio.homearoundme.ui.aroundme.adapter.aroundMeAdapter
import com.calberio.homearoundme.ui.home.HomeViewModel
import com.ncapdevi.fragnav.NavigationFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The around-me list of the home screen, in its sheet over the map: the places of the category the
 * home chose, nearest first. A tapped place goes to the home, which shows its detail.
 */
class AroundMeBottomSheetFragment : NavigationFragment() {

    private val viewModel: AroundMeViewModel by viewModel()
    /**
     * ownerProducer scopes this to the parent fragment's store, so it is shared with the parent
     * and any child scoped the same way; requireParentFragment throws if this fragment has no
     * parent.
     */
    private val homeViewModel: HomeViewModel by viewModel(ownerProducer = { requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.around_me_bottom_sheet_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recycler = view.findViewById<RecyclerView>(R.id.around_me_recycler_view)
        val empty = view.findViewById<View>(R.id.around_me_no_items)
        val adapter = aroundMeAdapter(onItemClicked = homeViewModel::listItemClicked)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = adapter
        viewModel.items.observe(viewLifecycleOwner) { items ->
            adapter.items = items
            empty.isVisible = items.isEmpty()
        }
        // Category changes go to the list's view model, which filters the list it already holds
        // again without a new request.
        homeViewModel.categoryChanged.observe(viewLifecycleOwner, viewModel::showCategory)
        // Only a first creation loads; after recreation the view model keeps its list and LiveData
        // sends it again, so no second request is made.
        if (savedInstanceState == null) viewModel.load()
    }

    /** Loads the list again, e.g. once the user's position is known. */
    fun reload() = viewModel.load()
}
