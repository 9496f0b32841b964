/*
 * Drives one itinerary tab's result list from the shared JourneySearch and that tab's
 * ResultViewModel. The fragment writes the search request into the JourneySearch singleton. The
 * view model, built by Koin for the tab, supplies the loading state, the rows, the error events
 * and the roadmap events, and onViewCreated wires each of them to the views. RoutesAdapter
 * flattens the rows into four view kinds and rebuilds a journey row's steps, price and disruptions
 * on every bind. A tapped row hands its journey id back to the view model, and the roadmap event
 * that comes back opens RoadmapV2Fragment.
 */
package com.calberio.route.ui.result

import android.graphics.Color
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.calberio.core.data.transport.getDrawable
import com.calberio.core.data.transport.getModeName
import com.calberio.core.data.transport.modeName
import com.calberio.core.util.LineIconLoader
import com.calberio.design.compose.route.JourneyInformationLayout
import com.calberio.design.compose.ui.InstantTheme
import com.calberio.feature.interop.route.JourneyInformation
import com.calberio.features.Route
import com.calberio.model.core.data.journey.JourneyRequest
import com.calberio.model.core.data.layouts.RouteTabs
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.transport.Transport
import com.calberio.repository.journey.data.model.RoadmapJourneyItem
import com.calberio.route.data.journey.model.JourneyItem
import com.calberio.route.data.journey.model.toJourneyInfoItem
import com.calberio.route.databinding.DisruptionItemBinding
import com.calberio.route.databinding.ResultFragmentBinding
import com.calberio.route.databinding.ResultItemOperatorLayoutBinding
import com.calberio.route.databinding.ResultItemRidesharingAdBinding
import com.calberio.route.databinding.ResultItemRidesharingAdDynamicBinding
import com.calberio.route.databinding.ResultItemSectionBinding
import com.calberio.route.databinding.ResultItemSeparatorImageBinding
import com.calberio.route.databinding.ResultItemTaxiLayoutBinding
import com.calberio.route.databinding.ResultItemVtcOperatorLayoutBinding
import com.calberio.route.databinding.RouteJourneyInfoViewBinding
import com.calberio.route.domain.JourneySearch
import com.calberio.sdk.result.observeEvent
import com.calberio.sdk.tools.Formats
import com.`is`.android.R
import com.`is`.android.sharedextensions.parseColor
import com.`is`.android.views.roadmapv2.RoadmapV2Fragment
import com.calberio.route.R as RouteR
import com.ncapdevi.fragnav.findNavController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The journeys of one itinerary tab (Route.RESULT_FRAGMENT): opened with Route.resultArguments, it
 * starts the search from ARG_FROM to ARG_TO and lists what ResultViewModel finds; a journey tapped
 * opens its roadmap (ResultViewModel.seeRoadMap, which also keeps it among the recent journeys).
 */
class ResultFragment : Fragment() {

    /**
     * Read from the arguments on every access. A missing argument falls back to TRANSPORT, and a
     * present one must be the exact name of a RouteTabs.Itinerary entry, because valueOf is used.
     */
    private val itinerary: RouteTabs.Itinerary
        get() = arguments?.getString(ARG_ITINERARY)?.let(RouteTabs.Itinerary::valueOf) ?: RouteTabs.Itinerary.TRANSPORT

    /**
     * parametersOf hands the itinerary to the Koin viewModel definition as its itineraryType, so
     * each tab's fragment gets a view model for its own tab.
     */
    private val viewModel: ResultViewModel by viewModel { parametersOf(itinerary) }
    /**
     * The same singleton that GetJourneyUseCase and StartRoadMapUseCase use, so a request set here
     * reaches them.
     */
    private val journeySearch: JourneySearch by inject()
    /**
     * Created with the fragment rather than the view, so it outlives view recreation. It only
     * forwards journey ids to the view model.
     */
    private val adapter = RoutesAdapter(onRoute = { id -> viewModel.seeRoadMap(id) }, onAd = { id -> viewModel.seeAdDetails(id) })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ResultFragmentBinding.inflate(inflater, container, false).root

