/*
 * Builds the home bottom sheet's list adapter from view-binding adapter delegates, one per
 * HomeItem subtype, with the caller's extra delegates placed right after the header delegate. Each
 * private factory inflates its row layout and attaches click listeners once when a view holder is
 * created; those listeners read the current `item` when the click happens. Each factory also
 * registers a bind step that fills the views for the bound item, either inline or through a helper
 * object. AsyncListDifferDelegationAdapter diffs each submitted list with HomeItemDiffCallback and
 * sends each item to a delegate in the order they are passed. A separate helper builds the spoken
 * description for a row of mode and line chips.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.calberio.core.R
import com.calberio.core.data.transport.getModeName
import com.calberio.core.feature.home.HomeItem
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.plans.PlanInfo
import com.`is`.android.components.layouts.modeline.ModeLineItem
import com.`is`.android.databinding.HomeBottomSheetItemActiveTripsBinding
import com.`is`.android.databinding.HomeBottomSheetItemDisruptionsBinding
import com.`is`.android.databinding.HomeBottomSheetItemFavoriteBinding
import com.`is`.android.databinding.HomeBottomSheetItemFavoriteLineBinding
import com.`is`.android.databinding.HomeBottomSheetItemFavoriteScheduleBinding
import com.`is`.android.databinding.HomeBottomSheetItemGuidingRoadmapBinding
import com.`is`.android.databinding.HomeBottomSheetItemHeaderBinding
import com.`is`.android.databinding.HomeBottomSheetItemInfoBinding
import com.`is`.android.databinding.HomeBottomSheetItemJourneyBinding
import com.`is`.android.databinding.HomeBottomSheetItemJourneyV2Binding
import com.`is`.android.databinding.HomeBottomSheetItemNetworkPlansShortcutBinding
import com.`is`.android.databinding.HomeBottomSheetItemProposedTripsBinding
import com.`is`.android.databinding.HomeBottomSheetItemProximityBinding
import com.`is`.android.databinding.HomeBottomSheetItemRecentBinding
import com.`is`.android.databinding.HomeBottomSheetItemSettingsBinding
import com.`is`.android.databinding.HomeBottomSheetItemUnsetFavoriteBinding
import com.`is`.android.databinding.HomeBottomSheetItemUserJourneyTodBinding
import com.`is`.android.sharedextensions.isNotEmpty
import kotlin.jvm.internal.Ref

const val MAX_COUNT_TRAJETS = 3

/**
 * Delegate order matters: the delegates manager checks them in the order given and uses the first
 * that accepts an item. Caller-supplied delegates therefore sit ahead of every built-in delegate
 * except the header. `operators` goes only to the two journey delegates, and `viewLifecycleOwner`
 * goes only to the on-demand journey delegate.
 */
fun homeAdapter(
    interaction: HomeItemInteraction,
    viewLifecycleOwner: LifecycleOwner,
    operators: Map<String, AppNetwork.Operator?>,
    delegates: List<AdapterDelegate<List<HomeItem>>>
) = AsyncListDifferDelegationAdapter(
    HomeItemDiffCallback,
    headerDelegate(),
    *delegates.toTypedArray(),
    infoDelegate(interaction),
    disruptionDelegate(interaction),
    journeyDelegate(operators, interaction),
    journeyV2Delegate(operators, interaction),
    unsetFavoriteDelegate(interaction),
    favoriteDelegate(interaction),
    recentDelegate(interaction),
    proximityDelegate(interaction),
    guidingDelegate(interaction),
    favoriteLineDelegate(interaction),
    proposedTripsDelegate(interaction),
    favoriteScheduleDelegate(interaction),
    userJourneyTodDelegate(interaction, viewLifecycleOwner),
    activeTripsDelegate(interaction),
    networkPlansShortcutDelegate(interaction),
    settingsDelegate(interaction),
)

/**
 * There is no bind step, so the header layout shows the same content whatever Header item it
 * receives.
 */
private fun headerDelegate() =
    adapterDelegateViewBinding<HomeItem.Header, HomeItem, HomeBottomSheetItemHeaderBinding>(
        { layoutInflater, parent -> HomeBottomSheetItemHeaderBinding.inflate(layoutInflater, parent, false) }
    ) {
    }

