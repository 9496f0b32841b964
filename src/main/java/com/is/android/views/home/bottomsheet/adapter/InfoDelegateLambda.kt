/*
 * Binds one Info item into its bottom-sheet row each time the adapter delegate calls this
 * function; the payload list is ignored. The item goes to the data binding first, and then the
 * description is rendered from HTML with tappable links and an image getter. The row is made
 * clickable only when the item has a link, and the icon and card options are applied only when
 * they are non-null.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import android.text.method.LinkMovementMethod
import androidx.core.text.HtmlCompat
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.calberio.core.feature.home.applyOptionsToView
import com.`is`.android.databinding.HomeBottomSheetItemInfoBinding
import com.`is`.android.helper.CoilImageGetterHelper
import com.`is`.android.tools.Tools
import com.calberio.core.R as coreR
import com.calberio.design.R as designR

internal class InfoDelegateLambda(private val holder: AdapterDelegateViewBindingViewHolder<Info, HomeBottomSheetItemInfoBinding>) :
    (List<Any>) -> Unit {
    override fun invoke(it: List<Any>) {
        holder.binding.setData(holder.item)
        // The helper becomes the image getter passed to HtmlCompat.fromHtml, so any img tags in
        // the description are resolved through it for this view.
        val helper = CoilImageGetterHelper(holder.context, holder.binding.description)
        with(holder.binding.description) {
            setLinkTextColor(
                Tools.color(
                    designR.color.networkPrimaryColor,
                    holder.binding.description.context
                )
            )
            // Without LinkMovementMethod the anchor spans from the HTML would be drawn in the link
            // colour but would not respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            // A null description sets the text to null, so no text is left over from an item bound
            // earlier.
            text = holder.item.description
                ?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, helper, null) }
        }
        // For example, an item with link == null gets a container that is not clickable, and any
        // non-null link makes it clickable.
        holder.binding.itemContainer.isClickable = holder.item.link != null
        // When type is null, setImageResource is skipped and the icon stays as the binding left
        // it.
        holder.item.type?.let { type ->
            holder.binding.icon.setImageResource(
                when (type) {
                    Info.Type.INFO -> designR.drawable.ic_banner_circle_info
                    Info.Type.IMPORTANT -> coreR.drawable.ic_alert_orange_24dp
                    Info.Type.QUESTION -> coreR.drawable.ic_banner_circle_question
                    Info.Type.CHECK -> designR.drawable.ic_banner_circle_check
                    Info.Type.CONE -> coreR.drawable.ic_banner_circle_cone
                }
            )
        }
        // Card options are applied to the container only when present.
        holder.item.cardOptions?.let { cardOptions ->
            cardOptions.applyOptionsToView(holder.binding.itemContainer)
        }
    }
}
