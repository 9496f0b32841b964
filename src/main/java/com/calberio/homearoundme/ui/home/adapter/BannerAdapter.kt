/*
 * Builds the list adapter that shows Banner items as cards, with list updates compared by
 * BannerItemDiffer. The card and dismiss click listeners are attached once per view holder and
 * read the holder's current item only when a click happens, so each callback gets whichever banner
 * is bound at that moment. Every bind fills in the title and its colour, the HTML subtitle, an
 * icon found from the picto name, and the text that screen readers use.
 */
package com.calberio.homearoundme.ui.home.adapter

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.calberio.core.util.views.setOnClickListenerDebounced
import com.calberio.homearoundme.databinding.BannerCardItemBinding
import com.calberio.model.core.data.transport.Banner
import com.`is`.android.helper.CoilImageGetterHelper
import com.`is`.android.sharedextensions.linkifyHtml
import com.`is`.android.sharedextensions.parseColor
import com.`is`.android.sharedextensions.setAccessibilityAsButton
import com.`is`.android.sharedextensions.tryGetResource

/**
 * Both callbacks receive the Banner bound to the row that was tapped, so callers never have to
 * work with adapter positions.
 */
internal fun bannerAdapter(
    onCardClicked: (Banner) -> Unit,
    onCloseClicked: (Banner) -> Unit,
): AsyncListDifferDelegationAdapter<Banner> {
    return AsyncListDifferDelegationAdapter(
        BannerItemDiffer(),
        bannerAdapterDelegate(onCardClicked, onCloseClicked),
    )
}

fun bannerAdapterDelegate(
    onCardClicked: (Banner) -> Unit,
    onCloseClicked: (Banner) -> Unit,
): AdapterDelegate<List<Banner>> =
    adapterDelegateViewBinding<Banner, Banner, BannerCardItemBinding>(
        { layoutInflater, parent -> BannerCardItemBinding.inflate(layoutInflater, parent, false) }
    ) {
        // These are set in the delegate's creation block rather than in bind, so each view holder
        // registers them once; `item` is looked up when the click happens, not when the listener
        // is set.
        binding.bannerCardDismiss.setOnClickListenerDebounced { onCloseClicked(item) }
        binding.root.setOnClickListenerDebounced { onCardClicked(item) }

        bind {
            // A new image getter is made on every bind and tied to the subtitle view that will
            // hold any images from the description.
            val imageGetter = CoilImageGetterHelper(context, binding.bannerCardSubtitle)
            binding.bannerCardTitle.text = item.title

            binding.bannerCardTitle.setTextColor(
                ColorStateList.valueOf(
                    item.titleColor.parseColor(ContextCompat.getColor(binding.root.context, com.calberio.design.R.color.black_light))
                )
            )

            // A null description sets an empty string, so a recycled card doesn't keep the
            // previous banner's subtitle.
            binding.bannerCardSubtitle.text = item.description?.linkifyHtml(15, imageGetter) ?: ""

            // Known pictos first, then drawables looked up by the picto name
            val resourceId = item.picto
                ?.let { fileName ->
                    when (fileName) {
                        "circle_check" -> com.calberio.design.R.drawable.ic_banner_circle_check
                        "circle_question" -> com.calberio.core.R.drawable.ic_banner_circle_question
                        "circle_warning" -> com.calberio.design.R.drawable.ic_banner_circle_warning
                        "circle_cone" -> com.calberio.core.R.drawable.ic_banner_circle_cone
                        "circle_info" -> com.calberio.design.R.drawable.ic_banner_circle_info
                        else -> null
                    }
                        ?: context.tryGetResource("ic_banner_${item.picto}")
                        ?: context.tryGetResource("ic_${item.picto}")
                        ?: context.tryGetResource(item.picto!!)
                }

            // With the lookup above, picto "circle_info" maps straight to its fixed drawable,
            // while an unknown picto such as "star" tries ic_banner_star, then ic_star, then star;
            // a null picto gives no id. runCatching turns a drawable load failure into a null icon
            // instead of an exception.
            val icon = resourceId?.run {
                runCatching {
                    ContextCompat.getDrawable(context, this)
                }.getOrNull()
            }

            binding.bannerCardIcon.setImageDrawable(icon)
            // The icon view is hidden whenever no drawable was found, so a missing icon leaves no
            // empty slot.
            binding.bannerCardIcon.isVisible = icon != null

            // This uses the subtitle's displayed text after HTML conversion, so title "Outage"
            // with subtitle "Line closed" gives "Outage. Line closed", and a null title gives only
            // the subtitle.
            binding.root.contentDescription = "${item.title?.let { title -> "$title. " } ?: ""}${binding.bannerCardSubtitle.text}"
            binding.root.setAccessibilityAsButton(context.getString(com.calberio.instantbase.actions.R.string.action_more_info))
        }
    }
