/*
 * Binds one TOD step of a trip timeline into a recycled row: header, operator name and icon, an
 * optional linked comment, an expandable details section, info blocks, action buttons, a map
 * shortcut and notes. The layout is inflated and bound once in the constructor, and bindView
 * rewrites every field on each bind so nothing from a previous step survives recycling. Booking
 * duration and price are collected into a list and inflated together into the flow layout at the
 * end, so they always appear in that order.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.tod

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.core.view.isVisible

import com.calberio.core.ui.DetailViewInfo
import com.calberio.core.ui.inflate
import com.calberio.core.util.LineIconLoader
import com.calberio.core.util.date.CoreFormatTools
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.type.ColorResource
import com.calberio.model.core.data.type.StringResource
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.webservice.actions.data.toPlaceTypeAction
import com.`is`.android.R
import com.`is`.android.databinding.RoadmapV2TimelineItemTodStepViewBinding
import com.`is`.android.domain.trip.results.step.TODStep
import com.`is`.android.sharedextensions.linkifyHtml
import com.`is`.android.sharedextensions.parseColor
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener
import com.`is`.android.views.roadmapv2.timeline.TimelineStates
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineBaseStepDecoratableViewHolder
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineViewHolderHelper
import com.ncapdevi.fragnav.NavigationFragment

/**
 * Inflates with attachToRoot false, since the RecyclerView adds the item view itself.
 */
class TimelineTODViewHolder(parent: ViewGroup,
                            val appNetworkManager: AppNetworkManager,
                            composeViewModel: ComposeViewModel
) : TimelineBaseStepDecoratableViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.roadmap_v2_timeline_item_tod_step_view, parent, false), composeViewModel) {

    /**
     * Set once in init from itemView, so it is ready before any bindView call.
     */
    private lateinit var binding: RoadmapV2TimelineItemTodStepViewBinding

    init {
        binding = RoadmapV2TimelineItemTodStepViewBinding.bind(this.itemView)
    }

    /**
     * The header title is the view handed to the base class as the vertical anchor for the
     * departure point.
     */
    override fun getDeparturePointYAnchorView(): View = binding.stepHeaderTitle

    fun bindView(fragment: NavigationFragment, step: TODStep, timelineStates: TimelineStates, timelineListener: RoadmapV2TimelineListener, tagManager: SDKTagManager) {
        binding.stepHeaderTitle.text = TimelineViewHolderHelper.formatHeaderTitle(step, getShowPMRIcons(), binding.stepHeaderTitle.context)
        binding.textOperator.text = step.line.lname
        // The line's text and background colours are parsed with white as the fallback for each.
        LineIconLoader.getInstance().loadLineDrawable(
            itemView.context,
            step.line.id,
            step.line.imageTimestamp,
            step.line.imageName,
            step.line.coloururl.parseColor(Color.WHITE),
            step.line.textcoloururl.parseColor(Color.WHITE),
            step.line.sname,
            binding.imageOperator
        )

        // Clears blocks left by the step this holder showed before it was recycled; without it the
        // blocks would pile up on every bind.
        binding.flowLayoutBlocks.removeAllViews()

        val addedBlocks = mutableListOf<DetailViewInfo.InfoBlock>()
        // A null or zero duration adds no block; for example, 0 is filtered out by takeIf while
        // 600 is formatted through the fragment's resources.
        step.bookingDuration?.takeIf { it != 0 }?.let {
            addedBlocks += DetailViewInfo.InfoBlock.Default(
                title = StringResource(com.calberio.core.R.string.proximity_todzone_indicator_booking_duration),
                value = StringResource(CoreFormatTools.formatDurationToDisplay(it.toLong(), fragment.resources).toString()),
                color = ColorResource(com.calberio.design.R.color.black)
            )
        }

        // Blank or null comments hide the view entirely.
        binding.commentTextView.isVisible = !step.comment.isNullOrBlank()
        // Without LinkMovementMethod the links produced by linkifyHtml would render but not
        // respond to taps.
        binding.commentTextView.movementMethod = LinkMovementMethod.getInstance()
        binding.commentTextView.text =  step.comment?.linkifyHtml()
        binding.stepTodInformationsExpandable.populateView(step, timelineStates, adapterPosition ,tagManager, null, null)


        // Clipping to the background outline makes the expandable's children follow the
        // background's shape.
        binding.stepTodInformationsExpandable.outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.stepTodInformationsExpandable.clipToOutline = true

        // The price block is added only when getPriceValue returns a non-null string for the
        // step's cost.
        getPriceValue(fragment.resources, step.cost)?.let {
            addedBlocks += DetailViewInfo.InfoBlock.Default(
                title = StringResource(com.calberio.core.R.string.free_floating_vehicle_price),
                value = StringResource(it),
                color = ColorResource(R.color.roadmap_v2_timeline_price_color)
            )
        }

        // Both endpoints must have lat and lon; a null coordinate throws a NullPointerException
        // here.
        val from = Poi(
            name = step.from.name,
            id = step.from.id,
            latLng = LatLng(step.from.lat!!, step.from.lon!!)
        )

        val to = Poi(
            name = step.to.name,
            id = step.to.id,
            latLng = LatLng(step.to.lat!!, step.to.lon!!)
        )

        // When the step has no actions this stays null, and the raw and converted actions are both
        // passed to setActionsButtons.
        val actions = step.actions?.toPlaceTypeAction(step.line.id, from = from, to = to, departure = step.departure)

        setActionsButtons(
            primaryButton = binding.primaryButton,
            primaryProgress = binding.primaryProgress,
            secondaryButton = binding.buttonSecondaryAction,
            moreInfoActionButton = binding.moreInfoButton,
            actions = step.actions,
            placeTypeActions = actions,
            navController = fragment,
            listener = timelineListener,
            moreInfoClickZone = binding.moreInfoClickZone
        )

        // Inflated only after both optional blocks are collected, so duration precedes price.
        addedBlocks.inflate(binding.flowLayoutBlocks, fragment.layoutInflater)
        binding.seeMap.setImageResource(R.drawable.ic_roadmap_map)
        binding.seeMap.setOnClickListener { timelineListener.seeStepOnMap(step) }

        // Notes receive the line's colour string unparsed.
        addNotes(step.notes, itemView, step.line.coloururl)
    }


}
