/*
 * Binding adapters used from layout XML map custom attributes to view setters. Data binding
 * chooses among the overloads that share an attribute name by the type of the bound expression.
 * The attributes src, textColor, backgroundTint and text each have overloads for resource ids,
 * strings, URIs, drawables or model wrappers. Nullable inputs are handled differently: some
 * adapters leave the view untouched on null, some clear it, and one hides it. Colour strings that
 * are null or fail to parse fall back to black, and the two percent adapters share one threshold
 * table.
 */
package com.calberio.core.util

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.BindingAdapter
import com.calberio.core.util.date.CoreFormatTools
import com.calberio.core.util.views.ViewOutlineProvider
import com.calberio.design.R
import com.calberio.model.core.data.type.ColorResource
import com.calberio.model.core.data.type.StringResource
import com.calberio.sdk.tools.Formats
import com.`is`.android.sharedextensions.capitalized
import com.`is`.android.sharedextensions.getCompatColorList
import com.`is`.android.sharedextensions.getCompatDrawable
import com.`is`.android.sharedextensions.linkifyHtml
import com.`is`.android.sharedextensions.visibleOrGone
import kotlin.jvm.JvmStatic

object DataBindingAdapters {

    @JvmStatic
    @BindingAdapter("show")
    fun showHide(view: View, show: Boolean) {
        // Uses GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @BindingAdapter("showWithAnimation")
    fun showWithAnimation(view: View, show: Boolean) {
        view.visibleOrGone(show, true)
    }

    @JvmStatic
    @BindingAdapter("understrike")
    fun underStrike(view: TextView, text: String) {
        // The text is wrapped in u tags without escaping, so any markup inside it is parsed as
        // HTML too.
        view.text = Html.fromHtml("<u>$text</u>", Html.FROM_HTML_MODE_COMPACT)
    }

    @JvmStatic
    @BindingAdapter("src")
    fun bindSrc(img: ImageView, @DrawableRes drawableInt: Int?) {
        // Chosen for nullable Int expressions; resolving the drawable is left to
        // getCompatDrawable.
        img.setImageDrawable(img.context.getCompatDrawable(drawableInt))
    }

    @JvmStatic
    @BindingAdapter("itemTextRes")
    fun bindItemTextRes(text: TextView, @StringRes resId: Int?) {
        val context = text.context
        // A null id leaves the current text in place rather than clearing it.
        if (resId != null) {
            text.text = context.getText(resId)
        }
    }

    @JvmStatic
    @BindingAdapter("itemTextString")
    fun bindItemTextString(text: TextView, textString: String?) {
        // As with itemTextRes, null keeps whatever text the view already shows.
        if (textString != null) {
            text.text = textString
        }
    }

    @JvmStatic
    @BindingAdapter("itemTextColor")
    fun bindItemTextColor(text: TextView, @ColorRes colorResId: Int?) {
        val context = text.context
        // A null colour id keeps the existing text colour.
        if (colorResId != null) {
            text.setTextColor(ContextCompat.getColor(context, colorResId))
        }
    }

    @JvmStatic
    @BindingAdapter("animate")
    fun bindItemAnimation(view: ImageView, animate: Boolean) {
        if (animate) {
            // Posting defers the start until the view's message queue runs. The drawable must be
            // an AnimationDrawable or the cast throws, and false never stops an animation that is
            // already running.
            view.post {
                (view.drawable as AnimationDrawable).start()
            }
        }
    }

    @JvmStatic
    @BindingAdapter("is_backgroundTint")
    fun bindBackgroundTint(view: View, @ColorRes colorRes: Int) {
        // An ID_NULL colour id skips tinting and keeps any tint already set.
        if (colorRes != Resources.ID_NULL)
            ViewCompat.setBackgroundTintList(view, view.context.getCompatColorList(colorRes))
    }

    @JvmStatic
    @BindingAdapter("textColor")
    fun bindTextColor(view: TextView, textColor: String?) {
        // Null or unparsable strings throw inside runCatching and end up black; for example, "#12"
        // is not a valid colour.
        view.setTextColor(kotlin.runCatching { Color.parseColor(textColor) }.getOrDefault(Color.BLACK))
    }

    @JvmStatic
    @BindingAdapter("textColor")
    fun bindTextColor(view: TextView, resource: ColorResource?) {
        // A null resource, or a null colour from it, leaves the text colour unchanged.
        resource?.getColor(view.context)?.let { view.setTextColor(it) }
    }

    @JvmStatic
    @BindingAdapter("text")
    fun bindText(view: TextView, text: StringResource?) {
        text?.let {
            // LinkMovementMethod makes links in the linkified HTML respond to taps; the resource's
            // own bufferType is kept.
            view.movementMethod = LinkMovementMethod.getInstance()
            view.setText(it.getString(view.context).toString().linkifyHtml(), it.bufferType)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["text", "textSeparator"], requireAll = false)
    fun bindText(view: TextView, stringIds: Collection<Int>, separator: CharSequence? = ", ") {
        // Data binding passes null for an unset textSeparator instead of using the Kotlin default,
        // so the elvis restores ", "; ids for "A" and "B" give "A, B".
        view.text = stringIds.joinToString(separator ?: ", ") { view.context.getString(it) }
    }

    @JvmStatic
    @BindingAdapter("textCapitalized")
    fun bindTextCapitalized(view: TextView, text: StringResource?) {
        // Unlike the text adapter, a null resource here clears the text.
        view.text = text?.getString(view.context)?.toString()?.capitalized()
    }

    @JvmStatic
    @BindingAdapter("backgroundTint")
    fun bindBackgroundTint(view: View, textColor: String?) {
        // Uses the same fallback as textColor: a null or bad string tints the background black.
        ViewCompat.setBackgroundTintList(
            view,
            ColorStateList.valueOf(kotlin.runCatching { Color.parseColor(textColor) }.getOrDefault(Color.BLACK))
        )
    }

    @JvmStatic
    @BindingAdapter("backgroundTint")
    fun bindBackgroundTint(view: View, color: ColorResource) {
        ViewCompat.setBackgroundTintList(
            view,
            ColorStateList.valueOf(color.getColor(view.context))
        )
    }

    @JvmStatic
    @BindingAdapter("tint")
    fun bindTint(view: ImageView, textColor: String?) {
        // This tints the image itself rather than the background, again falling back to black.
        val colorStateList = ColorStateList.valueOf(
            kotlin.runCatching {
                Color.parseColor(textColor)
            }.getOrDefault(Color.BLACK)
        )
        ImageViewCompat.setImageTintList(view, colorStateList)
    }

    @JvmStatic
    @BindingAdapter("percentRealTimeTextColor")
    fun percentRealTimeTextColor(view: TextView, percent: Int?) {
        // Thresholds: 50 gives green, 30 orange, 20 red because 20 is not above 20, and null or
        // negative values give black.
        view.setTextColor(
            ContextCompat.getColor(
                view.context, when {
                    percent == null -> R.color.black
                    percent > 45 -> R.color.real_time_green
                    percent > 20 -> R.color.real_time_orange
                    percent >= 0 -> R.color.real_time_red
                    else -> R.color.black
                }
            )
        )
    }

    @JvmStatic
    @BindingAdapter("percentRealTimeTintColor")
    fun percentRealTimeTintColor(view: ImageView, percent: Int?) {
        // Uses the same table as the text variant, applied as a colour filter on the image.
        view.setColorFilter(
            ContextCompat.getColor(
                view.context, when {
                    percent == null -> R.color.black
                    percent > 45 -> R.color.real_time_green
                    percent > 20 -> R.color.real_time_orange
                    percent >= 0 -> R.color.real_time_red
                    else -> R.color.black
                }
            )
        )
    }

    @JvmStatic
    @BindingAdapter("src")
    fun setImageUri(view: ImageView, imageUri: String?) {
        // A null string clears the image; otherwise the string is parsed as a URI.
        if (imageUri == null) {
            view.setImageURI(null)
        } else {
            view.setImageURI(Uri.parse(imageUri))
        }
    }

    @JvmStatic
    @BindingAdapter("src")
    fun setImageUri(view: ImageView, imageUri: Uri) {
        view.setImageURI(imageUri)
    }

    @JvmStatic
    @BindingAdapter("src")
    fun setImageDrawable(view: ImageView, drawable: Drawable?) {
        view.setImageDrawable(drawable)
    }

    @JvmStatic
    @BindingAdapter("src")
    fun setImageResource(imageView: ImageView, resource: Int) {
        // Chosen for non-null Int expressions and passed straight to setImageResource.
        imageView.setImageResource(resource)
    }

    @JvmStatic
    @BindingAdapter("itemStringResourceOrHide")
    fun setStringResourceOrHide(view: TextView, @StringRes resId: Int?) {
        // A non-null id sets the text but does not make the view visible again, so a view hidden
        // by an earlier null stays gone.
        resId?.let {
            view.text = view.resources.getString(it)
        } ?: run {
            view.visibility = View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter("durationToMinuteAndHours")
    fun formatDurationToDisplay(view: TextView, timeInSec: Int?) {
        // Seconds are widened to Long and formatted down to hour depth; null shows an empty
        // string.
        view.text = timeInSec?.let {
            CoreFormatTools.formatDurationToDisplay(it.toLong(), view.resources, CoreFormatTools.DurationDepth.Hour)
        } ?: ""
    }

    @JvmStatic
    @BindingAdapter("corner")
    fun radius(view: View, radius: Float) {
        // Clipping must be on for the outline to round the drawn content; the radius is truncated,
        // so 7.9 becomes 7.
        view.clipToOutline = true
        view.outlineProvider = ViewOutlineProvider.corneredBounds(radius.toInt())
    }

    @JvmStatic
    @BindingAdapter("detailInfo_distance")
    fun distance(view: TextView, distance: Int = 0) {
        // Formatting and units are left to Formats.formatDistance with the view's context.
        view.text = Formats.formatDistance(distance, view.context)
    }
}
