/*
 * Binding adapters that put list item data (transport modes, operators, capacities, server line
 * colors, image URLs) onto TextViews, ImageViews and buttons. The generated binding code calls
 * each static function when its bound attributes change. They keep no state of their own; images
 * load asynchronously through Coil's shared loader or the LineIconLoader singleton, so a drawable
 * may replace what was set in the same call. Counts use -1 as the "hide this view" value. Server
 * colors arrive as hex without '#' and fall back to fixed colors when parsing fails.
 */
package com.calberio.homearoundme.ui.aroundme.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter

import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

import com.google.android.material.button.MaterialButton
import com.calberio.core.data.transport.getDrawableCircle
import com.calberio.core.data.transport.getModeName
import com.calberio.core.util.LineIconLoader
import com.calberio.homearoundme.R
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.transport.Modes
import com.`is`.android.sharedextensions.capitalized
import com.`is`.android.sharedextensions.dp2px
import com.`is`.android.sharedextensions.getCompatColor
import com.`is`.android.sharedextensions.getCompatColorList
import com.`is`.android.sharedextensions.parseColor

/**
 * Data Binding Adapter setting the general data on the item view.
 */
object AroundMeDataBindingAdapters {

    @BindingAdapter(value = ["aroundMe_modeName"], requireAll = false)
    @JvmStatic
    fun modeName(view: TextView, mode: Modes) {
        // When getModeName yields no string resource, the enum's own toString is shown, so an
        // unmapped mode still gets a label before capitalizing.
        val displayName = mode.getModeName()?.let { view.context.getString(it) } ?: mode.toString()
        view.text = displayName.capitalized()
    }

    @BindingAdapter(value = ["aroundMe_typeName"], requireAll = false)
    @JvmStatic
    fun typeName(view: TextView, @StringRes typeNameRes: Int) {
        // typeNameRes must be a real string resource id; getString throws
        // Resources.NotFoundException for 0 or an unknown id.
        view.text = view.context.getString(typeNameRes).capitalized()
    }

    /**
     * Set the text view with the [name] if no brand name is present,
     * else with the [AppNetwork.Operator] name.
     */
    @BindingAdapter(value = ["aroundMe_titleBrandName", "aroundMe_titleName"], requireAll = false)
    @JvmStatic
    fun setBrandNameOrOperatorNameOrDataName(
        view: TextView,
        brand: AppNetwork.Operator? = null,
        name: String
    ) {
        // Because requireAll is false, an unbound brand arrives as null and the plain name is
        // shown; with a brand present its name takes priority.
        view.text = brand?.name ?: name
    }

    /**
     * Extension form so Kotlin code can apply the same icon, color and logo logic without going
     * through data binding.
     */
    fun ImageView.applyColorAndBranding(
        @DrawableRes iconRes: Int,
        @ColorRes colorRes: Int,
        brand: AppNetwork.Operator? = null
    ) {
        setIconFromIconColorAndOperator(this, iconRes, colorRes, brand)
    }

    /**
     * Set the icon given an [iconRes] and an [colorRes].
     *
     * If the branding info are present, load its logo and fallback
     * on the resources icons if the logo did not load properly.
     */
    @BindingAdapter(
        value = ["aroundMe_dataIcon", "aroundMe_dataIconColor", "aroundMe_dataIconBrandInfo"],
        requireAll = false
    )
    @JvmStatic
    fun setIconFromIconColorAndOperator(
        view: ImageView,
        @DrawableRes iconRes: Int,
        @ColorRes colorRes: Int,
        brand: AppNetwork.Operator? = null
    ) {
        // Built on every call, even when a logo will be loaded, because the same drawable serves
        // as Coil's error image if the logo request fails.
        val defaultDrawable = view.context.getDrawableCircle(
            iconRes,
            view.context.getCompatColor(colorRes)
        )

        brand?.logoUrl?.let { logoUrl ->
            val imageLoader = Coil.imageLoader(view.context)
            val request = ImageRequest.Builder(view.context).data(logoUrl).target(view)
            request.error(defaultDrawable)
            imageLoader.enqueue(request.build())
            // Runs right after enqueueing, so it clears the tint on whatever drawable the view
            // holds now, before the logo arrives. When the view has no drawable this let yields
            // null, and the elvis branch below also runs.
            view.drawable?.let { drawable ->
                DrawableCompat.setTintList(drawable, null)
            }
        } ?: run {
            // Reached when there is no brand or no logoUrl, or when the let above ends in null, as
            // noted there; the tinted circle is set synchronously.
            view.setImageDrawable(defaultDrawable)
        }
    }

