/*
 * Supplies the around-me detail view provider for grouped points, and that provider contributes
 * nothing. add ignores all of its arguments, so the binding is left as it is and neither favorite
 * callback is ever invoked.
 */
package com.calberio.homearoundme.ui.aroundme.aroundmedetailviewproviders

import androidx.fragment.app.FragmentActivity
import com.calberio.core.utilities.result.Result
import com.calberio.feature.interop.homearoundme.AroundMeDetailViewProvider
import com.calberio.feature.interop.homearoundme.AroundMeDetailViewProviderViewBinding
import com.calberio.feature.interop.homearoundme.model.FavoriteResult
import com.calberio.feature.interop.homearoundme.model.GroupedPoint
import com.ncapdevi.fragnav.NavigationFragment

class DefaultGroupedPointAroundMeDetailViewProvider : AroundMeDetailViewProvider<GroupedPoint> {
    /**
     * Even so, the method has to satisfy the provider interface so grouped points can be handled
     * like other detail items.
     */
    override fun add(
        activity: FragmentActivity,
        fragment: NavigationFragment,
        view: AroundMeDetailViewProviderViewBinding,
        item: GroupedPoint,
        onAddAsFavorite: suspend () -> Result<FavoriteResult>,
        onRemoveFromFavorites: suspend () -> Result<Unit>,
    ) {
        // Grouped points add nothing to the detail view.
    }
}
