/*
 * Builds a kick-scooter quote as a flow that refines one QuoteData step by step. It first emits
 * the brand looked up by operatorId with a price-table placeholder. It then emits title, battery,
 * vehicle pill and primary action from the station's matching dock. Finally it emits the price
 * table merged in, or the error from fetching it, and any exception thrown along the way ends the
 * flow with a Result.Error.
 */
package com.calberio.maas.quote.domain

import android.content.Context

import com.dropbox.android.external.store4.get
import com.calberio.core.utilities.result.Result
import com.calberio.feature.interop.maas.pricetable.PriceTableQuery
import com.calberio.feature.interop.maas.pricetable.PriceTableRepository
import com.calberio.maas.quote.ui.QuoteData
import com.calberio.maas.quote.ui.QuoteElement
import com.calberio.model.core.data.action.findPrimary
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.place.data.PlaceRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class FetchKickscooterQuoteInfo(
    private val repository: PlaceRepository,
    private val appNetworkManager: AppNetworkManager,
    private val priceTableRepository: PriceTableRepository
) {
    suspend operator fun invoke(
        dockId: String,
        stationId: String,
        operatorId: String,
        context: Context
    ): Flow<Result<QuoteData>> {
        return flow {
            val operator = appNetworkManager.network.brands[operatorId]
            var data = operator.quoteDataFrom(listOf(QuoteElement.PriceTableLoading))
            // Emit operator first
            emit(Result.Success(data))
            val station = repository.kickScooterStation.get(stationId)
            // The dock must exist in the station fetched by stationId; otherwise error throws, and
            // the catch below turns it into an emitted Result.Error.
            val dock = station.docks.firstOrNull { it.id == dockId } ?: error("Could not find the requested kick scooter")
            data = data.copy(
                title = operator?.name ?: dock.vehicleName ?: dock.name,
                headerInfo = dock.batteryValue?.let { QuoteElement.Battery(it) },
                items = listOf(
                    QuoteElement.PillList(listOfNotNull(dock.vehicleName?.let { QuoteElement.Pill(it) })),
                    QuoteElement.PriceTableLoading
                ),
                action = dock.typeActions.findPrimary()
            ).also {
                emit(Result.Success(it))
            }

            // Without a brand there is no operator id for the price table query, so the flow
            // completes and the last emission keeps its PriceTableLoading item.
            if (operator == null) return@flow

            // A failed price table fetch is emitted as an error result
            val priceTableResult = runCatching {
                priceTableRepository
                    .getPriceTable()
                    .get(PriceTableQuery(operator.id, dock.id))
            }.getOrElse { Result.error(it) }

            // On success the table is inserted into the dock-level data assigned above, not the
            // first brand-only value.
            emit(
                if (priceTableResult is Result.Error) {
                    priceTableResult
                } else {
                    Result.Success(
                        data.insertPriceTable((priceTableResult as Result.Success).data, context)
                    )
                }
            )
        }.catch {
            // Upstream exceptions become the final emission instead of reaching the collector.
            emit(Result.Error(it))
        }
    }
}