private fun infoDelegate(listener: HomeItemInteraction) =
    adapterDelegateViewBinding<Info, HomeItem, HomeBottomSheetItemInfoBinding>(
        { layoutInflater, parent -> HomeBottomSheetItemInfoBinding.inflate(layoutInflater, parent, false) }
    ) {
        // The listeners are attached here rather than in bind, so each view holder gets them once.
        // Because they read `item` at click time, a recycled holder reports the item it currently
        // shows.
        with(binding) {
            itemContainer.setOnClickListener { listener.onInfoItemClick(item) }
            more.setOnClickListener { listener.onInfoItemMenuClick(item) }
        }

        // Filling the views is handed to InfoDelegateLambda, which receives this delegate scope.
        bind(InfoDelegateLambda(this))
    }

private fun disruptionDelegate(listener: HomeItemInteraction) =
    adapterDelegateViewBinding<DisruptionHomeItem, HomeItem, HomeBottomSheetItemDisruptionsBinding>(
        { layoutInflater, parent -> HomeBottomSheetItemDisruptionsBinding.inflate(layoutInflater, parent, false) }
    ) {
        with(binding) {
            itemContainer.setOnClickListener { listener.onDisruptionItemClick(item) }
        }

        // This runs on every bind, including rebinds after the differ finds a changed item, so all
        // visible state must come from `item`.
        bind { binding.bind(item) }
    }

fun contentDescriptionForModeLineItems(modeLineItems: List<ModeLineItem>, context: Context): String {
    val modeLineDescriptions = modeLineItems.map { item ->
        val modeName = item.mode?.getModeName()?.let { context.getString(it) } ?: ""
        val lineName = item.line?.sname ?: ""
        // The disrupted wording is chosen only when the item has a non-null disruption.
        if (item.disruption != null) {
            context.getString(R.string.results_line_with_disruption_description, modeName, lineName)
        } else {
            context.getString(R.string.results_line_description, modeName, lineName)
        }
    }.filter { it.isNotEmpty() }.joinToString(" . ")
    return context.getString(
        R.string.transports_use,
        modeLineDescriptions
    )
}

private fun journeyDelegate(
    operators: Map<String, AppNetwork.Operator?>,
    listener: HomeItemInteraction
) =
    adapterDelegateViewBinding<Journey, HomeItem, HomeBottomSheetItemJourneyBinding>(
        { layoutInflater, parent -> HomeBottomSheetItemJourneyBinding.inflate(layoutInflater, parent, false) }
    ) {
        with(binding) {
            // The second argument is read from the alert icon's current visibility. It is correct
            // only if the bind step has already set that visibility for this item.
            itemContainer.setOnClickListener {
                listener.onJourneyItemClick(
                    item,
                    ivJourneyAlertDisruption.visibility == View.VISIBLE
                )
            }
            journeyOptions.setOnClickListener { listener.onJourneyItemMenuClick(item) }
        }

        // The same operators map is shared by every view holder this delegate creates.
        bind(JourneyDelegateLambda(this, operators))
    }

private fun journeyV2Delegate(
    operators: Map<String, AppNetwork.Operator?>,
    listener: HomeItemInteraction
) =
    adapterDelegateViewBinding<JourneyV2, HomeItem, HomeBottomSheetItemJourneyV2Binding>(
        { layoutInflater, parent -> HomeBottomSheetItemJourneyV2Binding.inflate(layoutInflater, parent, false) }
    ) {
        with(binding) {
            // Unlike the first journey delegate, this click does not report disruption visibility.
            itemContainer.setOnClickListener {
                listener.onJourneyV2ItemClick(item)
            }
            journeyOptions.setOnClickListener { listener.onJourneyV2ItemMenuClick(item) }
        }

        bind(JourneyV2DelegateLambda(this, operators))
    }

