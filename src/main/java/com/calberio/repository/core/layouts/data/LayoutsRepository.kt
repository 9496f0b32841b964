/*
 * Declares the layouts data contract: Unit-keyed stores for layouts and itinerary options, a card
 * lookup by key and optional provider, help URL fetching, and the last layout update marker with a
 * call to clear it.
 */
package com.calberio.repository.core.layouts.data

import com.dropbox.android.external.store4.Store
import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.faqmsp.HelpUrl
import com.calberio.model.core.data.layouts.LayoutItems
import com.calberio.model.core.data.layouts.RocketItem
import com.calberio.webservice.core.data.route.options.JourneyOptionResponse
import kotlinx.coroutines.flow.Flow

interface LayoutsRepository {
    val layouts: Store<Unit, LayoutItems>

    @Deprecated("use itinerarayOptions")
    val journeyOptions: Store<Unit, List<JourneyOptionResponse>>
    /**
     * The deprecation note on journeyOptions points callers here.
     */
    val itineraryOptions: Store<Unit, List<LayoutItems.FlextimeDate>>
    fun lastLayoutUpdate(): String
    /**
     * Returns a Flow, so callers observe the card over time instead of reading it once; a null
     * provider is the default.
     */
    fun getCard(key: String, provider: String? = null): Flow<RocketItem.BaseCard?>
    suspend fun fetchHelpUrls(): Result<List<HelpUrl>>

    fun clearLastUpdate()
}
