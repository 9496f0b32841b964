/*
 * Exposes the Store itself rather than a loaded value, so each caller chooses how to read it, and
 * the Result inside each value can carry a failure.
 */
package com.calberio.feature.interop.maas.pricetable

import com.calberio.core.utilities.result.Result
import com.calberio.model.maas.data.pricetable.PriceTableEntry
import com.dropbox.android.external.store4.Store

/**
 * The price tables of the mobility operators, read per [PriceTableQuery].
 */
interface PriceTableRepository {
    fun getPriceTable(): Store<PriceTableQuery, Result<List<PriceTableEntry>>>
}
