/*
 * Base for timeline step rows. Subclasses name the anchor view and the intermediate stop positions
 * that the timeline decoration reads. In return they get shared helpers to bind price text, action
 * buttons, operator name and logo, and HTML notes. The action overloads all lead to one
 * setActionsButtons. It takes the first primary, secondary and tertiary actions, binds each to its
 * view, and sends clicks to the ActionInterop found in Koin's global context.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.base

import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calberio.core.R as CoreR
import com.calberio.core.data.actions.ActionInterop
import coil.load
import com.calberio.core.data.transport.getModeName
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.instantbase.model.trip.results.step.Step
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.action.Action
import com.calberio.sdk.tools.Formats
import com.calberio.webservice.actions.data.ActionResponse
import com.google.android.material.button.MaterialButton
import com.`is`.android.R
import com.`is`.android.sharedextensions.parseColor
import com.`is`.android.sharedextensions.toHtml
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener
import com.ncapdevi.fragnav.NavigationFragment
import org.koin.core.context.GlobalContext

/**
 * A step row of the roadmap timeline that the timeline decoration draws beside: the departure point
 * at the height of [getDeparturePointYAnchorView], and a point for each intermediate stop at the
 * heights of [getIntermediatesPointsY]. The rows keep the [ComposeViewModel] (theme of their Compose
 * parts) themselves when they use it. It also lays out what the rows of bookable steps share: their
 * price, action buttons and operator notes.
 */
