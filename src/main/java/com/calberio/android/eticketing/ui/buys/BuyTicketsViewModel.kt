package com.calberio.android.eticketing.ui.buys

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.Product
import com.calberio.android.eticketing.repositories.InvalidProductException
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.request.toPurchaseRequest
import com.calberio.android.eticketing.ui.buys.BuyItem.BuyItemWithPrice.BuyItemProduct
import com.calberio.android.eticketing.ui.resumes.BasketItem
import com.calberio.android.eticketing.ui.resumes.BuyBasket
import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.getOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The ticket catalogue of the network's first sub-network: its products with the quantity chosen
 * of each; [checkout] has the basket priced by the backend before it is paid.
 */
internal class BuyTicketsViewModel(private val repository: TicketRepository) : ViewModel() {

    data class State(
        val loading: Boolean = true,
        val items: List<BuyItemProduct> = emptyList(),
        @StringRes val error: Int? = null,
        val errorDetails: List<String> = emptyList(),
    )

    val state = MutableStateFlow(State())

    /** The priced basket, to be paid. */
    val basket = MutableStateFlow<BuyBasket?>(null)

    init {
        viewModelScope.launch {
            val subNetwork = repository.getSubNetworks().getOrNull()?.firstOrNull()
            val products = subNetwork?.let { repository.fetchProduct(it.id) }
            state.value = if (products is Result.Success && products.data.isNotEmpty()) {
                State(loading = false, items = products.data.sortedBy { it.orderForDisplay }.map { it.toBuyItem() })
            } else {
                State(loading = false, error = R.string.mticket_catalog_empty)
            }
        }
    }

    fun changeQuantity(item: BuyItemProduct, delta: Int) {
        state.value = state.value.copy(
            items = state.value.items.map { if (it.id == item.id) it.copy(quantity = (it.quantity + delta).coerceIn(0, it.max)) else it },
            error = null,
            errorDetails = emptyList(),
        )
    }

    fun checkout() {
        val chosen = BuyBasket(0, state.value.items.filter { it.quantity > 0 }.map {
            BasketItem(it.id, it.providerId, it.name, it.quantity, it.price.amount, it.price.currency)
        })
        viewModelScope.launch {
            when (val price = repository.requestBasketPrice(chosen.toPurchaseRequest())) {
                is Result.Success -> basket.value = chosen.copy(price = price.data.amount)
                is Result.Error -> state.value = state.value.copy(
                    error = R.string.eticket_basket_warning,
                    errorDetails = (price.exception as? InvalidProductException)?.messages.orEmpty(),
                )
            }
        }
    }

    private fun Product.toBuyItem() = BuyItemProduct(
        providerId = providerId,
        id = id,
        type = productType,
        name = label,
        description = description,
        quantity = 0,
        price = price,
        max = maxNumberOfProduct,
        requiredEvidences = emptyList(),
        additionalData = emptyMap(),
    )
}
