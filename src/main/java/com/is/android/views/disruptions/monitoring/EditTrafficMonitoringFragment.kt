/*
 * Builds its layout in code: the line's name, a container of slot rows, and add-morning,
 * add-evening and stop buttons. The slots first come from the arguments. Each later add or remove
 * goes through AlertingCompat in the view's lifecycle scope. On success the rows are rebuilt from
 * the cached subscriptions for the line, and a failure shows a generic error toast.
 */
package com.`is`.android.views.disruptions.monitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.calberio.instantbase.model.alerting.AlertingLineSchedules
import com.calberio.instantbase.model.alerting.AlertingSchedule
import com.calberio.instantbase.model.line.Line
import com.google.android.material.button.MaterialButton
import com.`is`.android.R
import com.`is`.android.domain.alerting.AlertingCompat
import com.`is`.android.domain.network.location.line.getLineName
import com.`is`.android.tools.Tools
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.launch

/**
 * The traffic alert of a favourite line: its time slots (days and hours, as the subscriptions of
 * AlertingManager hold them), each one removable; a morning or an evening slot can be added, and
 * the alert stopped. Removing the last slot stops the alert (AlertingCompat).
 */
class EditTrafficMonitoringFragment : NavigationFragment() {

    /**
     * Assigned in onCreateView, so show and reload must run after it.
     */
    private lateinit var slots: LinearLayout

    /**
     * Read from the arguments on every access; newInstance must have stored a Line there, or the
     * !! throws.
     */
    private val line: Line get() = BundleCompat.getParcelable(requireArguments(), ARG_LINE, Line::class.java)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        slots = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // A small factory, so the three action buttons share their text and click wiring.
        val button = { text: Int, onClick: () -> Unit ->
            MaterialButton(context).apply { setText(text); setOnClickListener { onClick() } }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // These values are raw pixels, not dp.
            setPadding(32, 32, 32, 32)
            // Falls back to the short name when getLineName gives null.
            addView(TextView(context).apply { text = line.getLineName() ?: line.sname })
            addView(slots)
            addView(button(R.string.traffic_monitoring_add_morning) { add(AlertingSchedule().apply { setDefaultValuesMorning() }) })
            addView(button(R.string.traffic_monitoring_add_evening) { add(AlertingSchedule().apply { setDefaultValuesAfternoon() }) })
            // null stands for the whole alert rather than one slot; see remove.
            addView(button(R.string.traffic_monitoring_stop) { remove(null) })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.favorite_lines_alerts)
        val schedules = BundleCompat.getSerializable(requireArguments(), ARG_SCHEDULES, AlertingLineSchedules::class.java)
        // Schedules missing from the arguments show the empty state instead of failing.
        show(schedules?.schedules.orEmpty())
    }

    private fun show(schedules: List<AlertingSchedule>) {
        val context = slots.context
        // Cleared first, so each call shows exactly the list it is given.
        slots.removeAllViews()
        // An empty list gets a single placeholder row, and the loop below then adds nothing.
        if (schedules.isEmpty()) slots.addView(TextView(context).apply { setText(R.string.traffic_monitoring_none) })
        schedules.forEach { schedule ->
            val days = MonitoringDaysSectionLayout.getSectionTitle(MonitoringDaysSectionLayout.toWeekString(schedule.days), context)
            slots.addView(LinearLayout(context).apply {
                addView(TextView(context).apply {
                    // Fills the slot string with the day label, start time and end time, in that
                    // order.
                    text = getString(R.string.traffic_monitoring_slot, days, schedule.startTime, schedule.endTime)
                    // Width 0 with weight 1 lets the text fill the row and keeps the remove button
                    // at its end.
                    layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                })
                // Each button captures its own schedule, so it removes only that slot.
                addView(MaterialButton(context).apply { setText(R.string.traffic_monitoring_remove); setOnClickListener { remove(schedule) } })
            })
        }
    }

    /** The slots the subscriptions now hold for the line. */
    private fun reload() {
        // The callback may arrive after the fragment has left; returning here avoids
        // requireContext throwing.
        if (!isAdded) return
        // Reads the cache rather than a response, so the rows show what the subscriptions hold
        // now; no entry gives the empty state.
        show(AlertingCompat.getCachedSubscriptionsSchedulesForLine(line.id, requireContext())?.schedules.orEmpty())
    }

    private fun failed(e: Exception) {
        // The same isAdded guard applies; the exception only triggers the generic toast.
        if (isAdded) Tools.toast(activity, getString(com.calberio.core.R.string.error_generic))
    }

    private fun add(schedule: AlertingSchedule) {
        // The application context is passed, so the call holds no reference to this fragment's
        // activity.
        val context = requireContext().applicationContext
        // Tied to the view's lifecycle, so the coroutine is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // reload takes no result; the rows are read back from the cache instead.
            AlertingCompat.addSubscriptionForLine(line, context, schedule, successCallback = ::reload, failureCallback = ::failed)
        }
    }

    /** Removes [schedule], or the whole alert when null. */
    private fun remove(schedule: AlertingSchedule?) {
        val context = requireContext().applicationContext
        viewLifecycleOwner.lifecycleScope.launch {
            // The success lambda ignores what the callback passes and rebuilds the rows from the
            // cache.
            AlertingCompat.removeSubscriptionForLineId(line.id, context, schedule, successCallback = { reload() }, failureCallback = ::failed)
        }
    }

    companion object {
        private const val ARG_SCHEDULES = "schedules"
        private const val ARG_LINE = "line"
        private const val ARG_FAVORITE_ID = "favorite_id"

        @JvmStatic
        fun newInstance(schedules: AlertingLineSchedules, line: Line, favoriteId: String?) = EditTrafficMonitoringFragment().apply {
            arguments = bundleOf(ARG_SCHEDULES to schedules, ARG_LINE to line, ARG_FAVORITE_ID to favoriteId)
        }
    }
}
