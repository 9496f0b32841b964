/*
 * A vertical LinearLayout that centres its children horizontally and inflates its layout into
 * itself at construction, so it works from XML and from code alike. The overloaded constructors
 * let view inflation call the two- and three-argument forms.
 */
package com.`is`.android.views.schedules.favoritesv2

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.`is`.android.R

/** The empty state of [FavoriteNextDeparturesV2Fragment]: a star and how to add a favourite schedule. */
class FavoriteNextDepartureV2PlaceHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        inflate(context, R.layout.favorite_next_departure_v2_placeholder, this)
    }
}
