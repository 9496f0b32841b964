/*
 * Binds a list of disruptions to RecyclerView rows for one public transport line.
 * onCreateViewHolder inflates each row and the ViewHolder caches its views. onBindViewHolder then
 * fills the row: an HTML title, a linkified message whose images load through
 * CoilImageGetterHelper, an icon, an optional colored decoration strip, and pattern views. The
 * pattern views are built by the optional factory from the line after it is converted into the
 * core Line model.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.publictransport

import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView

import com.calberio.feature.interop.transport.DisruptionPatternAndroidViewFactory
import com.calberio.instantbase.model.disruptions.Disruption
import com.calberio.instantbase.model.disruptions.getColorRes
import com.calberio.instantbase.model.disruptions.getDrawable
import com.calberio.instantbase.model.line.Line
import com.calberio.model.core.data.transport.DisruptionLinkId
import com.calberio.model.core.data.transport.DisruptionRecap
import com.calberio.model.core.data.transport.LineMobilityFacility
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.transport.XLineInfos
import com.`is`.android.R
import com.`is`.android.helper.CoilImageGetterHelper
import com.`is`.android.sharedextensions.displayHtmlText
import com.`is`.android.sharedextensions.linkifyHtml

/**
 * The same line is used for every row, and pattern views are built only when both activity and
 * patternViewFactory are non-null.
 */
internal class DisruptionsRecyclerViewAdapter(
    val context: Context,
    val data: List<Disruption>,
    val shouldDisplayColoredDecoration: Boolean,
    val patternViewFactory: DisruptionPatternAndroidViewFactory?,
    val activity: ComponentActivity?,
    val line: Line
) : RecyclerView.Adapter<DisruptionsRecyclerViewAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DisruptionsRecyclerViewAdapter.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view: View = LayoutInflater.from(context).inflate(R.layout.roadmap_v2_timeline_item_step_disruption_view, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: DisruptionsRecyclerViewAdapter.ViewHolder, position: Int) {
        val context: Context = this.context
        // The helper is bound to disruptionText and is passed as this to linkifyHtml so that
        // images in the message load into that view.
        with(CoilImageGetterHelper(context, holder.disruptionText)) {
            val item = data[position]

            // LinkMovementMethod makes links in the title and message clickable.
            holder.disruptionTitle.movementMethod = LinkMovementMethod.getInstance()
            holder.disruptionText.movementMethod = LinkMovementMethod.getInstance()

            holder.disruptionTitle.displayHtmlText(item.title)
            // The icon is hidden when the roadmap_sytral_disruptions_for_pt boolean resource is
            // true.
            holder.disruptionIcon.visibility = if (!holder.disruptionALaSytral) View.VISIBLE else View.GONE
            holder.disruptionIcon.setImageResource(item.getDrawable())
            holder.disruptionText.text = item.message?.linkifyHtml(1, this)
            // TextUtils.isEmpty counts both null and "" as empty, so the message view is gone in
            // either case.
            holder.disruptionText.visibility = if (!TextUtils.isEmpty(holder.disruptionText.text)) View.VISIBLE else View.GONE


            holder.decorationContainer.visibility = if (shouldDisplayColoredDecoration) View.VISIBLE else View.GONE
            // Black is the fallback when the disruption has no color resource.
            holder.decoration.setBackgroundResource(item.getColorRes() ?: com.calberio.design.R.color.black)
            // The decoration icon is never shown on the first row, even with decoration enabled;
            // with three items, only rows 1 and 2 show it.
            holder.decorationDisruptionIcon.visibility =
                if (shouldDisplayColoredDecoration && position != 0) View.VISIBLE else View.GONE
            holder.decorationDisruptionIcon.setImageResource(item.getDrawable())

            // Visibility depends only on whether patterns exist, even if the factory later adds
            // nothing.
            holder.disruptionPatterns.visibility = if (item.patterns.isNotEmpty()) View.VISIBLE else View.GONE
            // Holders are recycled, so views added by an earlier binding must be cleared before
            // new pattern views are added.
            holder.disruptionPatterns.removeAllViews()
            activity?.let {
                // Any failure while converting the line or building the pattern views is ignored
                runCatching {
                    // Modes.valueOf throws for an unknown mode name and hasVehicleMonitoring!!
                    // throws when it is null; the enclosing runCatching catches both, leaving the
                    // container empty. xLineInfos is null unless xUrl and xAccount are both set.
                    // For wheelchairs, "NO_INFO" maps to null, "YES" to true and any other value
                    // to false.
                    patternViewFactory?.applyTo(
                        it,
                        holder.disruptionPatterns,
                        item.patterns,
                        com.calberio.model.core.data.transport.Line(
                            operatorId = line.operatorid.orEmpty(),
                            id = line.id,
                            sName = line.sname,
                            lName = line.lname,
                            imageTimestamp = line.imageTimestamp,
                            imageName = line.imageName,
                            mode = Modes.valueOf(line.mode),
                            color = line.coloururl,
                            textColor = line.textcoloururl,
                            scheduleSearchModes = line.scheduleSearchModes.orEmpty(),
                            favoriteModes = line.favoriteModes.orEmpty(),
                            codes = emptyList(),
                            hasTwitter = line.hasTwitter,
                            xLineInfos = runCatching { XLineInfos(line.xUrl!!, line.xAccount!!) }.getOrNull(),
                            hasVehicleMonitoring = line.hasVehicleMonitoring!!,
                            disruptions = line.disruptions?.let { recap ->
                                DisruptionRecap(
                                    category = recap.category,
                                    criticity = recap.criticity,
                                    currents = recap.currents.map { DisruptionLinkId(it.id.orEmpty()) },
                                    futures = recap.futures.map { DisruptionLinkId(it.id.orEmpty()) }
                                )
                            },
                            mobilityFacility = LineMobilityFacility(
                                audio = line.mobilityfacility?.audioinformation,
                                visual = line.mobilityfacility?.visualinformation,
                                wheelchairs = line.mobilityfacility?.suitableforwheelchairs?.let { if (it == "NO_INFO") null else it == "YES" },
                                bike = line.mobilityfacility?.bikeOnBoard
                            )
                        )
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Each holder reads the boolean resource once at creation and reuses its cached views across
     * bindings.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var disruptionText: TextView = itemView.findViewById(R.id.step_disruption_text)
        var disruptionTitle: TextView = itemView.findViewById(R.id.step_disruption_title)
        var disruptionIcon: ImageView = itemView.findViewById(R.id.step_disruption_icon)
        var disruptionALaSytral = itemView.resources.getBoolean(R.bool.roadmap_sytral_disruptions_for_pt)
        var decorationContainer: View = itemView.findViewById<View>(R.id.step_disruption_decoration_container)
        var decoration: View = itemView.findViewById<View>(R.id.step_disruption_decoration)
        var decorationDisruptionIcon: ImageView = itemView.findViewById(R.id.step_disruption_decoration_icon)
        var disruptionPatterns: LinearLayout = itemView.findViewById(R.id.step_disruption_patterns)
    }
}
