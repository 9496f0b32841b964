/*
 * Shows the towns of the schedules tab and lets the user search them. onViewCreated wires a
 * delegate-based adapter, the RecyclerView and the SearchView. It then builds a
 * LocalitiesPresenter with search on, attaches this fragment as its view and calls init. Typed
 * text goes both to the adapter and to presenter.filter, and the presenter answers through the
 * show* callbacks, each of which replaces the whole adapter list through show. A row click is
 * resolved back to its Locality through getLocalityFromAdapter, stored in the recent items, and
 * opens the locality detail.
 */
package com.`is`.android.views.schedules.localities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.core.R
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenu
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenuItem
import com.calberio.instantbase.model.stop.StopArea
import com.calberio.log.Timber
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.`is`.android.domain.network.location.Locality
import com.`is`.android.views.MainCalbeRio
import com.`is`.android.views.base.BaseFragment
import com.`is`.android.views.schedules.base.IScheduleAdapterItem
import com.`is`.android.views.schedules.base.MenuClickListener
import com.`is`.android.views.schedules.base.RecentItemsManager
import com.`is`.android.views.schedules.base.RecentMenuInteractionListener
import com.`is`.android.views.schedules.base.ScheduleAdapterItem
import com.`is`.android.views.schedules.base.ScheduleEmptySearchDelegate
import com.`is`.android.views.schedules.base.ScheduleErrorDelegate
import com.`is`.android.views.schedules.base.ScheduleLoadingDelegate
import com.`is`.android.views.schedules.base.ScheduleSearchDelegate
import com.`is`.android.views.schedules.base.SchedulesErrorClickListener
import com.`is`.android.views.schedules.base.SchedulesItemClickReceiver

/**
 * The localities tab of the schedules: the towns of the network, searched on the server as the
 * user types ([LocalitiesPresenter]); a town opens its lines.
 */
