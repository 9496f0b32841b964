/*
 * Binds one train departure row of a RecyclerView list through the AdapterDelegates library. The
 * delegate claims only NextDepartureTimeboardsAdapterItem entries and builds a holder that
 * inflates the row layout and caches its subviews once. On each bind, bindView reads
 * item.schedulesDirect to fill the line icon, destination, train number, delay section,
 * upcoming-departure view and boarding point. A non-zero delay both shows the delay section and
 * forces a THEORETIC status on the departure view. Row clicks pass the bound item's time to the
 * interaction callback.
 */
package com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calberio.core.ui.LineIconViewV2
import com.calberio.core.ui.transport.UpcomingDepartureView
import com.calberio.core.util.date.CoreFormatTools
import com.calberio.model.core.data.place.RealTimeStatus
import com.`is`.android.R
import com.`is`.android.domain.network.location.line.getLineColor
import com.`is`.android.domain.network.location.line.getTextLineColor
import com.`is`.android.views.schedules.nextdeparturesv2.model.NextDepartureTimeboardsAdapterItem
import com.`is`.android.views.schedules.nextdeparturesv2.model.base.NextDepartureAdapterInterface

class NextDepartureTimesboardAdapterDelegate(
        private val inflater: LayoutInflater
        , private val interaction: NextDepartureTimesboardInteraction
) : AbsListItemAdapterDelegate<NextDepartureTimeboardsAdapterItem, NextDepartureAdapterInterface, NextDepartureTimesboardAdapterDelegate.NextDepartureTimesboardViewHolder>() {


    /**
     * The items list and position are ignored, so the choice rests only on the item's runtime
     * type.
     */
    override fun isForViewType(item: NextDepartureAdapterInterface, items: MutableList<NextDepartureAdapterInterface>, position: Int): Boolean =
            item is NextDepartureTimeboardsAdapterItem

    override fun onCreateViewHolder(parent: ViewGroup): NextDepartureTimesboardViewHolder =
            NextDepartureTimesboardViewHolder(inflater, parent, interaction)

    /**
     * Payloads are ignored, so every bind, partial or not, redraws the whole row.
     */
    override fun onBindViewHolder(item: NextDepartureTimeboardsAdapterItem, viewHolder: NextDepartureTimesboardViewHolder, payloads: MutableList<Any>) {
        viewHolder.bindView(item)
    }

    /**
     * The itemView default parameter inflates the row into parent without attaching it. The view
     * lookups below run once per holder and are reused across rebinds.
     */
    class NextDepartureTimesboardViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup,
            private val interaction: NextDepartureTimesboardInteraction,
            itemView: View = inflater.inflate(R.layout.next_departures_timesboard_item_v2, parent, false)
    ) : RecyclerView.ViewHolder(itemView) {

        private var livTrainIcon: LineIconViewV2 = itemView.findViewById(R.id.livIconTrain)

        private var tvStationName: TextView = itemView.findViewById(R.id.tvNomStation)

        private var tvTrainNumber: TextView = itemView.findViewById(R.id.tvNumTrain)

        private var upcomingDeparture: UpcomingDepartureView = itemView.findViewById(R.id.upcomingDeparture)

        private var boardingPointText: TextView = itemView.findViewById(R.id.boardingPoint)

        private var groupDelay: Group = itemView.findViewById(R.id.delayGroup)

        private var tvDelay: TextView = itemView.findViewById(R.id.delayTimeValue)

        private var ivRealTimeDelay: ImageView = itemView.findViewById(R.id.realTimeIcon)

        @SuppressLint("SetTextI18n")
        fun bindView(item: NextDepartureTimeboardsAdapterItem) {
            val theoreticalSchedule = item.schedulesDirect
            livTrainIcon.build(
                    id = theoreticalSchedule.line.id,
                    lineColor = theoreticalSchedule.line.getLineColor(),
                    lineFontColor = theoreticalSchedule.line.getTextLineColor(),
                    lineName = theoreticalSchedule.line.sname,
                    imageHash = theoreticalSchedule.line.imageTimestamp,
                    imageName = theoreticalSchedule.line.imageName)


            tvStationName.text = theoreticalSchedule.time.destinationdisplay

            //DELAY SECTION
            val delayInSeconds: Long? = theoreticalSchedule.time?.departureDelay?.let {
                it
            }
            // A delay of zero is treated the same as no delay. Both branches set visibility
            // because a recycled holder may still show the previous item's delay group.
            if (delayInSeconds != null && delayInSeconds != 0L) {
                groupDelay.visibility = View.VISIBLE
                if (ivRealTimeDelay.drawable is AnimationDrawable) {
                    // Starting the animation is queued on the view's message queue, so it runs
                    // after the current bind returns.
                    ivRealTimeDelay.post {
                        (ivRealTimeDelay.drawable as AnimationDrawable).start()
                    }
                }
                // departureDelay is divided by 1000 before formatting, so a value of 120000 is
                // passed on as 120. Integer division drops any remainder.
                val delay = theoreticalSchedule.time.departureDelay / 1000
                val delayWithTextFormat = CoreFormatTools.formatDurationToDisplay(
                        delay,
                        itemView.resources)
                // Only the "+ duration " part is bold. The exclusive span flags keep the bold from
                // spreading to the appended late label.
                tvDelay.text = SpannableStringBuilder().append("+ $delayWithTextFormat ",
                        StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        .append(itemView.resources.getString(
                                com.calberio.core.R.string.next_departure_train_late)
                        )

            } else {
                groupDelay.visibility = View.GONE
            }

            //Upcoming departure
            val statusFromRealtime = RealTimeStatus.tryFrom(item.schedulesDirect.time.realtime)
            // a delayed departure keeps the theoretic status, its delay being shown apart
            val realTimeStatus: RealTimeStatus = if (delayInSeconds != null && delayInSeconds != 0L) RealTimeStatus.THEORETIC
                    else statusFromRealtime ?: RealTimeStatus.THEORETIC

            // The departure time comes from the theoretical hour even when realtime data exists.
            // hideOnTime = false is passed on every bind.
            upcomingDeparture.setSchedule(
                    realTimeStatus = realTimeStatus,
                    status = item.schedulesDirect.time.info,
                    departurewaitText = theoreticalSchedule.time.departurewait,
                    departureTime = item.schedulesDirect.time.getTheoriticalDepartureHour(upcomingDeparture.context),
                    hideOnTime = false
            )

            //Train num
            tvTrainNumber.text = theoreticalSchedule.time.vehiclejourneyname


            //BOARDING POINT
            if (theoreticalSchedule.time == null || theoreticalSchedule.time.boardingPoint.isNullOrEmpty()) {
                // Hidden when time is null or the boarding point is null or empty, so a recycled
                // row never keeps an old boarding point.
                boardingPointText.visibility = View.GONE
            } else {
                boardingPointText.visibility =View.VISIBLE
                boardingPointText.text = theoreticalSchedule.time.boardingPoint
            }

            // CLICK ACTION
            itemView.setOnClickListener {
                // The listener is set again on every bind, so it captures the item currently shown
                // rather than the one first bound to this holder.
                interaction.onItemClicked(item.schedulesDirect.time)
            }
        }
    }
}
