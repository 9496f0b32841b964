/*
 * Wraps the remote price table source in a Store keyed by PriceTableQuery and exposes it through
 * the PriceTableRepository interface.
 */
package com.calberio.repository.maas.data.pricetable

import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.calberio.core.utilities.result.Result
import com.calberio.feature.interop.maas.pricetable.PriceTableQuery
import com.calberio.feature.interop.maas.pricetable.PriceTableRepository
import com.calberio.model.maas.data.pricetable.PriceTableEntry

class DefaultPriceTableRepository(
    private val remote: RemotePriceTableDataSource,
) : PriceTableRepository {

    /**
     * Each query's operator id and vehicle id go to the remote fetch. With the memory cache
     * disabled, repeated identical queries reach the remote source again instead of reusing an
     * earlier table.
     */
    private val priceTable: Store<PriceTableQuery, Result<List<PriceTableEntry>>> =
        StoreBuilder.from(Fetcher.of { query: PriceTableQuery ->
            remote.getPriceTable(query.operatorId, query.vehicleId)
        }).disableCache().build()

    override fun getPriceTable() = priceTable
}
