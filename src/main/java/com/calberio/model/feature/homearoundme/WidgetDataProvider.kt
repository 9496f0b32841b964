package com.calberio.model.feature.homearoundme

import com.calberio.model.core.data.layouts.HomePanelsV2
import kotlinx.coroutines.flow.Flow

/**
 * Supplies the sections of one home panel; several providers may supply the same panel.
 */
interface WidgetDataProvider {
    /** The panel this provider fills. */
    val provides: HomePanelsV2

    /** Sections of the panel; null when there is nothing to show. */
    operator fun invoke(): Flow<Section?>
}
