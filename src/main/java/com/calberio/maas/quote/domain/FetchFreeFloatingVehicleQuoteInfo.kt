/*
 * Builds a free-floating vehicle quote as a cold flow that gets more detailed with each value.
 * Each collection first emits a placeholder keyed by the vehicle id. It then emits the vehicle's
 * name, plate and a header figure from the place repository, and finally the operator's price
 * table. An exception thrown along the way is logged and becomes the last value, a Result.Error.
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
import com.calberio.model.core.data.place.Place
import com.calberio.repository.place.data.PlaceRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class FetchFreeFloatingVehicleQuoteInfo(
    private val appNetworkManager: AppNetworkManager,
    private val priceTableRepository: PriceTableRepository,
    private val placeRepository: PlaceRepository
) {
    suspend operator fun invoke(
        vehicleId: String,
        operatorId: String,
        actions: List<Action>,
        context: Context
    ): Flow<Result<QuoteData>> {
        return flow {
            // A missing operator id yields null, while a brand of another type makes this cast
            // throw, which the catch below converts into an error.
            val operator = appNetworkManager.network.brands[operatorId] as AppNetwork.Operator?
            val quoteData = operator.quoteDataFrom(
                listOf(
                    QuoteElement.PillList(listOf(QuoteElement.Pill(vehicleId))),
                    QuoteElement.PriceTableLoading
                ),
                actions
            )

            // Emitted before any repository access, so collectors get this placeholder even when
            // the later lookups fail.
            emit(Result.Success(quoteData))

            // If the stored place is not a FreeFloatingVehicle, this cast throws and the flow ends
            // with the catch's Result.Error after the placeholder.
            val vehicle = placeRepository.freeFloatingVehicle.get(vehicleId) as Place.FreeFloatingVehicle

            // Battery level takes precedence over autonomy
            val numbered: QuoteElement.Numbered? = vehicle.batteryLevel?.let { QuoteElement.Battery(it) }
                ?: vehicle.autonomy?.let { QuoteElement.Distance(it) }

            // The name always comes first and the plate is appended only when present, so the list
            // holds one or two pills.
            val pills: MutableList<QuoteElement.Pill> = mutableListOf<QuoteElement.Pill>()

            pills.add(QuoteElement.Pill(vehicle.name))
            val plateNumber = vehicle.plateNumber
            if (plateNumber != null) {
                pills.add(QuoteElement.Pill(plateNumber))
            }

            // Keeps the operator-derived fields of the placeholder and swaps only the header and
            // items; PriceTableLoading stays until the table is inserted.
            val newQuoteData = quoteData.copy(
                headerInfo = numbered,
                items = listOf(
                    QuoteElement.PillList(pills),
                    QuoteElement.PriceTableLoading
                )
            )

            emit(Result.Success(newQuoteData))

            // Without an operator no price query can be built, so the vehicle-details value, still
            // showing PriceTableLoading, is the last one emitted.
            if (operator == null) return@flow

            // The query is keyed by the operator's id together with the vehicle id.
            val priceTableQuery = PriceTableQuery(
                operatorId = operator.id,
                transportModeId = vehicleId
            )

            val priceTableResult = priceTableRepository.getPriceTable().get(priceTableQuery)

            // A price-table failure is emitted as a value rather than thrown, so the vehicle
            // details above remain the last success.
            if (priceTableResult is Result.Error) {
                emit(priceTableResult)
                return@flow
            }

            // Built from newQuoteData rather than quoteData, so the vehicle pills and header stay
            // next to the inserted table.
            emit(
                Result.Success(
                    newQuoteData.insertPriceTable(
                        entries = (priceTableResult as Result.Success).data,
                        context = context
                    )
                )
            )
        }.catch {
            // Catches exceptions thrown by the block above, such as a failed cast or store error,
            // logs them and emits one final Result.Error.
            Timber.i(it)
            emit(Result.Error(it))
        }
    }
}