abstract class TimelineBaseStepDecoratableViewHolder(
    itemView: View,
    composeViewModel: ComposeViewModel,
) : RecyclerView.ViewHolder(itemView) {

    /** The view whose vertical centre is the step's departure point on the timeline. */
    abstract fun getDeparturePointYAnchorView(): View

    /** Y of each intermediate stop point, relative to the row; none by default. */
    open fun getIntermediatesPointsY(): IntArray = IntArray(0)

    /** Alpha (0 hidden, 1 shown) of each point of [getIntermediatesPointsY]; none by default. */
    open fun getIntermediatesPointsYVisibility(): FloatArray = FloatArray(0)

    /** Whether the rows mark the stops that are accessible to wheelchairs. */
    protected fun getShowPMRIcons(): Boolean = itemView.resources.getBoolean(R.bool.roadmap_v2_timeline_show_pmr_icons)

    /** [cost] (cents) as shown: "Free" for 0, none when unknown or negative. */
    protected fun getPriceValue(resources: Resources, cost: Int?): String? = when {
        // Null and negative costs both give no text, so callers can hide the price view; for
        // example, -1 gives null.
        cost == null || cost < 0 -> null
        // Zero shows the free label rather than a formatted 0; any positive value goes through
        // Formats.formatPrice and euro_price_text.
        cost == 0 -> resources.getString(CoreR.string.free)
        else -> resources.getString(CoreR.string.euro_price_text, Formats.formatPrice(cost))
    }

    /**
     * The step's actions as buttons ([primaryProgress] stays hidden): the primary one on [primaryButton],
     * the secondary one on [secondaryButton], the informative one behind
     * [moreInfoActionButton] and its [moreInfoClickZone]; a button without action is hidden. The
     * buttons run the [placeTypeActions] built from [actions] through the app's action handler (none
     * when the app has none).
     */
    protected fun setActionsButtons(
        primaryButton: MaterialButton,
        primaryProgress: ProgressBar,
        secondaryButton: MaterialButton,
        moreInfoActionButton: ImageView,
        actions: List<ActionResponse>?,
        placeTypeActions: List<Action>?,
        navController: NavigationFragment,
        listener: RoadmapV2TimelineListener?,
        moreInfoClickZone: View?,
        primaryColorHex: String? = null,
    ) {
        // The place-type actions are used only when the step has at least one ActionResponse; when
        // actions is null or empty, all is empty and every button and the click zone are hidden.
        val all = placeTypeActions.orEmpty().takeIf { !actions.isNullOrEmpty() }.orEmpty()
        // Koin's global context may not be started or may hold no ActionInterop; interop is then
        // null, and the buttons that are shown do nothing on click.
        val interop = GlobalContext.getOrNull()?.getOrNull<ActionInterop>()
        val resources = itemView.resources
        // The progress bar is hidden on every bind, whatever state a recycled row left it in.
        primaryProgress.visibility = View.GONE

        fun bind(button: View, label: TextView?, action: Action?) {
            button.visibility = if (action == null) View.GONE else View.VISIBLE
            // Only an explicit false disables the view; a null enabled flag, or no action at all,
            // leaves it enabled.
            button.isEnabled = action?.enabled != false
            // The label is resolved against the row's resources; image views pass no label.
            label?.text = action?.label?.get(resources)
            // A missing action sets a null listener, which clears any listener a recycled row may
            // still hold.
            button.setOnClickListener(action?.let { { _: View -> interop?.onClick(it, navController) } })
        }
        // Only the first action of each type is used, and later ones of the same type are ignored;
        // the primary and secondary buttons serve as their own labels.
        bind(primaryButton, primaryButton, all.firstOrNull { it.type == Action.Type.PRIMARY })
        // The tint is applied only when a hex is given, with parseColor's fallback used for text
        // it can't read; without a hex, the button keeps its current tint.
        primaryColorHex?.let { primaryButton.backgroundTintList = ColorStateList.valueOf(it.parseColor(0xFF000000.toInt())) }
        bind(secondaryButton, secondaryButton, all.firstOrNull { it.type == Action.Type.SECONDARY })
        val info = all.firstOrNull { it.type == Action.Type.TERTIARY }
        // The tertiary action sits behind both the info icon and the optional click zone, so the
        // two are shown, enabled and clicked together.
        bind(moreInfoActionButton, null, info)
        moreInfoClickZone?.let { bind(it, null, info) }
    }

    /** [setActionsButtons] for a booking row: [bookButton] holds the primary action. */
    protected fun setActionsButtons(
        bookButton: MaterialButton,
        bookProgress: ProgressBar,
        secondaryButton: MaterialButton,
        infoView: ImageView,
        moreInfoClickZone: View?,
        actions: List<ActionResponse>?,
        maasActions: List<Action>?,
        fragment: NavigationFragment,
        primaryColorHex: String?,
        timelineListener: RoadmapV2TimelineListener?,
    ) = setActionsButtons(
        primaryButton = bookButton,
        primaryProgress = bookProgress,
        secondaryButton = secondaryButton,
        moreInfoActionButton = infoView,
        actions = actions,
        placeTypeActions = maasActions,
        navController = fragment,
        listener = timelineListener,
        moreInfoClickZone = moreInfoClickZone,
        primaryColorHex = primaryColorHex,
    )

    /**
     * [setActionsButtons] for a row that may also offer a search of other places ([searchView],
     * left as the row sets it).
     */
    protected fun setActionsButtons(
        primaryButton: MaterialButton,
        primaryProgress: ProgressBar,
        secondaryButton: MaterialButton,
        infoView: ImageView,
        searchView: ImageView?,
        actions: List<ActionResponse>?,
        primaryActionV2: List<Action>?,
        fragment: NavigationFragment,
        operatorColor: String?,
        timelineListener: RoadmapV2TimelineListener?,
        moreInfoClickZone: View?,
    ) = setActionsButtons(
        primaryButton = primaryButton,
        primaryProgress = primaryProgress,
        secondaryButton = secondaryButton,
        moreInfoActionButton = infoView,
        actions = actions,
        placeTypeActions = primaryActionV2,
        navController = fragment,
        listener = timelineListener,
        moreInfoClickZone = moreInfoClickZone,
        primaryColorHex = operatorColor,
    )

    /**
     * The operator of the step: its name (else the step's operator id) on [operatorText] and its
     * logo on [imageStep] (hidden without one); [textMode] gets the step's mode when it shows
     * nothing yet.
     */
    open fun bindOperatorInfo(
        operator: AppNetwork.Operator?,
        step: Step,
        textMode: TextView,
        operatorText: TextView,
        imageStep: ImageView,
    ) {
        // Existing mode text is kept; the step's mode name fills the view only when it is empty.
        if (textMode.text.isNullOrEmpty()) {
            step.mode.getModeName()?.let { textMode.setText(it) }
        }
        // With no operator name the step's operator id is shown, and with neither the text is
        // empty.
        operatorText.text = operator?.name ?: step.stepOperatorId.orEmpty()
        val logo = operator?.logoUrl
        // The logo view is hidden when there is no URL, and Coil loads the logo only when there is
        // one.
        imageStep.visibility = if (logo.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!logo.isNullOrEmpty()) imageStep.load(logo)
    }

    /**
     * The operator's [notes] (HTML) under the row, in the operator's colour ([colorHex]) when it
     * has one; the notes block of [itemView] is hidden without notes.
     */
    protected fun addNotes(notes: List<String>?, itemView: View, colorHex: String?) {
        // Rows without a step_notes block skip notes entirely.
        val container = itemView.findViewById<LinearLayout>(R.id.step_notes) ?: return
        // Old notes are removed first, so each bind shows only the current list.
        container.removeAllViews()
        // Blank notes are dropped, so a list holding only blank strings leaves no child and the
        // block is hidden.
        notes.orEmpty().filter { it.isNotBlank() }.forEach { note ->
            container.addView(TextView(itemView.context).apply {
                text = note.toHtml()
                // A colour that can't be read falls back to the view's current text colour.
                colorHex?.let { setTextColor(it.parseColor(currentTextColor)) }
            })
        }
        container.visibility = if (container.childCount == 0) View.GONE else View.VISIBLE
    }

    /** See [addNotes]. */
    @JvmName("addNotesOf")
    protected fun List<String>?.addNotes(itemView: View, colorHex: String?) = addNotes(this, itemView, colorHex)
}