    @BindingAdapter(
        value = ["aroundMe_isAvailable", "aroundMe_availableParks"],
        requireAll = true
    )
    @JvmStatic
    fun availableParks(
        view: TextView,
        isAvailable: Boolean,
        availableParks: Int
    ) {
        // Text and color are set only in the visible branch; a hidden view keeps its old text. The
        // count is both the plural quantity and the format argument, e.g. 1 selects the "one" form
        // and prints 1.
        view.visibility = if (isAvailable) {
            view.text = view.context.resources.getQuantityString(
                R.plurals.around_me_capacity_stand,
                availableParks,
                availableParks
            )

            view.setTextColor(
                view.context.getCompatColorList(
                    com.calberio.design.R.color.real_time_green
                )
            )

            View.VISIBLE
        } else {
            View.GONE
        }
    }

    @BindingAdapter("backgroundTint")
    @JvmStatic
    fun backgroundTint(view: AppCompatImageView, @ColorRes color: Int) {
        // Tints the view's background drawable, not its image, using the color resource resolved
        // as a state list.
        DrawableCompat.setTintList(view.background, view.context.getCompatColorList(color))
    }

    @BindingAdapter("aroundMe_textColor")
    @JvmStatic
    fun textColor(view: TextView, @ColorRes color: Int) {
        // Resource id 0 means "no color bound" here and leaves the current text color unchanged.
        if (color == 0) return
        view.setTextColor(view.context.getCompatColorList(color))
    }

    @BindingAdapter("aroundMe_capacity")
    @JvmStatic
    fun capacity(view: TextView, capacity: Int? = -1) {
        // Only null and -1 hide the view; 0 and other negatives are shown, e.g. 12 reads as the
        // capacity label followed by ": 12".
        view.visibility = if (capacity == null || capacity == -1) {
            View.GONE
        } else {
            view.text = "${view.context.getString(com.calberio.core.R.string.capacity)}: $capacity"
            View.VISIBLE
        }
    }

    @BindingAdapter("aroundMe_bikes")
    @JvmStatic
    fun bikes(view: TextView, capacity: Int = -1) {
        view.visibility = if (capacity == -1) {
            View.GONE
        } else {
            // Color is reset to black on every visible bind, so a color set elsewhere does not
            // carry over.
            view.setTextColor(view.context.getCompatColor(com.calberio.design.R.color.black))
            // Unlike capacity, only -1 hides; 0 still goes through the plural lookup and is
            // displayed.
            view.text = view.context.resources.getQuantityString(R.plurals.around_me_capacity_bike, capacity, capacity)
            View.VISIBLE
        }
    }

    @BindingAdapter("aroundMe_kickscooters")
    @JvmStatic
    fun kickscooters(view: TextView, capacity: Int = -1) {
        view.visibility = if (capacity == -1) {
            View.GONE
        } else {
            view.setTextColor(view.context.getCompatColor(com.calberio.design.R.color.black))
            // Same -1 rule and black text as bikes, with the kick-scooter plural.
            view.text = view.context.resources.getQuantityString(R.plurals.around_me_capacity_kickscooter, capacity, capacity)
            View.VISIBLE
        }
    }

