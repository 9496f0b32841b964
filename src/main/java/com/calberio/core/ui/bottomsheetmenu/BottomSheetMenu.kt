/*
 * Builds a new bottom-sheet dialog on each call: a vertical list of rows, each with an optional
 * tinted icon, a title and an optional subtitle. Tapping a row dismisses the dialog and then runs
 * the item's action. A weak map remembers the one dialog shown per activity, so show first closes
 * any earlier menu of that activity, and hide can close it from elsewhere. An entry is dropped
 * when its own dialog is dismissed.
 */
package com.calberio.core.ui.bottomsheetmenu

import android.app.Activity
import android.content.res.ColorStateList
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import com.calberio.core.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * A menu that slides up from the bottom of an activity, one row per item; a tap closes it and
 * runs the item's action.
 */
object BottomSheetMenu {

    /**
     * Weak keys and weak values mean the map keeps neither a finished activity nor a dropped
     * dialog alive. It holds at most one entry per activity.
     */
    private val shown = WeakHashMap<Activity, WeakReference<BottomSheetDialog>>()

    @JvmStatic
    fun show(activity: Activity, items: List<BottomSheetMenuItem>) {
        // Closes a menu this activity still shows, so two menus never stack.
        hide(activity)
        val dialog = BottomSheetDialog(activity)
        val spacing = activity.resources.getDimensionPixelSize(R.dimen.core_info_block_spacing)
        val list = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            // The list gets half the spacing above and below, while each row adds the full spacing
            // on every side.
            setPadding(0, spacing / 2, 0, spacing / 2)
        }
        items.forEach { item ->
            list.addView(LinearLayout(activity).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(spacing, spacing, spacing, spacing)
                isClickable = true
                addView(ImageView(activity).apply {
                    // A row without an icon hides its image view, so its padding disappears too
                    // and the title starts at the row's edge padding.
                    isVisible = item.icon != null
                    item.icon?.let { setImageResource(it) }
                    item.color?.let {
                        ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(activity, it)))
                    }
                    setPadding(0, 0, spacing, 0)
                })
                addView(LinearLayout(activity).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(TextView(activity).apply {
                        // titleRes wins over title. With neither set, the text is null and the row
                        // shows no title.
                        text = item.titleRes?.let { activity.getString(it) } ?: item.title?.getString(activity)
                        item.color?.let { setTextColor(ContextCompat.getColor(activity, it)) }
                    })
                    item.subtitle?.let { subtitle ->
                        addView(TextView(activity).apply { text = subtitle.getString(activity) })
                    }
                })
                setOnClickListener {
                    // The sheet is closed before the action runs, so an action that calls show for
                    // the same activity starts from a menu that is already dismissed.
                    dialog.dismiss()
                    item.action()
                }
            })
        }
        dialog.setContentView(list)
        // Removes the entry only while it still points to this dialog. When show has since
        // registered a newer menu, the late dismissal of the older one must not drop the newer
        // one's entry.
        dialog.setOnDismissListener { if (shown[activity]?.get() === dialog) shown.remove(activity) }
        shown[activity] = WeakReference(dialog)
        dialog.show()
    }

    /** Closes the menu that [activity] shows, if any. */
    @JvmStatic
    fun hide(activity: Activity) {
        shown.remove(activity)?.get()?.dismiss()
    }
}
