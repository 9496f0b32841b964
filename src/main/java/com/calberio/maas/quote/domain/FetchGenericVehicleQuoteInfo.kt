/*
 * Builds a generic vehicle quote as a cold flow. It emits a placeholder showing the vehicle id and
 * a loading price table. When the operator is known, it follows with the same quote with its price
 * table inserted. It reads no vehicle details, so at most two values are emitted, the second being
 * either the filled quote or an error.
 */
package com.calberio.maas.quote.domain

import android.content.Context
import com.dropbox.android.external.store4.get
import com.calberio.core.utilities.result.Result
import com.calberio.feature.interop.maas.pricetable.PriceTableQuery
import com.calberio.feature.interop.maas.pricetable.PriceTableRepository
import com.calberio.log.Timber
import com.calberio.maas.quote.ui.QuoteData
import com.calberio.maas.quote.ui.QuoteElement
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class FetchGenericVehicleQuoteInfo(
    private val appNetworkManager: AppNetworkManager,
    private val priceTableRepository: PriceTableRepository
) {
    suspend operator fun invoke(
        vehicleId: String,
        operatorId: String,
        actions: List<Action>,
        context: Context
    ): Flow<Result<QuoteData>> {
        return flow {
            // A missing operator id gives null, and a brand of another type makes the cast throw,
            // which the catch below handles.
            val operator = appNetworkManager.network.brands[operatorId] as AppNetwork.Operator?
            val quoteData = operator.quoteDataFrom(
                listOf(
                    QuoteElement.PillList(listOf(QuoteElement.Pill(vehicleId))),
                    QuoteElement.PriceTableLoading
                ),
                actions
            )

            // Emitted before the price lookup, so collectors see this value even if the lookup
            // fails.
            emit(Result.Success(quoteData))

            // With no operator, the placeholder and its loading item are the only value this flow
            // emits.
            if (operator == null) return@flow

            // The price table is queried by the operator's id and the vehicle id.
            val priceTableQuery = PriceTableQuery(
                operatorId = operator.id,
                transportModeId = vehicleId
            )

            val priceTableResult = priceTableRepository.getPriceTable().get(priceTableQuery)

            // A failed lookup ends the flow with that error in place of the table.
            if (priceTableResult is Result.Error) {
                emit(priceTableResult)
                return@flow
            }

            // Inserts the fetched entries into the placeholder quote, replacing its loading state.
            emit(
                Result.Success(
                    quoteData.insertPriceTable(
                        entries = (priceTableResult as Result.Success).data,
                        context = context
                    )
                )
            )
        }.catch {
            // Any exception from the block is logged and emitted as the last value.
            Timber.i(it)
            emit(Result.Error(it))
        }
    }
}
