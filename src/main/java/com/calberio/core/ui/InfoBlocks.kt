/*
 * Builds the views of detail info blocks in code, without layout files. Each block becomes a
 * LinearLayout with spacing-based padding and a title TextView. Its subtype then adds more
 * children: an image and a value for Default, a tinted row of images for Images, a coloured title
 * for FullWidth, and icon-and-text rows for BulletList. The list extension appends each built view
 * to the parent in list order.
 */
package com.calberio.core.ui

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.calberio.core.R

/**
 * Adds one view per block to [parent], after the views it already holds.
 */
fun List<DetailViewInfo.InfoBlock>.inflate(parent: ViewGroup, inflater: LayoutInflater) {
    forEach { parent.addView(it.createView(parent, inflater)) }
}

private fun DetailViewInfo.InfoBlock.createView(parent: ViewGroup, inflater: LayoutInflater): View {
    val context = inflater.context
    // Side padding is the full spacing and vertical padding is half of it; a 16 px spacing gives
    // 16 px left and right and 8 px top and bottom.
    val spacing = context.resources.getDimensionPixelSize(R.dimen.core_info_block_spacing)
    val container = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(spacing, spacing / 2, spacing, spacing / 2)
        // Only FullWidth blocks match the parent's width; the others wrap their content.
        layoutParams = ViewGroup.MarginLayoutParams(
            if (this@createView is DetailViewInfo.InfoBlock.FullWidth) ViewGroup.LayoutParams.MATCH_PARENT
            else ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
    val titleView = TextView(context).apply { text = title.getString(context) }
    container.addView(titleView)
    when (this) {
        is DetailViewInfo.InfoBlock.Default -> {
            // A horizontal Default block puts the title, image and value on one vertically centred
            // line instead of stacking them.
            if (isHorizontal) {
                container.orientation = LinearLayout.HORIZONTAL
                container.gravity = Gravity.CENTER_VERTICAL
            }
            image?.let { res ->
                container.addView(ImageView(context).apply {
                    setImageResource(res)
                    // imageTint is a colour resource id resolved here; without it, the image keeps
                    // its own colours.
                    imageTint?.let { ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, it))) }
                })
            }
            value?.let {
                container.addView(TextView(context).apply {
                    text = it.getString(context)
                    setTextColor(color.getColor(context))
                    // Only the horizontal layout needs this gap after the image or title; in the
                    // vertical layout the value sits below them.
                    if (isHorizontal) setPadding(spacing / 2, 0, 0, 0)
                })
            }
        }
        is DetailViewInfo.InfoBlock.Images -> {
            val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            values.forEach { res ->
                row.addView(ImageView(context).apply {
                    setImageResource(res)
                    // Every image in the row takes the block's single tint colour.
                    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, tint)))
                })
            }
            container.addView(row)
        }
        is DetailViewInfo.InfoBlock.FullWidth -> titleView.setTextColor(color.getColor(context))
        is DetailViewInfo.InfoBlock.BulletList -> values.forEach { value ->
            container.addView(LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                // Every bullet row uses the block's one iconRes.
                addView(ImageView(context).apply { setImageResource(iconRes) })
                addView(TextView(context).apply {
                    // Bullet values are plain strings, while the title and the Default value are
                    // resolved with the context.
                    text = value
                    setPadding(spacing / 2, 0, 0, 0)
                })
            })
        }
    }
    return container
}