    @BindingAdapter("aroundMe_stands")
    @JvmStatic
    fun stands(view: TextView, capacity: Int = -1) {
        view.visibility = if (capacity == -1) {
            View.GONE
        } else {
            view.setTextColor(view.context.getCompatColor(com.calberio.design.R.color.black))
            // Same -1 rule as bikes, using the same stand plural that availableParks uses.
            view.text = view.context.resources.getQuantityString(R.plurals.around_me_capacity_stand, capacity, capacity)
            View.VISIBLE
        }
    }

    @BindingAdapter("aroundMe_stopName")
    @JvmStatic
    fun stopName(view: TextView, name: String) {
        view.text = name
    }

    @BindingAdapter(value = ["aroundMe_lineColor", "aroundMe_lineTextColor"], requireAll = false)
    @JvmStatic
    fun lineColor(view: AppCompatTextView, color: String?, textColor: String?) {
        // Replaces the background on every bind so the tint below always lands on the rounded line
        // card drawable.
        view.setBackgroundResource(com.`is`.android.R.drawable.line_card_view_cornered)
        // Null, empty or malformed colors fall back through serverColorToColorStateList, e.g.
        // "00A0E2" tints with #00A0E2.
        DrawableCompat.setTintList(view.background, color.serverColorToColorStateList())

        try {
            // The server sends hex without '#'; a null textColor becomes "#null", which fails to
            // parse and ends in white text.
            view.setTextColor(Color.parseColor("#$textColor"))
        } catch (e: IllegalArgumentException) {
            // Will not crash when server returns an empty string as a color
            view.setTextColor(Color.WHITE)
        }
    }

    @BindingAdapter("aroundMe_lineIconDrawable")
    @JvmStatic
    fun lineColor(view: AppCompatImageView, icon: Drawable?) {
        // A null icon leaves whatever image the view already shows.
        icon?.let {
            view.setImageDrawable(it)
        }
    }

    @BindingAdapter("aroundMe_lineIconDrawable")
    @JvmStatic
    fun lineIconDrawable(view: AppCompatImageButton, icon: Drawable?) {
        // Same null rule for image buttons; data binding picks between these overloads by view
        // type.
        if (icon != null) {
            view.setImageDrawable(icon)
        }
    }

    @BindingAdapter(
        value = [
            "aroundMe_lineNumber", "aroundMe_lineColor", "aroundMe_lineTextColor", "aroundMe_lineId",
            "aroundMe_lineImageTimestamp", "aroundMe_lineImageName"
        ]
    )
    @JvmStatic
    fun lineIcon(
        view: AppCompatImageView,
        number: String, color: String, textColor: String?, id: String,
        imageTimestamp: String?, imageName: String?
    ) {
        // requireAll defaults to true, so all six attributes must be bound. Both colors go through
        // the parseColor extension with the black resource passed as its fallback, and the loader
        // sets the result on the view.
        LineIconLoader.getInstance().loadLineDrawable(
            view.context, id, imageTimestamp, imageName,
            color.parseColor(com.calberio.design.R.color.black),
            textColor.parseColor(com.calberio.design.R.color.black),
            number,
            view
        )
    }

    @BindingAdapter(
        value = [
            "aroundMe_lineNumber", "aroundMe_lineColor", "aroundMe_lineTextColor", "aroundMe_lineId",
            "aroundMe_lineImageTimestamp", "aroundMe_lineImageName"
        ]
    )
    @JvmStatic
    fun lineIcon(
        view: AppCompatImageButton,
        number: String, color: String, textColor: String?, id: String,
        imageTimestamp: String?, imageName: String?
    ) {
        // Identical to the AppCompatImageView overload, for image buttons.
        LineIconLoader.getInstance().loadLineDrawable(
            view.context, id, imageTimestamp, imageName,
            color.parseColor(com.calberio.design.R.color.black),
            textColor.parseColor(com.calberio.design.R.color.black),
            number,
            view
        )
    }

