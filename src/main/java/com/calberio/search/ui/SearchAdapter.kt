/*
 * Builds the search results list adapter. It is a diffing delegation adapter that hands each
 * SearchItem subtype to its own view-binding delegate: user position, search on map, header, no
 * results and place. A submitted list is diffed with SearchItemDiff, and each delegate renders
 * only the items of its subtype. In every delegate, the click listeners are set once when the view
 * holder is created and read the holder's current `item` when clicked. The per-item rendering runs
 * in the `bind` blocks. The place delegate holds most of the logic: it picks an icon source,
 * derives the title, description and accessibility text, and rebuilds the transport mode and line
 * badges on every bind.
 */
package com.calberio.search.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import coil.load
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.calberio.core.data.transport.getDrawableCircle
import com.calberio.core.data.transport.getModeName
import com.calberio.core.data.transport.getSearchDrawableCircle
import com.calberio.core.ui.LineIconViewV2
import com.calberio.core.util.BucketHelper
import com.calberio.model.core.data.place.PointOfInterestSubCategory
import com.calberio.model.core.data.transport.Modes
import com.calberio.search.R
import com.calberio.search.data.place.model.SearchItem
import com.calberio.search.databinding.SearchItemHeaderBinding
import com.calberio.search.databinding.SearchItemNoResultsBinding
import com.calberio.search.databinding.SearchItemPlaceBinding
import com.calberio.search.databinding.SearchItemSearchMapBinding
import com.calberio.search.databinding.SearchItemUserPositionBinding
import com.`is`.android.sharedextensions.getCompatColorList
import com.`is`.android.sharedextensions.getThemeColorStateList
import com.`is`.android.sharedextensions.dp2px
import com.`is`.android.sharedextensions.parseColor
import com.`is`.android.sharedextensions.setAccessibilityAsButton
import com.`is`.android.sharedextensions.setNullIfBlank
import org.apmem.tools.layouts.FlowLayout

/**
 * Registers one delegate per SearchItem subtype. `context` is used only by the place delegate, for
 * strings, drawables and dp sizes, and the three callbacks are routed to the delegates that own
 * the matching views.
 */
internal fun searchAdapter(
    context: Context,
    onClick: (SearchItem) -> Unit,
    onRecentItemMenuClick: (SearchItem.Place) -> Unit,
    onDeleteFavoriteItemMenuClick: (SearchItem.Place) -> Unit,
    ) = AsyncListDifferDelegationAdapter(
    SearchItemDiff(),
    userPositionDelegate(onClick),
    searchMapDelegate(onClick),
    headerDelegate(),
    noResultDelegate(),
    placeDelegate(context, onClick, onRecentItemMenuClick, onDeleteFavoriteItemMenuClick)
)


/**
 * Has no `bind` block because the row shows no per-item data. Only the click is wired, and it
 * forwards whichever UserPosition item the holder currently shows.
 */
internal fun userPositionDelegate(onClickListener: (SearchItem) -> Unit) = adapterDelegateViewBinding<
        SearchItem.UserPosition,
        SearchItem,
        SearchItemUserPositionBinding>(
    { inflater, parent -> SearchItemUserPositionBinding.inflate(inflater, parent, false) }
) {
    // Set once per view holder, not per bind. `item` is resolved when the click happens, so a
    // recycled holder reports the item it is bound to now.
    binding.rootView.setOnClickListener {
        onClickListener(item)
    }
}


internal fun searchMapDelegate(onClickListener: (SearchItem) -> Unit) = adapterDelegateViewBinding<
        SearchItem.SearchMap,
        SearchItem,
        SearchItemSearchMapBinding>(
    { inflater, parent -> SearchItemSearchMapBinding.inflate(inflater, parent, false) }
) {
    binding.rootView.setOnClickListener {
        onClickListener(item)
    }
    // The label and button role are fixed for this row type, so they are applied once at creation
    // rather than on each bind.
    binding.rootView.contentDescription = getString(R.string.search_on_map)
    binding.rootView.setAccessibilityAsButton(null)
}