class LocalitiesFragment : BaseFragment(),
    SearchView.OnQueryTextListener,
    ILocalitiesView,
    SearchView.OnCloseListener,
    SchedulesItemClickReceiver,
    RecentMenuInteractionListener,
    SchedulesErrorClickListener {

    /**
     * Created in onViewCreated; any callback that reaches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: LocalitiesPresenter
    private lateinit var adapter: LocalitiesAdapter<IScheduleAdapterItem>
    /**
     * Nullable so onDestroyView can drop the RecyclerView while the fragment itself lives on;
     * getLocalityFromAdapter then falls back to NO_POSITION.
     */
    private var list: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(com.`is`.android.R.layout.schedules_localities_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One delegate per row kind: locality rows, an error row whose retry calls
        // onRefreshErrorClicked, a loading row, the empty-search prompt and the no-results
        // message. The locality delegate's click listener resolves rows back through this
        // fragment.
        val delegates = AdapterDelegatesManager<List<IScheduleAdapterItem>>()
            .addDelegate(LocalitiesDelegate(getLocalityClickListener(requireActivity() as MainCalbeRio, this)))
            .addDelegate(ScheduleErrorDelegate(this))
            .addDelegate(ScheduleLoadingDelegate())
            .addDelegate(ScheduleSearchDelegate(com.`is`.android.R.string.schedules_localities_search_text))
            .addDelegate(ScheduleEmptySearchDelegate(com.`is`.android.R.string.schedules_localities_empty_search_text))
        adapter = LocalitiesAdapter(delegates, this, requireContext())
        list = view.findViewById<RecyclerView>(com.`is`.android.R.id.localities_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@LocalitiesFragment.adapter
        }
        view.findViewById<SearchView>(com.`is`.android.R.id.localities_search).apply {
            queryHint = getString(com.`is`.android.R.string.schedules_localities_search_text)
            setOnQueryTextListener(this@LocalitiesFragment)
            setOnCloseListener(this@LocalitiesFragment)
        }
        // Search is on, so attachView first shows the empty-search prompt, and init then switches
        // straight to loading while all localities are fetched with no query.
        presenter = LocalitiesPresenter(true, requireContext())
        // The cast selects the ILocalitiesView overload directly instead of the BaseView override,
        // which would only cast again.
        presenter.attachView(this as ILocalitiesView)
        presenter.init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        list = null
    }

    /**
     * Maps a clicked row view to its locality through the view holder's adapter position, or
     * NO_POSITION when the list is gone or the view is not in it. The safe cast gives null for any
     * item that is not a LocalitiesAdapterItem, such as loading, error or prompt rows.
     */
    override fun getLocalityFromAdapter(view: View): Locality? {
        val position = list?.findContainingViewHolder(view)?.bindingAdapterPosition ?: RecyclerView.NO_POSITION
        return (adapter.getItem(position) as? LocalitiesAdapterItem)?.locality
    }

    override fun getStopFromAdapter(view: View): StopArea? = null

    override fun getLineFromAdapter(view: View): com.calberio.instantbase.model.line.Line? = null

    /**
     * Every keystroke updates the adapter's filter text and asks the presenter for a new search;
     * returning true marks the change as handled. The presenter debounces, so fast typing leads to
     * one request.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        adapter.filterText = newText
        presenter.filter(newText)
        return true
    }

    /**
     * Returning false leaves submit to the SearchView's default action, since results already
     * follow each text change.
     */
    override fun onQueryTextSubmit(query: String): Boolean = false

    /** Closing the search shows every locality again. */
    override fun onClose(): Boolean {
        presenter.init()
        // Returning false lets the SearchView run its default close handling after the reload has
        // been started.
        return false
    }

    /**
     * Each locality becomes a LocalitiesAdapterItem for the locality delegate, while each state
     * below replaces the list with a single item.
     */
    override fun showLocalities(localities: List<Locality>) = show(localities.map { LocalitiesAdapterItem(5, it) })

    override fun showEmptySearchResults() = show(listOf(ScheduleAdapterItem(15)))

    override fun showEmptySearch() = show(listOf(ScheduleAdapterItem(14)))

    override fun showLoading() = show(listOf(ScheduleAdapterItem(12)))

    override fun showStopAreas(stopAreas: List<StopArea>) {
        // not used: this tab lists localities
    }

    /**
     * Both resources may be null, as when the server answers with a failure status.
     */
    override fun showError(@DrawableRes errorImageRes: Int?, @StringRes errorTextRes: Int?) =
        show(listOf(ScheduleAdapterItem(13, null, null, errorImageRes, errorTextRes)))

    /**
     * Retry from the error row repeats the unfiltered load, not the last typed query.
     */
    override fun onRefreshErrorClicked() = presenter.init()

    override fun onRemoveRecentClick(view: View, adapterPosition: Int) {
        // not used: no recent localities are listed
    }

    /**
     * Every state swaps the whole list and redraws all rows, with no diffing.
     */
    private fun show(items: List<IScheduleAdapterItem>) {
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Works with any SchedulesItemClickReceiver. A click whose row resolves to no locality is
         * only logged; otherwise the locality is recorded in the recent items before its detail
         * screen opens.
         */
        fun getLocalityClickListener(
            activity: MainCalbeRio,
            fromView: SchedulesItemClickReceiver
        ): View.OnClickListener {
            return View.OnClickListener { view ->
                val locality = fromView.getLocalityFromAdapter(view)
                if (locality == null) {
                    Timber.i("onListItemClicked: locality null!")
                } else {
                    RecentItemsManager.getInstance(view.context).add(locality)
                    LocalityDetailFragment.showFragment(activity, locality)
                }
            }
        }

        /**
         * Opens a bottom sheet with a single delete entry that forwards the row view and its
         * position to onRemoveRecentClick. In this fragment that method does nothing.
         */
        fun getLocalityMenuClickListener(activity: FragmentActivity, interactionListener: RecentMenuInteractionListener): MenuClickListener {
            return object: MenuClickListener {
                override fun onMenuClick(view: View, adapterPosition: Int) {
                    val items = mutableListOf(
                        BottomSheetMenuItem(
                            R.drawable.ic_delete_black_24dp,
                            R.string.delete,
                            action = { interactionListener.onRemoveRecentClick(view, adapterPosition) }
                        )
                    )
                    BottomSheetMenu.show(
                        activity,
                        items
                    )

                }
            }
        }

    }
}
