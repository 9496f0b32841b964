/*
 * Carries the data for one item's detail view, which a diff-based list matches by id and compares
 * by data-class equality.
 */
package com.calberio.model.core.data.serveractionsviews

import androidx.fragment.app.Fragment
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.core.util.adapters.DiffComparator
import kotlin.reflect.KClass

data class ItemDetailInfo(
    val id: String,
    val name: String? = null,
    val status: String? = null,
    val description: StringResource? = null,
    val liveRealTimeDescription: String? = null,
    val detailedDescription: String? = null,
    val brand: AppNetwork.Operator,
    val iconUrl: String? = null,
    val latLng: LatLng? = null,
    val path: Path? = null,
    val infoList: MutableList<DetailInfoItem> = mutableListOf(),
    val primaryAction: Action?,
    val secondaryActions: List<Action>,
    val infoAction: Action?,
    var fragmentClass: KClass<out Fragment>? = null
) : DiffComparator<ItemDetailInfo> {

    /**
     * Path equality compares all three fields, so a changed route also changes the enclosing
     * item's content.
     */
    data class Path(
        val shapes: List<String>,
        val from: LatLng,
        val to: LatLng
    )

    /**
     * Items with equal ids count as the same entry even when every other field differs.
     */
    override fun isTheSameAs(newItem: ItemDetailInfo): Boolean {
        return id == newItem.id
    }

    override fun hasTheSameContentAs(newItem: ItemDetailInfo): Boolean {
        // Generated equality covers every constructor field, including infoList's current contents
        // and fragmentClass.
        return this == newItem
    }
}