private fun favoriteDelegate(listener: HomeItemInteraction) =
    adapterDelegateViewBinding<Favorite, HomeItem, HomeBottomSheetItemFavoriteBinding>(
        { layoutInflater, parent -> HomeBottomSheetItemFavoriteBinding.inflate(layoutInflater, parent, false) }
    ) {
        with(binding) {
            itemContainer.setOnClickListener { listener.onFavoriteItemClick(item) }
            more.setOnClickListener { listener.onFavoriteItemMenuClick(item) }
        }

        bind { binding.bind(item) }
    }

private fun unsetFavoriteDelegate(listener: HomeItemInteraction) =
    adapterDelegateViewBinding<UnsetFavorite, HomeItem, HomeBottomSheetItemUnsetFavoriteBinding>(
        { layoutInflater, parent -> HomeBottomSheetItemUnsetFavoriteBinding.inflate(layoutInflater, parent, false) }
    ) {
        with(binding) {
            add.setOnClickListener { listener.onFavoriteItemAddClick(item) }
        }

        // Binding is handed to HomeUnsetFavoriteDelegateBinder. The only listener attached here is
        // on the add button.
        bind(HomeUnsetFavoriteDelegateBinder(this))
    }

private fun recentDelegate(listener: HomeItemInteraction) =
    adapterDelegateViewBinding<Recent, HomeItem, HomeBottomSheetItemRecentBinding>(
        { layoutInflater, parent -> HomeBottomSheetItemRecentBinding.inflate(layoutInflater, parent, false) }
    ) {
        with(binding) {
            itemContainer.setOnClickListener { listener.onRecentItemClick(item) }
            more.setOnClickListener { listener.onRecentItemMenuClick(item) }
        }

        // HomeRecentDelegateBinder fills the row, while the row and its menu report clicks
        // separately.
        bind(HomeRecentDelegateBinder(this))
    }

private fun proximityDelegate(listener: HomeItemInteraction) =
    adapterDelegateViewBinding<HomeProximity, HomeItem, HomeBottomSheetItemProximityBinding>(
        { layoutInflater, parent -> HomeBottomSheetItemProximityBinding.inflate(layoutInflater, parent, false) }
    ) {
        // The variable is declared null just before the check, so the preference lookup below runs
        // every time this block runs.
        var showAccessibility: Boolean? = null
        // Read the accessibility display preference once per view holder
        if (showAccessibility == null) {
            // If the key is not set, accessibility details are treated as hidden.
            showAccessibility = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_display_all_accessibilities", false)
        }

        with(binding) {
            itemContainer.setOnClickListener { listener.onProximityItemClick(item) }
        }

        // The binder receives a mutable holder containing the value read at creation. A later
        // change to the preference does not reach existing view holders through this read.
        bind(HomeProximityDelegateBinder(this, Ref.ObjectRef<Boolean?>().apply { element = showAccessibility }))
    }

private fun guidingDelegate(listener: HomeItemInteraction) =
    adapterDelegateViewBinding<GuidingRoadMapJourney, HomeItem, HomeBottomSheetItemGuidingRoadmapBinding>(
        { layoutInflater, parent -> HomeBottomSheetItemGuidingRoadmapBinding.inflate(layoutInflater, parent, false) }
    ) {
        with(binding) {
            itemContainer.setOnClickListener { listener.onGuidingRoadMapItemClick(item) }
        }

        bind { binding.bind(item) }
    }

private fun favoriteLineDelegate(listener: HomeItemInteraction) =
    adapterDelegateViewBinding<FavoriteLine, HomeItem, HomeBottomSheetItemFavoriteLineBinding>(
        { layoutInflater, parent -> HomeBottomSheetItemFavoriteLineBinding.inflate(layoutInflater, parent, false) }
    ) {
        with(binding) {
            // The click target is the root of the included line-disruption view rather than a
            // whole-row container.
            lineDisruptionView.root.setOnClickListener { listener.onFavoriteLineItemClick(item) }
        }
        bind { binding.bind(item) }
    }

private fun proposedTripsDelegate(listener: HomeItemInteraction) =
    adapterDelegateViewBinding<ProposedTrip, HomeItem, HomeBottomSheetItemProposedTripsBinding>(
        { layoutInflater, parent -> HomeBottomSheetItemProposedTripsBinding.inflate(layoutInflater, parent, false) }
    ) {
        with(binding) {
            ButtonProposeTrip.setOnClickListener { listener.onCreateTripClick(item) }
        }
        // The helper also receives the listener, besides the propose-trip button click attached
        // above.
        bind(ProposedTripsDelegateLambda(this, listener))
    }