    /**
     * Covers the String-only getParcelable overload used below.
     */
    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ResultFragmentBinding.bind(view)
        val from = arguments?.getParcelable<Poi>(Route.ARG_FROM)
        val to = arguments?.getParcelable<Poi>(Route.ARG_TO)
        // The search starts only on first creation and only when both places are given. On
        // recreation the singleton still holds the request and results, and a new search would
        // clear them.
        if (savedInstanceState == null && from != null && to != null) {
            journeySearch.search(JourneyRequest(from = JourneyRequest.From(from), to = JourneyRequest.To(to)))
        }
        // Hands the current request back to search, which clears the saved results and sets the
        // request again. It does nothing when no request has been set.
        val searchAgain = { journeySearch.request.value?.let(journeySearch::search) }

        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshRoute.setOnRefreshListener { searchAgain() }
        binding.refreshButton.setOnClickListener { searchAgain() }

        // While loading, the error layout is hidden so a stale error doesn't sit over the spinner.
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.swipeRefreshRoute.isRefreshing = loading
            if (loading) binding.errorLayout.isVisible = false
        }
        // Any list that arrives, even an empty one, hides both the error layout and the refresh
        // button.
        viewModel.list.observe(viewLifecycleOwner) { items ->
            adapter.submit(items)
            binding.errorLayout.isVisible = false
            binding.refreshButton.isVisible = false
        }
        // The event carries an icon resource and a message that is resolved against the view's
        // context.
        viewModel.errorEvent.observeEvent(viewLifecycleOwner) { (icon, message) ->
            binding.errorImage.setImageResource(icon)
            binding.errorTextView.text = message.getString(view.context)
            binding.errorLayout.isVisible = true
        }
        viewModel.showRefreshButton.observeEvent(viewLifecycleOwner) { binding.refreshButton.isVisible = it }
        // A journey opens its roadmap; a ride-sharing ad opens the roadmap of the ad's journey.
        viewModel.startRoadMap.observeEvent(viewLifecycleOwner) { openRoadmap(it) }
        viewModel.startAdDetails.observeEvent(viewLifecycleOwner) { openRoadmap(it) }
    }

    /**
     * The same navigation serves journeys and ads, since both events carry a RoadmapJourneyItem.
     */
    private fun openRoadmap(item: RoadmapJourneyItem) {
        findNavController().navigate(RoadmapV2Fragment(), RoadmapV2Fragment.arguments(item))
    }

    /**
     * One row per journey of the results (its times, the icons of its lines, an operator's step, its
     * fare and critical disruptions), the titles of the journey groups, their information and the
     * headers and errors as text; a journey with a ride-sharing ad opens the ad.
     */
    private class RoutesAdapter(private val onRoute: (String) -> Unit, private val onAd: (String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Flat rows. A Result never appears itself, only the journeys it holds.
         */
        private var rows: List<JourneyItem> = emptyList()

        fun submit(items: List<JourneyItem>) {
            // For example, [Section, Result(journeys = [r1, r2]), Information] becomes [Section,
            // r1, r2, Information], so journeys sit in the list as rows of their own.
            rows = items.flatMap { item -> if (item is JourneyItem.Result) item.journeys else listOf(item) }
            // Every row is rebound, because no diff is computed between the old list and the new
            // one.
            notifyDataSetChanged()
        }

        override fun getItemCount() = rows.size

        /**
         * Header, JourneyError and any other row share the plain text view type.
         */
        override fun getItemViewType(position: Int) = when (rows[position]) {
            is JourneyItem.Result.Route -> TYPE_ROUTE
            is JourneyItem.Section -> TYPE_SECTION
            is JourneyItem.Information -> TYPE_INFORMATION
            else -> TYPE_TEXT
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = when (viewType) {
                TYPE_ROUTE -> inflater.inflate(RouteR.layout.result_item, parent, false)
                TYPE_SECTION -> ResultItemSectionBinding.inflate(inflater, parent, false).root
                // With this strategy the composition survives detach and reattach while the list
                // scrolls, and is disposed only when the view tree's lifecycle is destroyed.
                TYPE_INFORMATION -> ComposeView(parent.context).apply {
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                }
                else -> TextView(parent.context).apply { setPadding(32, 24, 32, 24) }
            }
            // A bare holder, so each bind looks its views up again from itemView.
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The casts below rely on onCreateViewHolder having built the view that
            // getItemViewType chose for the same row.
            when (val row = rows[position]) {
                is JourneyItem.Result.Route -> bindRoute(holder.itemView, row)
                is JourneyItem.Section -> ResultItemSectionBinding.bind(holder.itemView).header.text = row.title
                is JourneyItem.Information -> (holder.itemView as ComposeView).setContent {
                    InstantTheme {
                        JourneyInformationLayout(JourneyInformation(title = null, items = listOf(row.toJourneyInfoItem())), horizontalPadding = 16.dp)
                    }
                }
                is JourneyItem.Header -> (holder.itemView as TextView).text = row.text
                is JourneyItem.Result.JourneyError -> (holder.itemView as TextView).text = row.message
                else -> (holder.itemView as TextView).text = null
            }
        }

        private fun bindRoute(view: View, route: JourneyItem.Result.Route) {
            val context = view.context
            val inflater = LayoutInflater.from(context)
            // The time format follows the device's 12-hour or 24-hour setting.
            val format = DateFormat.getTimeFormat(context)
            RouteJourneyInfoViewBinding.bind(view.findViewById(RouteR.id.info_layout)).apply {
                departureText.text = format.format(route.departureDatetime)
                arrivalText.text = format.format(route.arrivalDatetime)
                // Under an hour, only minutes are shown: 45 gives 45 followed by the short minute
                // symbol. From an hour up, the hours come first and the minutes are padded to two
                // digits: 125 gives 2, the hour symbol, then 05.
                durationText.text = if (route.totalTime < 60) "${route.totalTime} ${context.getString(RouteR.string.min_short_symbol)}"
                else "${route.totalTime / 60} ${context.getString(RouteR.string.hour_short_symbol)} %02d".format(route.totalTime % 60)
            }
            // The label is hidden when there is no criterion or it isn't highlighted.
            view.findViewById<View>(RouteR.id.route_criterion_label).isVisible = route.criterion?.highlightInResultList() == true

            val steps = view.findViewById<LinearLayout>(RouteR.id.steps)
            // A recycled view still holds the previous journey's steps, so they are cleared before
            // new ones are added.
            steps.removeAllViews()
            route.steps.forEachIndexed { index, step ->
                if (index > 0) steps.addView(ResultItemSeparatorImageBinding.inflate(inflater, steps, false).root)
                stepViews(inflater, steps, step).forEach(steps::addView)
            }

            // The journey's cost (computeCost), the first fare label, and whether the price is fixed.
            view.findViewById<TextView>(RouteR.id.priceValue).apply {
                // A null cost hides the price. A cost of 0 shows the free text, and any other cost
                // is formatted in the pricing currency, or EUR when there is none.
                isVisible = route.totalCost != null
                text = route.totalCost?.let {
                    if (it == 0) context.getString(RouteR.string.route_result_pricing_free)
                    else Formats.formatPrice(it, route.pricing?.currency ?: "EUR")
                }
            }
            view.findViewById<TextView>(RouteR.id.priceDescription).apply {
                // Joins the fare labels and the partial-price note. With both present the text
                // reads "labels · note"; with either one alone there is no separator; with
                // neither, the text is empty and the view is hidden.
                text = listOfNotNull(
                    route.getFareLabels().takeIf { it.isNotBlank() },
                    context.getString(RouteR.string.route_result_pricing_partial).takeIf { route.totalCost != null && !route.hasFixedPrice },
                ).joinToString(" · ")
                isVisible = text.isNotEmpty()
            }

            val disruptions = view.findViewById<LinearLayout>(RouteR.id.disruptions_root)
            // Cleared for the same reason as the steps, since disruptions from the previous
            // journey would otherwise stay.
            disruptions.removeAllViews()
            route.getCriticalDisruptions().forEach { disruption ->
                DisruptionItemBinding.inflate(inflater, disruptions, true).apply {
                    loadLine(disruption.step, lineIcon)
                    disruptionIcon.setImageResource(disruption.step.getDisruptionIconResId())
                    stepDisruptionTitle.text = disruption.title
                    stepDisruptionText.text = disruption.message
                }
            }

            // One ad step is enough to make the whole row open the ad, and the journey id is
            // passed either way.
            val isAd = route.steps.any { it is JourneyItem.Result.Route.Step.RidesharingAd || it is JourneyItem.Result.Route.Step.DynamicAd }
            view.setOnClickListener { if (isAd) onAd(route.id) else onRoute(route.id) }
        }

        /** The views of a step: a line's icon (and its disruption's), an operator, a taxi, an ad, a mode. */
        private fun stepViews(inflater: LayoutInflater, parent: ViewGroup, step: JourneyItem.Result.Route.Step): List<View> {
            val context = parent.context
            // Null when the mode has no name resource, which leaves the text empty.
            fun modeName(mode: Modes) = mode.getModeName()?.let(context::getString)
            return when (step) {
                is JourneyItem.Result.Route.Step.Line -> listOfNotNull(
                    AppCompatImageView(context).also { loadLine(step, it) },
                    if (step.hasDisruptions()) AppCompatImageView(context).apply {
                        setImageResource(step.getDisruptionIconResId())
                        contentDescription = context.getString(RouteR.string.route_disrupted_title)
                    } else null,
                )
                is JourneyItem.Result.Route.Step.Operator.Vtc -> listOf(ResultItemVtcOperatorLayoutBinding.inflate(inflater, parent, false).apply {
                    // The operator's colour tints the placeholder circle shown until the logo
                    // loads.
                    loadLogo(icon, step.iconUri, step.colorResource.getColor(context))
                    title.text = step.name
                    serviceName.text = step.serviceName
                    mode.text = modeName(step.mode)
                    nbSeats.text = step.nbSeats.toString()
                }.root)
                is JourneyItem.Result.Route.Step.Operator.Base -> listOf(ResultItemOperatorLayoutBinding.inflate(inflater, parent, false).apply {
                    loadLogo(icon, step.iconUri, step.colorResource.getColor(context))
                    title.text = step.name
                    // The operator's own type name is preferred over the mode's generic name.
                    mode.text = step.typeName?.let(context::getString) ?: modeName(step.mode)
                }.root)
                is JourneyItem.Result.Route.Step.Taxi -> listOf(ResultItemTaxiLayoutBinding.inflate(inflater, parent, false).apply {
                    // A taxi step always uses the private taxi icon and name. The distance view
                    // shows a time range, such as 5-10 followed by the minute symbol.
                    Modes.PRIVATETAXI.getDrawable()?.let(modeIcon::setImageResource)
                    modeName.text = modeName(Modes.PRIVATETAXI)
                    distance.text = "${step.minTime}-${step.maxTime} ${context.getString(RouteR.string.min_short_symbol)}"
                }.root)
                is JourneyItem.Result.Route.Step.RidesharingAd -> listOf(ResultItemRidesharingAdBinding.inflate(inflater, parent, false).apply {
                    // Ads have no brand colour, so their placeholder circle is gray.
                    loadLogo(icon, step.iconUri, Color.GRAY)
                    title.text = step.driverName
                    mode.text = modeName(Modes.RIDESHARING)
                }.root)
                is JourneyItem.Result.Route.Step.DynamicAd -> listOf(ResultItemRidesharingAdDynamicBinding.inflate(inflater, parent, false).apply {
                    loadLogo(icon, step.iconUri, Color.GRAY)
                    title.text = step.driverName
                    mode.text = modeName(Modes.RIDESHARING)
                }.root)
                is JourneyItem.Result.Route.Step.Default -> listOf(AppCompatImageView(context).apply {
                    // The mode is null when the transport is not a Transport.Mode, and the icon is
                    // set only when getDrawable returns a resource.
                    val mode = (step.transport as? Transport.Mode)?.mode
                    mode.getDrawable()?.let(::setImageResource)
                    contentDescription = step.transport.modeName?.let(context::getString)
                })
            }
        }

        /** A line's icon as the other screens draw it, named for screen readers ("Line C3"). */
        private fun loadLine(line: JourneyItem.Result.Route.Step.Line, view: ImageView) {
            LineIconLoader.getInstance().loadLineDrawable(
                view.context, line.id, line.imageTimestamp, line.imageName, line.color.parseColor(Color.BLACK),
                line.textColor.parseColor(Color.WHITE), line.number, view, isAccessible = true
            )
        }

        /** An operator's or driver's picture; a circle of its colour until it loads, or when it can't. */
        private fun loadLogo(view: ImageView, uri: String, color: Int) {
            // The drawable is mutated so the tint doesn't spread to other views that use the
            // circle resource.
            val circle = ContextCompat.getDrawable(view.context, R.drawable.circle)?.mutate()?.apply { setTint(color) }
            view.load(uri) {
                placeholder(circle)
                // The tinted circle stays in place when the image fails to load.
                error(circle)
            }
        }

        /**
         * Each view kind needs its own distinct value, because getItemViewType and
         * onCreateViewHolder match on these constants.
         */
        companion object {
            const val TYPE_ROUTE = 0
            const val TYPE_SECTION = 1
            const val TYPE_INFORMATION = 2
            const val TYPE_TEXT = 3
        }
    }

    companion object {
        /** The itinerary tab (RouteTabs.Itinerary name) the fragment lists; transport by default. */
        const val ARG_ITINERARY = "arg_route_itinerary"
    }
}
