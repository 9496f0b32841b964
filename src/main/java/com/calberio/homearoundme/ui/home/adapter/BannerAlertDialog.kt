/*
 * Builds an alert dialog that shows one Banner in full, putting its icon, title, HTML description
 * and optional link button into an inflated banner layout. The icon follows the same picto lookup
 * as the list card. Whether the dividers show is decided only after layout, because the
 * description's line count is not known until the text view has been measured. The alert builder
 * that is returned carries the filled view and one close button.
 */
package com.calberio.homearoundme.ui.home.adapter

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.calberio.design.tools.AlertBuilder
import com.calberio.design.tools.alert
import com.calberio.homearoundme.databinding.BannersItemBannerBinding
import com.calberio.model.core.data.transport.Banner
import com.`is`.android.helper.CoilImageGetterHelper
import com.`is`.android.sharedextensions.linkifyHtml
import com.`is`.android.sharedextensions.parseColor
import com.`is`.android.sharedextensions.tryGetResource
import com.`is`.android.tools.Tools

fun bannerAlertDialog(context: Context, banner: Banner) : AlertBuilder<DialogInterface> {

    val inflater = LayoutInflater.from(context)
    // The view is inflated with a null parent because it becomes the dialog's custom view and is
    // not attached to any container here.
    val binding = BannersItemBannerBinding.inflate(inflater, null, false)

    // Known pictos first, then drawables looked up by the picto name
    val resourceId = banner.picto
        ?.let { fileName ->
            when (fileName) {
                "circle_check" -> com.calberio.design.R.drawable.ic_banner_circle_check
                "circle_question" -> com.calberio.core.R.drawable.ic_banner_circle_question
                "circle_warning" -> com.calberio.design.R.drawable.ic_banner_circle_warning
                "circle_cone" -> com.calberio.core.R.drawable.ic_banner_circle_cone
                "circle_info" -> com.calberio.design.R.drawable.ic_banner_circle_info
                else -> null
            }
                ?: context.tryGetResource("ic_banner_${banner.picto}")
                ?: context.tryGetResource("ic_${banner.picto}")
                ?: context.tryGetResource(banner.picto!!)
        }

    // This uses the same picto chain as the card: five fixed names first, then the ic_banner_
    // prefix, the ic_ prefix and the raw name. If the drawable can't be loaded, the result is null
    // and the icon is hidden.
    val icon = resourceId?.run {
        runCatching {
            ContextCompat.getDrawable(context, this)
        }.getOrNull()
    }

    // The layout's background is replaced with a plain GradientDrawable whose corner radius is
    // zero.
    binding.bannerRootLayout.background = GradientDrawable().apply { cornerRadius = 0f }
    binding.bannerIcon.isVisible = icon != null
    binding.bannerIcon.setImageDrawable(icon)

    binding.bannerTitle.text = banner.title
    binding.bannerTitle.contentDescription = "${context.resources.getString(com.calberio.core.R.string.priority_message)} ${banner.title}"
    binding.bannerTitle.setTextColor(
        ColorStateList.valueOf(
            banner.titleColor.parseColor(ContextCompat.getColor(binding.root.context, com.calberio.design.R.color.black_light))
        )
    )
    val imageGetter = CoilImageGetterHelper(context, binding.bannerDescription)
    binding.bannerDescription.text = banner.description?.linkifyHtml(15, imageGetter) ?: ""
    // The description is capped at ten lines and can scroll vertically, and LinkMovementMethod
    // makes its links tappable.
    binding.bannerDescription.maxLines = 10
    binding.bannerDescription.isVerticalScrollBarEnabled = true
    binding.bannerDescription.movementMethod = LinkMovementMethod()

    // post delays this until after layout, when lineCount holds the real value. For example, 12
    // lines with a title show both dividers, 12 lines with no title show only the bottom one, and
    // 9 lines show neither.
    binding.bannerDescription.post {
        val lineCount = binding.bannerDescription.lineCount
        val hasManyLines = lineCount >= 10
        binding.topDivider.isVisible = hasManyLines && !banner.title.isNullOrBlank()
        binding.bottomDivider.isVisible = hasManyLines
    }

    // The button appears only when the link is non-blank, and its label falls back to the
    // more_info string when buttonText is null.
    binding.bannerLinkButton.isVisible = !banner.link.isNullOrBlank()
    binding.bannerLinkButton.text = banner.buttonText ?: context.getString(com.calberio.core.R.string.more_info)
    binding.bannerLinkButton.setOnClickListener {
        // Only linkType 1 or 2 opens the link; any other value makes the tap do nothing.
        if (banner.linkType == 1 || banner.linkType == 2)
            Tools.openExternalViewInBrowser(context, banner.link)
    }
    // The separate link view is always hidden in this dialog.
    binding.bannerLink.isVisible = false

    return context.alert {
        customView = binding.root

        // The only button is negative, and it just dismisses the dialog.
        negativeButton(com.calberio.core.R.string.close) { it.dismiss() }
    }
}
