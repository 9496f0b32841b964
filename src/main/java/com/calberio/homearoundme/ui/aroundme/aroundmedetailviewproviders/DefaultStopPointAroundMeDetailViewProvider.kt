/*
 * Shows the lines calling at a stop point as chips in the detail view's flowLayoutLines, one chip
 * per distinct line number. For each kept line a chip binding is inflated. The shared
 * LineIconLoader then draws the line icon from the line's id, image timestamp, image name, colors
 * and number, and the disruption badge is shown or hidden before the chip is added.
 */
package com.calberio.homearoundme.ui.aroundme.aroundmedetailviewproviders

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.calberio.core.util.LineIconLoader
import com.calberio.core.utilities.result.Result
import com.calberio.design.R
import com.calberio.feature.interop.homearoundme.AroundMeDetailViewProvider
import com.calberio.feature.interop.homearoundme.AroundMeDetailViewProviderViewBinding
import com.calberio.feature.interop.homearoundme.model.FavoriteResult
import com.calberio.feature.interop.homearoundme.model.StopPoint
import com.calberio.homearoundme.databinding.AroundMeDetailBottomSheetItemLineStopPointLinesBinding
import com.`is`.android.sharedextensions.parseColor
import com.ncapdevi.fragnav.NavigationFragment

/**
 * Default implementation for "StopPoint". This 'AroundMeDetailViewProvider' add optional additional information to the details view of a place.
 */
class DefaultStopPointAroundMeDetailViewProvider :
    AroundMeDetailViewProvider<StopPoint> {

    override fun add(
        activity: FragmentActivity, fragment: NavigationFragment,
        view: AroundMeDetailViewProviderViewBinding,
        item: StopPoint,
        onAddAsFavorite: suspend () -> Result<FavoriteResult>,
        onRemoveFromFavorites: suspend () -> Result<Unit>
    ) {
        val inflater = LayoutInflater.from(activity)

        // Existing chips are removed first, so a reused binding lists only this stop's lines.
        // distinctBy then keeps the first line for each number, in the original order.
        view.flowLayoutLines.removeAllViews()
        // display all "lines" (not duplicated)
        item.lines
            .distinctBy { it.number }
            .forEach { line ->
                val linesBinding = AroundMeDetailBottomSheetItemLineStopPointLinesBinding.inflate(inflater)

                // Both color strings go through parseColor, with the design black resource passed
                // as its argument. The loader targets the chip's lineIcon view.
                LineIconLoader.getInstance().loadLineDrawable(
                    linesBinding.rootView.context,
                    line.id,
                    line.imageTimestamp,
                    line.imageName,
                    line.color.parseColor(R.color.black),
                    line.textColor.parseColor(R.color.black),
                    line.number,
                    linesBinding.lineIcon
                )

                linesBinding.lineDisruption.visibility =
                    if (line.hasDisruption()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                // Visibility follows hasDisruption alone, while the badge image is replaced only
                // when disruptionIconResId is non-null.
                line.disruptionIconResId?.let {
                    linesBinding.lineDisruption.setImageResource(it)
                }

                view.flowLayoutLines.addView(linesBinding.root)
            }

        item.primaryAction
    }
}
