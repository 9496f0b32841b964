/*
 * Models one portfolio entry for list display. Its observable flags can change in place, and the
 * lock and selectability getters recompute from them on each read, so they never go stale.
 */
package com.calberio.android.eticketing.data.porfolio

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong

import com.calberio.android.eticketing.data.ContractMultiValidationProof
import com.calberio.android.eticketing.data.ContractValidationOption
import com.calberio.android.eticketing.data.ValidationType
import com.calberio.model.core.util.adapters.DiffComparator

import java.util.Date

import kotlinx.collections.immutable.ImmutableList

data class PortfolioItem(
    val id: String,
    val name: String,
    val imgUrl: String,
    val selected: ObservableBoolean,
    val ongoing: ObservableBoolean,
    val validationEnabled: Boolean,
    val multiValidationEnabled: Boolean,
    val offlineValidationEnabled: Boolean,
    val remainingTickets: Int,
    val remainingValidations: Int?,
    val validationQuantity: ObservableInt,
    val validationMethod: ValidationType,
    val remainingTime: ObservableLong,
    val onThisSupport: ObservableBoolean,
    val delayBeforeChange: Int?,
    val caption: String? = null,
    var qrCode: String? = null,
    private val disabled: Boolean,
    val startDate: Date?,
    val expirationDate: Date?,
    val supportId: String?,
    val origin: String?,
    val destination: String?,
    val cityName: String?,
    val description: String,
    val validationOptions: ImmutableList<ContractValidationOption>?,
    val multiValidationProofs: ImmutableList<ContractMultiValidationProof>?
) : DiffComparator<PortfolioItem> {

    /**
     * Consumable only when the item is not disabled and the product allows validation.
     */
    val canBeConsumed get() = !disabled && validationEnabled

    /**
     * Any non-null delay counts, including zero: onThisSupport false with delayBeforeChange 0
     * still locks the item.
     */
    val isLockedBySupport get() = !onThisSupport.get() && delayBeforeChange != null
    val isLockedBySelect get() = selected.get()
    val isLockedByUse get() = ongoing.get()
    val isLocked get() = isLockedBySupport || isLockedBySelect || isLockedByUse
    /**
     * Unlike isLocked, this ignores selection and ongoing use, so an item that is already selected
     * or in use can still be selectable.
     */
    val isSelectable get() = !isLockedBySupport && canBeConsumed

    /**
     * Identity for diffing is the id alone, so an updated contract with the same id is treated as
     * the same row.
     */
    override fun isTheSameAs(newItem: PortfolioItem): Boolean {
        return newItem.id == id
    }

    /**
     * Data-class equality compares every constructor property, including the private disabled flag
     * and the mutable qrCode.
     */
    override fun hasTheSameContentAs(newItem: PortfolioItem): Boolean {
        return newItem == this
    }
}
