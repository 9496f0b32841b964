/*
 * Static data binding adapters let layout XML set a text colour, show or hide a tinted info image,
 * and fill an icon from either a remote URL or a coloured circle drawable. Each adapter works only
 * from its bound attribute values and the view's context, and keeps no state between calls.
 */
package com.calberio.core.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.BindingAdapter
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.calberio.core.data.transport.getDrawableCircle
import com.`is`.android.sharedextensions.getCompatColor
import com.`is`.android.sharedextensions.getCompatColorList
import kotlin.jvm.JvmStatic

object AroundMeDataBindingAdapters {

    @JvmStatic
    @BindingAdapter("textColor", "primaryColor")
    fun textColor(view: TextView, @ColorRes color: Int, primaryColor: String?) {
        // A primaryColor string takes priority over the colour resource; Color.parseColor throws
        // IllegalArgumentException if the string cannot be parsed.
        if (primaryColor != null) {
            view.setTextColor(ColorStateList.valueOf(Color.parseColor(primaryColor)))
        } else if (color != 0) {
            view.setTextColor(view.context.getCompatColorList(color))
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["imageInfo", "imageInfoTint"], requireAll = false)
    fun imageInfo(view: ImageView, @DrawableRes image: Int?, @ColorRes imageTint: Int?) {
        // A null image hides the view with GONE so it takes no layout space; the tint below is
        // still applied when one is given.
        image?.let {
            view.visibility = View.VISIBLE
            view.setImageResource(image)
        } ?: kotlin.run { view.visibility = View.GONE }
        imageTint?.let {
            ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(ContextCompat.getColor(view.context, it)))
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["dataIcon", "dataIconColor", "dataIconUrl"], requireAll = false)
    fun setIconFromIconColorAndOperator(view: ImageView, @DrawableRes iconRes: Int, @ColorRes colorRes: Int, imageUrl: String? = null) {
        // Coil loads and circle-crops the URL asynchronously, so the tint clearing below acts on
        // whatever drawable the view already holds.
        imageUrl?.let {
            val imageLoader = Coil.imageLoader(view.context)
            val request = ImageRequest.Builder(view.context)
                .data(imageUrl)
                .target(view)
                .apply {
                    transformations(CircleCropTransformation())
                }
                .build()
            imageLoader.enqueue(request)
            // When the view has no drawable this let yields null, which makes the elvis run block
            // execute even though a URL was given.
            view.drawable?.let {
                DrawableCompat.setTintList(it, null)
            }
        } ?: run {
            // No image URL, or the view has no drawable yet: show the coloured circle icon
            view.setImageDrawable(
                view.context.getDrawableCircle(
                    iconRes = iconRes,
                    colorInt = view.context.getCompatColor(colorRes)
                )
            )
        }
    }
}
