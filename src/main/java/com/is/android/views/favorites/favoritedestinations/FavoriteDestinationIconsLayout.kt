/*
 * A horizontal row of three equally wide icon views, built and added while the icons map is
 * initialised. The map then drives selection. select is the only place that changes the selected
 * type and each view's state. A tap goes through select and then tells the listener, while a
 * direct call to select tells no one.
 */
package com.`is`.android.views.favorites.favoritedestinations

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.`is`.android.domain.favorites.place.datasource.FavoriteDestination
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace

/**
 * The icons a favourite place can take (home, work, star), side by side. A tap selects one and
 * tells the listener; [select] only marks one. [disableIcons] locks the choice.
 */
class FavoriteDestinationIconsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private var listener: IFavoriteIconSelected? = null

    var typeFavoriteSelected: FavoritePlace.Icon? = null
        private set

    /**
     * Property initialisers run before the init block, so these views are added before the
     * orientation is set; the order of this list is the order on screen.
     */
    private val icons = listOf(FavoritePlace.Icon.HOME, FavoritePlace.Icon.WORK, FavoritePlace.Icon.STAR)
        .associateWith { icon ->
            ImageView(context).apply {
                setImageResource(FavoriteDestination.getRealIconId(icon))
                contentDescription = context.getString(FavoriteDestination.getDefaultName(icon))
                setOnClickListener {
                    select(icon)
                    listener?.onFavoriteIconSelected(icon)
                }
                // A width of 0 with weight 1 splits the row into equal thirds.
                this@FavoriteDestinationIconsLayout.addView(this, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
        }

    init {
        orientation = HORIZONTAL
        // Starts with nothing selected, so all three icons are dimmed.
        select(null)
    }

    fun setListener(listener: IFavoriteIconSelected?) {
        this.listener = listener
    }

    fun select(icon: FavoritePlace.Icon?) {
        typeFavoriteSelected = icon
        icons.forEach { (type, view) ->
            view.isSelected = type == icon
            // Unselected icons are drawn at 40% opacity, and passing null dims all three.
            view.alpha = if (type == icon) 1f else UNSELECTED_ALPHA
        }
    }

    fun isIconSelected(): Boolean = typeFavoriteSelected != null

    fun disableIcons() {
        // Disabled views ignore taps, so after this only a call to select can change the choice.
        icons.values.forEach { it.isEnabled = false }
    }

    private companion object {
        const val UNSELECTED_ALPHA = 0.4f
    }
}
