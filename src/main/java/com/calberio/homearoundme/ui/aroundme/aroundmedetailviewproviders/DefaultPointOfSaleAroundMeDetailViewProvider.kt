/*
 * Fills a point of sale's detail view with its info blocks. The block container is emptied, then
 * the item's detailViewInfo.infoBlocks are inflated into it with the activity's layout inflater.
 */
package com.calberio.homearoundme.ui.aroundme.aroundmedetailviewproviders

import androidx.fragment.app.FragmentActivity
import com.calberio.core.ui.inflate
import com.calberio.core.utilities.result.Result
import com.calberio.feature.interop.homearoundme.AroundMeDetailViewProvider
import com.calberio.feature.interop.homearoundme.AroundMeDetailViewProviderViewBinding
import com.calberio.feature.interop.homearoundme.model.FavoriteResult
import com.calberio.feature.interop.homearoundme.model.PointOfSale
import com.ncapdevi.fragnav.NavigationFragment

/**
 * Default implementation for "PointOfSale". This 'AroundMeDetailViewProvider' add optional additional information to the details view of a place.
 */
class DefaultPointOfSaleAroundMeDetailViewProvider :
    AroundMeDetailViewProvider<PointOfSale> {

    override fun add(
        activity: FragmentActivity,
        fragment: NavigationFragment,
        view: AroundMeDetailViewProviderViewBinding,
        item: PointOfSale,
        onAddAsFavorite: suspend () -> Result<FavoriteResult>,
        onRemoveFromFavorites: suspend () -> Result<Unit>
    ) {
        // Clearing first means a binding reused for another place shows only this item's blocks,
        // instead of appending them to the previous ones.
        view.flowLayoutBlocks.removeAllViews()
        item.detailViewInfo.infoBlocks.inflate(view.flowLayoutBlocks, activity.layoutInflater)
    }
}