    @BindingAdapter(value = ["aroundMe_lineButtonColor", "aroundMe_lineButtonTextColor"], requireAll = false)
    @JvmStatic
    fun lineButtonColor(view: MaterialButton, color: String?, textColor: String?) {
        // Same background color rules as lineColor, but the button keeps its own background
        // drawable instead of the line card.
        DrawableCompat.setTintList(view.background, color.serverColorToColorStateList())

        try {
            view.setTextColor(Color.parseColor("#$textColor"))
        } catch (e: IllegalArgumentException) {
            // Will not crash when server returns an empty string as a color
            view.setTextColor(Color.WHITE)
        }
    }

    @BindingAdapter("aroundMe_lineButtonIcon")
    @JvmStatic
    fun lineButtonIcon(view: AppCompatImageButton, @DrawableRes icon: Int) {
        view.setImageResource(icon)
        // Every bind also sets a white background tint and a 2 dp elevation, converted to pixels,
        // whatever the icon is.
        DrawableCompat.setTintList(view.background, ColorStateList.valueOf(Color.WHITE))
        ViewCompat.setElevation(view, view.context.dp2px(2).toFloat())
    }

    @BindingAdapter("aroundMe_userImage")
    @JvmStatic
    fun loadImage(view: ImageView, imageUrl: String?) {
        // A null or empty URL starts no request, so any earlier image stays in place.
        if (!imageUrl.isNullOrEmpty()) {
            val imageLoader = Coil.imageLoader(view.context)
            val request = ImageRequest.Builder(view.context).data(imageUrl).target(view)
            // The loaded image is cropped to a circle before it is set on the view.
            request.transformations(CircleCropTransformation())
            imageLoader.enqueue(request.build())
        }
    }

    /**
     * Exactly "FFFFFF" maps to gray; any other value gets a '#' prefix before parsing; anything
     * that fails to parse, including null or empty, gives black.
     */
    private fun String?.serverColorToColorStateList(): ColorStateList = try {
        (if (this == "FFFFFF") Color.GRAY else Color.parseColor("#$this"))
    } catch (e: IllegalArgumentException) {
        // Will not crash when server returns an empty string as a color
        Color.BLACK
    }.let {
        ColorStateList.valueOf(it)
    }

    @BindingAdapter("aroundMe_distance")
    @JvmStatic
    fun distance(view: TextView, distance: Int = 0) {
        // Shown as the raw integer in meters, with no rounding or unit change, e.g. 1500 gives
        // "1500 m".
        view.text = "$distance m"
    }

    /**
     * Shows the number of stands with secure bikes, hidden when [secureStand] is -1.
     */
    @BindingAdapter("aroundMe_secureStand")
    @JvmStatic
    fun secureStand(view: TextView, secureStand: Int = 0) {
        view.visibility = if (secureStand == -1) {
            View.GONE
        } else {
            // Every value except -1 is shown, including 0, which selects the locale's plural form
            // for zero.
            val nSecureBikes = view.context.resources.getQuantityString(
                com.calberio.core.R.plurals.secure_bikes_secured_count,
                secureStand, secureStand
            )
            view.text = nSecureBikes
            View.VISIBLE
        }
    }

    /**
     * Shows the number of stands with covered bikes, hidden when [coveredStand] is -1.
     */
    @BindingAdapter("aroundMe_coveredStand")
    @JvmStatic
    fun coveredStand(view: TextView, coveredStand: Int = 0) {
        view.visibility = if (coveredStand == -1) {
            View.GONE
        } else {
            // Same -1 rule as secureStand, using the covered-count plural.
            val nSecureBikes = view.context.resources.getQuantityString(
                com.calberio.core.R.plurals.secure_bikes_covered_count,
                coveredStand, coveredStand
            )
            view.text = nSecureBikes
            View.VISIBLE
        }
    }
}
