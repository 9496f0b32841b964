/*
 * Builds a list adapter for the around-me bottom sheet that shows each CategoryItem.Mode as an
 * icon and a name, and reports taps through onCategoryClicked. The adapter diffs lists with Diff
 * and draws every row with a single view-binding delegate. On bind, the category's color and icon
 * resources decide whether setColorIcon styles the icon by selection state or the icon resource is
 * shown as is. setColorIcon either tints the background and icon itself or, when the
 * around_me_circled_modes resource is false, leaves styling to the view's selected state.
 */
package com.calberio.homearoundme.ui.aroundme.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.DrawableCompat
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.calberio.homearoundme.R
import com.calberio.homearoundme.data.category.getColorResAndIconRes
import com.calberio.homearoundme.data.category.getNameRes
import com.calberio.homearoundme.data.model.aroundme.list.category.CategoryItem
import com.calberio.homearoundme.databinding.AroundMeBottomSheetItemCategoryModeBinding
import com.calberio.log.Timber
import com.calberio.model.core.data.layouts.ProximityFilters
import com.`is`.android.sharedextensions.getCompatColorList
import com.`is`.android.sharedextensions.getCompatDrawable

fun aroundMeCategoryAdapter(
    onCategoryClicked: (ProximityFilters.Category?) -> Unit,
) = AsyncListDifferDelegationAdapter(Diff, categoryDelegate(onCategoryClicked))

private fun categoryDelegate(
    onCategoryClicked: (ProximityFilters.Category?) -> Unit,
) = adapterDelegateViewBinding<CategoryItem.Mode, CategoryItem.Mode, AroundMeBottomSheetItemCategoryModeBinding>(
    viewBinding = { inflater, parent -> AroundMeBottomSheetItemCategoryModeBinding.inflate(inflater, parent, false) },
    block = {
        val listener = View.OnClickListener {
            // The listener is attached once per view holder but reads item at click time, so it
            // acts on whichever item is bound then. Tapping a category whose state is true sends
            // null, which works as a toggle off; a false or null state sends the category.
            if (item.selectedState == true)
                onCategoryClicked(null)
            else
                onCategoryClicked(item.category)
        }
        binding.aroundmeModeFabContainer.setOnClickListener(listener)

        bind {
            val item = item

            // The pair holds an optional color resource and the icon resource; the second value is
            // cast to Int, so any other type would throw here.
            val colorResAndIconRes = item.category.getColorResAndIconRes()
            val colorRes = colorResAndIconRes.first
            val iconRes = colorResAndIconRes.second as Int
            // Without a color the icon is shown untinted, so selection state does not change how
            // it looks.
            if (colorRes != null) {
                setColorIcon(item, binding.aroundmeModeIcon, colorRes, iconRes)
            } else {
                binding.aroundmeModeIcon.setImageResource(iconRes)
            }
            binding.aroundmeModeText.setText(item.category.getNameRes())
        }
    }
)


fun setColorIcon(item: CategoryItem.Mode, imageView: ImageView, @ColorRes colorRes: Int, @DrawableRes iconRes: Int) {
    val allAvoidInterferenceDrawables = HashMap<Pair<Int, ColorStateList?>, Drawable?>()
    val context = imageView.context
    val white = ColorStateList.valueOf(Color.WHITE)
    val grey = context.getCompatColorList(R.color.around_me_bottom_sheet_category_icon_disabled)
    val colorStateList = context.getCompatColorList(colorRes)


    // We need to change the rounded bg of *some* transportations
    if (context.resources.getBoolean(R.bool.around_me_circled_modes)) {
        imageView.background = context.getCompatDrawable(com.calberio.design.R.drawable.ic_ring_grey)
        val selectedStateOrDefault = item.selectedState
        // A null state is styled like selected: null or true gives a ring tinted with the category
        // color and a white icon, while false gives an untinted ring with a grey icon.
        if (selectedStateOrDefault == true || selectedStateOrDefault == null) {
            //Colored bg
            imageView.backgroundTintList = colorStateList
            //White icon
            var cached = allAvoidInterferenceDrawables[iconRes to white]
            if (cached == null) {
                cached = context.getCompatDrawable(iconRes)
                // mutate gives this drawable its own state, so the tint set below does not spread
                // to other drawables loaded from the same resource.
                cached?.mutate()
                allAvoidInterferenceDrawables[iconRes to white] = cached
            }
            imageView.setImageDrawable(cached)
            // The tint goes on imageView.drawable after setImageDrawable, so it acts on the
            // drawable the view now holds.
            DrawableCompat.setTintList(imageView.drawable, white)
            DrawableCompat.setTintList(imageView.background, colorStateList)
        } else if (selectedStateOrDefault == false) {
            //No bg
            imageView.backgroundTintList = null
            //Icon
            var cached = allAvoidInterferenceDrawables[iconRes to grey]
            if (cached == null) {
                cached = context.getCompatDrawable(iconRes)
                cached?.mutate()
                allAvoidInterferenceDrawables[iconRes to grey] = cached
            }
            imageView.setImageDrawable(cached)
            DrawableCompat.setTintList(imageView.drawable, grey)
            DrawableCompat.setTintList(imageView.background, null)
        }
    } else {
        Timber.i("Not manually handling things. Setting the selected state to ${item.selectedState}")
        // Here the view's selected state drives the styling, and null falls back to true, matching
        // the manual branch that treats null as selected.
        imageView.isSelected = item.selectedState ?: true
        imageView.setImageDrawable(context.getCompatDrawable(iconRes))
        imageView.background = null
    }
}
