/*
 * A vertical view that inflates its own layout into itself and keeps the picture and the action
 * button, so that callers can set the click handler or replay the animation without looking up
 * views.
 */
package com.`is`.android.views.favorites

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.`is`.android.R

/**
 * Shown instead of the favourite places list while it is empty: a picture, a short text and a
 * button to add the first favourite.
 */
class FavoriteDestinationPlaceHolderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val image: ImageView
    private val actionButton: Button

    init {
        orientation = VERTICAL
        // Passing true attaches the inflated views as children of this layout, which is why the
        // two findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.network_favorite_destination_placeholder, this, true)
        image = findViewById(R.id.network_favorite_placeholder_image)
        actionButton = findViewById(R.id.network_favorite_placeholder_action)
    }

    /**
     * A null listener clears the click handler.
     */
    fun setActionButton(listener: View.OnClickListener?) {
        actionButton.setOnClickListener(listener)
    }

    /** Plays the picture's animation again from its start, when it has one. */
    fun restartAnimation() {
        (image.drawable as? Animatable)?.let {
            it.stop()
            it.start()
        }
    }
}
