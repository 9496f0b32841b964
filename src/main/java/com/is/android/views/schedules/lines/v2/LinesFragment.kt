/*
 * Loads the network's lines once the view exists and keeps them in a LinesAdapter built from the
 * line delegate and the shared schedule row delegates. The search view's text goes to the
 * adapter's filter on every change. A click on a line row comes back as a view, which
 * getLineFromAdapter turns into the line before the matching detail screen opens. An error row's
 * refresh reruns loadLines. The binding lives between onCreateView and onDestroyView, and each
 * onViewCreated builds a new adapter.
 */
package com.`is`.android.views.schedules.lines.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.core.R
import com.calberio.instantbase.model.line.Line
import com.calberio.instantbase.model.stop.StopArea
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.transport.Modes
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.`is`.android.data.remote.InstantCoreService
import com.`is`.android.databinding.SchedulesLinesFragmentBinding
import com.`is`.android.domain.network.location.Locality
import com.`is`.android.tools.Tools
import com.`is`.android.views.MainCalbeRio
import com.`is`.android.views.schedules.SchedulesTabFragment
import com.`is`.android.views.schedules.base.IScheduleAdapterItem
import com.`is`.android.views.schedules.base.ScheduleAdapterItem
import com.`is`.android.views.schedules.base.ScheduleEmptySearchDelegate
import com.`is`.android.views.schedules.base.ScheduleErrorDelegate
import com.`is`.android.views.schedules.base.ScheduleLoadingDelegate
import com.`is`.android.views.schedules.base.ScheduleSearchDelegate
import com.`is`.android.views.schedules.base.SchedulesErrorClickListener
import com.`is`.android.views.schedules.base.SchedulesItemClickReceiver
import com.`is`.android.views.schedules.stops.LineDetailTabFragment
import com.`is`.android.views.schedules.toddetail.TodDetailFragment
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * A lines tab of the schedules: the lines of the network (of the modes of its arguments, all when
 * none), searchable on their names; a line opens its detail.
 */
class LinesFragment : NavigationFragment(false), ILinesView, SearchView.OnQueryTextListener,
    SchedulesItemClickReceiver, SchedulesErrorClickListener {

    private val service: InstantCoreService by inject()
    private val appNetworkManager: AppNetworkManager by inject()

    private var binding: SchedulesLinesFragmentBinding? = null
    /**
     * Assigned in onViewCreated, so loadLines and the query callbacks must not run before it.
     */
    private lateinit var adapter: LinesAdapter<IScheduleAdapterItem>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SchedulesLinesFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val delegates = AdapterDelegatesManager<List<IScheduleAdapterItem>>()
            .addDelegate(LinesDelegate({ onLineClicked(it) }))
            .addDelegate(ScheduleErrorDelegate(this))
            .addDelegate(ScheduleLoadingDelegate())
            .addDelegate(ScheduleSearchDelegate(com.`is`.android.R.string.schedules_lines_search_text))
            .addDelegate(ScheduleEmptySearchDelegate(com.`is`.android.R.string.schedules_lines_empty_search_text))
        adapter = LinesAdapter(delegates, this, requireContext())
        binding.recycleViewLines.layoutManager = LinearLayoutManager(requireContext())
        binding.recycleViewLines.adapter = adapter
        binding.searchView2.setOnQueryTextListener(this)
        loadLines()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun loadLines() {
        // A single row of type 12 is all the list holds until the request below ends.
        adapter.setLines(listOf(LinesAdapterItem(12)))
        val modes = arguments?.getStringArrayList(SchedulesTabFragment.ARG_MODES).orEmpty()
        val context = requireContext()
        viewLifecycleOwner.lifecycleScope.launch {
            val response = try {
                // The modes are joined with a pipe, so BUS and TRAM give "BUS|TRAM". When there
                // are no modes, null is sent.
                service.getLines(
                    appNetworkManager.id,
                    modes.takeIf { it.isNotEmpty() }?.joinToString("|"),
                    Tools.scholar(context),
                    null
                )
            } catch (e: Exception) {
                // A thrown error is logged and handled like an unsuccessful response.
                Timber.w(e)
                null
            }
            val lines = response?.takeIf { it.isSuccessful }?.body()?.lines
            when {
                // With no data, the list shows a type 13 row with the no-connection icon and
                // message. ScheduleErrorDelegate was given this screen as its
                // SchedulesErrorClickListener, and onRefreshErrorClicked calls loadLines again.
                lines == null -> adapter.setLines(
                    listOf(ScheduleAdapterItem(13, null, null, R.drawable.ic_no_connection, R.string.error_network_not_connected))
                )
                // An empty but successful list shows the same no-results row as a search with no
                // match.
                lines.isEmpty() -> showEmptySearchResults()
                else -> adapter.setLines(lines.map { LinesAdapterItem(1, it) }, retainLines = true)
            }
        }
    }

    private fun onLineClicked(view: View) {
        // The click is dropped when the row is no longer bound, holds no line, or the activity is
        // not a MainCalbeRio.
        val line = getLineFromAdapter(view) ?: return
        val activity = activity as? MainCalbeRio ?: return
        // An on-demand line has no stops nor timetable: its zone is shown instead.
        if (line.mode == Modes.TOD.mode) TodDetailFragment.showFragment(activity, line)
        else LineDetailTabFragment.showFragment(activity, line)
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // The text is stored before filtering starts, because the filter runs asynchronously.
        adapter.filterText = newText
        adapter.filter.filter(newText)
        // Returning false lets the SearchView also apply its default handling.
        return false
    }

    /**
     * Submitting does nothing extra, since results already follow each change.
     */
    override fun onQueryTextSubmit(query: String): Boolean = false

    override fun showEmptySearch() {
        adapter.setLines(listOf(LinesAdapterItem(14)))
    }

    override fun showEmptySearchResults() {
        // Writes the items directly and redraws everything with notifyDataSetChanged, showing a
        // single type 15 row.
        adapter.items = listOf(LinesAdapterItem(15))
        adapter.notifyDataSetChanged()
    }

    override fun onRefreshErrorClicked() = loadLines()

    override fun getLineFromAdapter(view: View): Line? {
        val recycler = binding?.recycleViewLines ?: return null
        // findContainingViewHolder accepts any view inside a row. NO_POSITION comes back for a
        // view outside the list, or for a row that is being removed or not yet laid out.
        val position = recycler.findContainingViewHolder(view)?.bindingAdapterPosition ?: RecyclerView.NO_POSITION
        if (position == RecyclerView.NO_POSITION) return null
        // Rows that are not LinesAdapterItem, or that carry no line, give null.
        return (adapter.getItem(position) as? LinesAdapterItem)?.line
    }

    /**
     * This screen lists only lines, so its stop and locality lookups always return null.
     */
    override fun getStopFromAdapter(view: View): StopArea? = null

    override fun getLocalityFromAdapter(view: View): Locality? = null
}