private fun activeTripsDelegate(listener: HomeItemInteraction) =
    adapterDelegateViewBinding<ActiveWeek, HomeItem, HomeBottomSheetItemActiveTripsBinding>(
        { layoutInflater, parent -> HomeBottomSheetItemActiveTripsBinding.inflate(layoutInflater, parent, false) }
    ) {
        // No listener is attached at creation. The listener goes to the bind step with each item
        // instead.
        bind { binding.bind(item, listener) }
    }

private fun favoriteScheduleDelegate(listener: HomeItemInteraction) =
    adapterDelegateViewBinding<FavoriteSchedule, HomeItem, HomeBottomSheetItemFavoriteScheduleBinding>(
        { layoutInflater, parent -> HomeBottomSheetItemFavoriteScheduleBinding.inflate(layoutInflater, parent, false) }
    ) {
        with(binding) {
            lineDisruptionView.root.setOnClickListener {
                // The flag is true only when nextDeparture exists and reports a result. A null
                // nextDeparture gives false.
                listener.onFavoriteScheduleItemClick(
                    item,
                    item.nextDeparture?.hasResult() == true
                )
            }
            // The menu button inside the same included view has its own callback, separate from
            // the root click.
            lineDisruptionView.menu.setOnClickListener {
                listener.onFavoriteScheduleMenuItemClick(
                    item
                )
            }
        }
        // One inflater is created per view holder from the delegate's context and reused on every
        // bind.
        val inflater = LayoutInflater.from(context)
        bind { binding.bind(item, inflater) }
    }

private fun userJourneyTodDelegate(
    listener: HomeItemInteraction,
    viewLifecycleOwner: LifecycleOwner
) =
    adapterDelegateViewBinding<UserJourneyTod, HomeItem, HomeBottomSheetItemUserJourneyTodBinding>(
        { layoutInflater, parent -> HomeBottomSheetItemUserJourneyTodBinding.inflate(layoutInflater, parent, false) }
    ) {

        with(binding) {
            // The main row and the live section's container each report their own click callback.
            userJourneyItem.setOnClickListener { listener.onUserJourneyTodClick(item) }
            liveLayout.itemContainer.setOnClickListener { listener.onUserJourneyLiveTodClick(item) }
        }

        // Every view holder of this type is given the same lifecycle owner.
        bind { binding.bind(item, viewLifecycleOwner) }
    }

private fun networkPlansShortcutDelegate(listener: HomeItemInteraction) =
    adapterDelegateViewBinding<NetworkMapsShortcut, HomeItem, HomeBottomSheetItemNetworkPlansShortcutBinding>(
        { layoutInflater, parent -> HomeBottomSheetItemNetworkPlansShortcutBinding.inflate(layoutInflater, parent, false) }
    ) {
        with(binding) {
            // Each button sends a fixed plan source and never the bound item. The three buttons
            // differ only in that value.
            generalPlansButton.setOnClickListener {
                listener.onNetworkMapsShortcutItemClicked(PlanInfo.Source.SCHEMATIC)
            }
            localPlansButton.setOnClickListener {
                listener.onNetworkMapsShortcutItemClicked(PlanInfo.Source.LOCAL)
            }
            regionalPlansButton.setOnClickListener {
                listener.onNetworkMapsShortcutItemClicked(PlanInfo.Source.REGIONAL)
            }
        }
        bind { binding.bind(item) }
    }

private fun settingsDelegate(listener: HomeItemInteraction) =
    adapterDelegateViewBinding<CardsSettings, HomeItem, HomeBottomSheetItemSettingsBinding>(
        { layoutInflater, parent -> HomeBottomSheetItemSettingsBinding.inflate(layoutInflater, parent, false) }
    ) {
        // There is no bind step, and the click carries no item, so every settings card behaves the
        // same way.
        with(binding) {
            button.setOnClickListener { listener.onSettingsClicked() }
        }
    }