internal fun headerDelegate() = adapterDelegateViewBinding<
        SearchItem.Header,
        SearchItem,
        SearchItemHeaderBinding>(
    { inflater, parent ->
        SearchItemHeaderBinding.inflate(inflater, parent, false)
    }
) {
    bind {
        // Re-applied on every bind because header holders are reused for different titles.
        binding.title.setText(item.title)
    }
}

internal fun noResultDelegate() = adapterDelegateViewBinding<
        SearchItem.NoResult,
        SearchItem,
        SearchItemNoResultsBinding>(
    { inflater, parent -> SearchItemNoResultsBinding.inflate(inflater, parent, false) }
) {
    bind {
        // Both texts come straight from the item, and neither view is hidden here, so they are
        // always visible.
        binding.title.setText(item.title)
        binding.description.setText(item.description)
    }
}

internal fun placeDelegate(
    context: Context,
    onClickListener: (SearchItem) -> Unit,
    onRecentItemMenuClick: (SearchItem.Place) -> Unit,
    onDeleteFavoriteItemMenuClick: (SearchItem.Place) -> Unit
) = adapterDelegateViewBinding<
        SearchItem.Place,
        SearchItem,
        SearchItemPlaceBinding>(
    { inflater, parent -> SearchItemPlaceBinding.inflate(inflater, parent, false) }
) {
    binding.rootView.setOnClickListener {
        onClickListener(item)
    }
    // Menu dispatch mirrors the visibility rules in `bind`. Recent items always open the recent
    // menu. Favorites reach the delete callback only when `canBeDeleted` is true. Server items do
    // nothing, which matches the button being GONE for them.
    binding.more.setOnClickListener {
        when {
            // Recent and Server are compared with `==`, while Favorite is matched with `is`, so
            // any Favorite instance takes the favorite branch.
            item.context == SearchItem.Place.Context.Recent -> {
                onRecentItemMenuClick(item)
            }
            item.context is SearchItem.Place.Context.Favorite -> {
                if (item.canBeDeleted) {
                    onDeleteFavoriteItemMenuClick(item)
                } else {
                    // do nothing
                }
            }
            item.context == SearchItem.Place.Context.Server -> {
            }
        }
    }
    bind {
        val contentDescription: MutableList<String> = arrayListOf()
        // Visibility is set in every branch. This matters because the holder may previously have
        // shown an item with a different context.
        when (item.context) {
            SearchItem.Place.Context.Recent -> {
                binding.more.visibility = View.VISIBLE
            }
            is SearchItem.Place.Context.Favorite -> {
                if (item.canBeDeleted) {
                    binding.more.visibility = View.VISIBLE
                } else {
                    binding.more.visibility = View.GONE
                }
            }
            SearchItem.Place.Context.Server -> {
                binding.more.visibility = View.GONE
            }
        }
        // Title and description are `var` because the FAVORITE_HOME and FAVORITE_WORK branches
        // overwrite them.
        var title = item.name
        // When `item.description` is null, the city is used, with the postal code in parentheses
        // if one is left after `setNullIfBlank`. For example, city "Lyon" with postal code "69001"
        // gives "Lyon (69001)", and a postal code reduced to null gives just "Lyon". With no
        // description and no city the result is null.
        var description = item.description ?: item.city?.let {
            item.postalCode.setNullIfBlank()?.let { postalCode -> "$it ($postalCode)" } ?: it
        }
        val iconRes: Int?
        val drawable: Drawable?
        // theme attribute tried first, then color resource, then black
        val backgroundTintAttr: Int?
        val backgroundTintColor: Int?
        var type: String?
        when (item.icon) {
            // Each branch must assign all five of `iconRes`, `drawable`, both tint sources and
            // `type`, because they are vals assigned only here. A branch supplies either a ready
            // `drawable`, or an `iconRes` plus at most one tint source.
            SearchItem.Place.Icon.FAVORITE_HOME -> {
                drawable = null
                backgroundTintAttr = com.calberio.design.R.attr.networkSecondaryColor
                backgroundTintColor = null
                iconRes = R.drawable.ic_fav_home
                // Home and work replace the item's name with a localized label. They also reset
                // the description to the raw `item.description`, dropping the city fallback.
                // `type` is the default favorites string with the label appended.
                title = context.getString(com.calberio.core.R.string.home)
                description = item.description
                type = context.getString(com.calberio.core.R.string.favorites_places_types_default) + title
            }
            SearchItem.Place.Icon.FAVORITE_WORK -> {
                drawable = null
                backgroundTintAttr = com.calberio.design.R.attr.networkSecondaryColor
                backgroundTintColor = null
                iconRes = R.drawable.ic_fav_work
                title = context.getString(com.calberio.core.R.string.work)
                description = item.description
                type = context.getString(com.calberio.core.R.string.favorites_places_types_default) + title
            }
            SearchItem.Place.Icon.FAVORITE_OTHER -> {
                drawable = null
                backgroundTintAttr = null
                backgroundTintColor = com.calberio.design.R.color.favorite
                // FAVORITE_OTHER keeps the item's own name and the derived description. Its circle
                // is tinted with a color resource, not a theme attribute.
                iconRes = R.drawable.ic_fav_star
                type = context.getString(com.calberio.core.R.string.favorites_places_types_default)
            }
            SearchItem.Place.Icon.POI -> {
                drawable = null
                backgroundTintAttr = null
                backgroundTintColor = com.calberio.design.R.color.mode_public_transport
                iconRes = R.drawable.ic_stop_area_white_24dp
                type = context.getString(com.calberio.core.R.string.search_place)
            }
            SearchItem.Place.Icon.PARK -> {
                // Parking uses the mode's own circle drawable, so no tint is needed. `type` is
                // null when `getModeName` returns no resource id.
                drawable = Modes.PARK.getDrawableCircle(context)
                iconRes = null
                backgroundTintAttr = null
                backgroundTintColor = null
                type = Modes.PARK.getModeName()?.let {
                    context.getString(
                        it
                    )
                }
            }
            SearchItem.Place.Icon.PARK_AND_RIDE -> {
                drawable = Modes.PARKANDRIDE.getDrawableCircle(context)
                iconRes = null
                backgroundTintAttr = null
                backgroundTintColor = null
                type = Modes.PARKANDRIDE.getModeName()?.let {
                    context.getString(
                        it
                    )
                }
            }
            SearchItem.Place.Icon.ADDRESS -> {
                drawable = null
                backgroundTintAttr = null
                backgroundTintColor = com.calberio.design.R.color.search_address
                iconRes = R.drawable.ic_search_address_white_24dp
                type = context.getString(com.calberio.core.R.string.address)
            }
            SearchItem.Place.Icon.COMPANY -> {
                drawable = null
                backgroundTintAttr = null
                backgroundTintColor = com.calberio.design.R.color.search_company
                iconRes = R.drawable.ic_search_company
                type = context.getString(com.calberio.core.R.string.search_company)
            }
            SearchItem.Place.Icon.CITY -> {
                drawable = null
                backgroundTintAttr = null
                backgroundTintColor = com.calberio.design.R.color.search_city
                iconRes = R.drawable.ic_search_city
                type = context.getString(com.calberio.core.R.string.search_city)
            }
            SearchItem.Place.Icon.SITE -> {
                drawable = null
                backgroundTintAttr = null
                backgroundTintColor = com.calberio.design.R.color.search_site
                iconRes = R.drawable.ic_search_site
                type = context.getString(com.calberio.core.R.string.search_site)
            }
            SearchItem.Place.Icon.RIDESHARINGPARK -> {
                drawable = null
                backgroundTintAttr = null
                backgroundTintColor = com.calberio.design.R.color.mode_ridesharing_park
                iconRes = com.calberio.core.R.drawable.ic_mode_ride_sharing_park
                type = context.getString(com.calberio.core.R.string.search_ridesharingpark)
            }
            SearchItem.Place.Icon.BIKESHARINGSTATION -> {
                drawable = Modes.BIKESHARINGSTATION.getDrawableCircle(context)
                iconRes = null
                backgroundTintAttr = null
                backgroundTintColor = null
                type = Modes.BIKESHARINGSTATION.getModeName()?.let {
                    context.getString(
                        it
                    )
                }
            }
            SearchItem.Place.Icon.CARSHARING -> {
                drawable = null
                backgroundTintAttr = null
                backgroundTintColor = com.calberio.design.R.color.mode_carsharingstation
                iconRes = com.calberio.core.R.drawable.ic_mode_carsharingstation
                type = context.getString(com.calberio.core.R.string.sections_search_carsharing)
            }
            SearchItem.Place.Icon.POINTOFSALE -> {
                drawable = null
                backgroundTintAttr = null
                backgroundTintColor = com.calberio.design.R.color.poi_point_of_sale
                iconRes = com.calberio.core.R.drawable.ic_point_of_sale_black_24dp
                type = context.getString(com.calberio.core.R.string.point_of_sale)
            }
            SearchItem.Place.Icon.POINTOFINTEREST -> {
                // The circle depends on the item's subcategory. `subCategoryId` is converted
                // through `PointOfInterestSubCategory.fromString` before the drawable is chosen.
                drawable = PointOfInterestSubCategory.fromString(item.subCategoryId).getSearchDrawableCircle(
                    context = context
                )
                iconRes = null
                backgroundTintAttr = null
                backgroundTintColor = null
                type = context.getString(com.calberio.core.R.string.search_place)
            }
            SearchItem.Place.Icon.POIJO -> {
                drawable = PointOfInterestSubCategory.fromString(item.subCategoryId).getSearchDrawableCircle(
                    context = context
                )
                iconRes = null
                backgroundTintAttr = null
                backgroundTintColor = null
                type = context.getString(com.calberio.core.R.string.search_place)
            }
            SearchItem.Place.Icon.FAVORITE_POIJO -> {
                iconRes = null
                // The only branch that loads a drawable from another module's resources. It is
                // shown through the drawable view, like the other ready-made circles.
                drawable = AppCompatResources.getDrawable(context, com.`is`.android.favorites.R.drawable.ic_fav_poijo)
                backgroundTintAttr = null
                backgroundTintColor = null
                type = context.getString(com.calberio.core.R.string.favorites_places_types_default)
            }
            else -> {
                // Unknown icons get no picture source and no type. The drawable view stays visible
                // but nothing is loaded into it on this bind.
                iconRes = null
                drawable = null
                backgroundTintAttr = null
                backgroundTintColor = null
                type = null
            }
        }

        // Picture priority is brand logo first, then a ready drawable, then `iconRes`. A brand
        // also replaces `type` with the brand name, which then leads the accessibility text.
        item.brand?.let { brandIcon ->
            binding.drawable.load(brandIcon.logoUrl)
            // The background and tint are cleared so that the logo or drawable appears in its own
            // colours, whatever the layout or an earlier bind left on this view.
            binding.drawable.setBackgroundDrawable(null)
            binding.drawable.imageTintList = null
            type = brandIcon.name
        } ?: run {
            drawable?.let {
                binding.drawable.load(it)
                binding.drawable.setBackgroundDrawable(null)
                binding.drawable.imageTintList = null
            } ?: run {
                // Only this path touches `binding.icon`. The tint colours the icon's background
                // circle, and the glyph itself is loaded from the resource id.
                if (iconRes != null) {
                    DrawableCompat.setTintList(
                        binding.icon.background,
                        backgroundTintAttr?.let { binding.icon.context?.getThemeColorStateList(it) }
                            ?: backgroundTintColor?.let { binding.icon.context?.getCompatColorList(it) }
                            ?: ColorStateList.valueOf(Color.BLACK)
                    )
                    binding.icon.load(iconRes)
                }
            }
        }

        // The icon view is shown only when it was loaded on this bind (no brand and an iconRes);
        // otherwise the drawable view is shown, and an item with no picture at all still shows the
        // empty drawable view.
        binding.icon.isVisible = item.brand == null && iconRes != null
        binding.drawable.isVisible = !binding.icon.isVisible

        // Assigned after the icon branches, so the home or work label and any overwritten
        // description are the values shown.
        binding.title.text = title
        binding.description.text = description
        // A null description hides the view, so no empty second line is left.
        binding.description.isVisible = description != null

        // Accessibility text is built in the order type, title, description, then the transport
        // summary. For example, an address with no modes reads "Address, 10 Main St, Lyon (69001)"
        // once joined.
        type?.let { contentDescription.add(it) }
        contentDescription += title
        description?.let { contentDescription.add(it) }

        val flowLayout = binding.modes
        // Badge spacing and size are in dp, converted to pixels once per bind: 2 dp margins around
        // 18 dp tall badges.
        val margin = context.dp2px(2)
        val iconSize = context.dp2px(18)

        // The flow layout is reused by recycled holders. Without clearing it, badges from earlier
        // binds would pile up.
        flowLayout.removeAllViews()

        // Commercial modes take precedence over `modes`, and at most four are shown. Their icons
        // are fetched by URL, and they add nothing to the accessibility text.
        if (item.commercialModes.isNotEmpty()) {
            flowLayout.visibility = View.VISIBLE
            item.commercialModes.take(4).forEach { mode ->

                ImageView(context).also { imageView ->
                    val layoutParams = FlowLayout.LayoutParams(iconSize, iconSize).apply {
                        setMargins(margin, margin, margin, margin)
                    }
                    imageView.layoutParams = layoutParams

                    imageView.load(BucketHelper.getModeIconUrl(mode.iconName()))

                    flowLayout.addView(imageView)
                }

            }
        } else if (item.modes.isNotEmpty()) {

            flowLayout.visibility = View.VISIBLE
            val contentDescriptionModes = mutableListOf<String>()
            // For each of the first four modes, a circle icon is followed by badges for the lines
            // of that mode. Lines whose mode is not among those four are never shown.
            item.modes.take(4).forEach { mode ->

                var contentDescriptionMode = mode.getModeName()?.let { context.getString(it) } ?: ""

                ImageView(context).also { imageView ->
                    val layoutParams = FlowLayout.LayoutParams(iconSize, iconSize).apply {
                        setMargins(margin, margin, margin, margin)
                    }
                    imageView.layoutParams = layoutParams

                    val modeIcon = mode.getDrawableCircle(context)
                    modeIcon?.let { drawable ->
                        imageView.setImageDrawable(drawable)
                    }

                    flowLayout.addView(imageView)
                }

                // Only lines whose mode equals the current mode are drawn here. This keeps each
                // line badge right after its mode icon.
                item.lines.filter { it.mode == mode }.forEach { line ->
                    contentDescriptionMode += " " + context.getString(
                        com.calberio.core.R.string.line_content_description,
                        line.sName
                    )
                    // Width -2 (wrap content) lets the badge grow with the line's short name,
                    // while its height stays at the icon size. Colours are parsed from the line,
                    // with black background and white text passed as the fallbacks.
                    LineIconViewV2(context).also { lineIconView ->
                        val layoutParams = FlowLayout.LayoutParams(-2, iconSize).apply {
                            setMargins(margin, margin, margin, margin)
                        }
                        lineIconView.layoutParams = layoutParams
                        lineIconView.build(
                            lineId = line.id,
                            backgroundColor = line.color.parseColor(Color.BLACK),
                            textColor = line.textColor.parseColor(Color.WHITE),
                            lineSname = line.sName,
                            imageTimestamp = line.imageTimestamp,
                            imageName = line.imageName,
                        )
                        flowLayout.addView(lineIconView)
                    }
                }
                // One entry per mode, so two modes give an entry like "Bus 12, Tram A" once joined
                // below.
                contentDescriptionModes += contentDescriptionMode
            }

            // The per-mode entries are joined with ", " and formatted into one "available
            // transports" phrase. That phrase is added only in the `modes` branch.
            contentDescription += context.getString(
                com.calberio.core.R.string.search_available_transports,
                contentDescriptionModes.joinToString(", ")
            )

        } else {
            // Hidden when the item has neither commercial modes nor modes, so an empty row of
            // badges takes no space.
            flowLayout.visibility = View.GONE
        }

        // The whole row is announced as one comma-separated description, and each bind overwrites
        // any previous one.
        binding.rootView.contentDescription = contentDescription.joinToString(", ")
        binding.root.setAccessibilityAsButton(null)
    }
}
