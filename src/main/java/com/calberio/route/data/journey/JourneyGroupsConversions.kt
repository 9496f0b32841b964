/*
 * Flattens a journey groups container into a single list of display items, keeping the container's
 * own errors and metadata beside it.
 */
package com.calberio.route.data.journey

import com.calberio.model.core.data.journey.JourneyGroupsContainer
import com.calberio.route.data.journey.model.JourneyItem
import com.calberio.route.data.journey.model.JourneyItemsContainer
import com.calberio.route.data.journey.model.JourneySetMetadata
import com.calberio.route.data.journey.model.toError
import com.calberio.route.data.journey.model.toResultItemInformation
import com.calberio.route.data.journey.model.toResultItemResult
import com.calberio.route.data.journey.model.toSection

/**
 * Lays the displayed groups out as list items: a section title when there are several groups, the
 * group's information, its errors, then its journeys.
 */
fun JourneyGroupsContainer.toJourneyItemsContainer(): JourneyItemsContainer {
    // Hidden groups are removed before counting, so section titles depend only on the groups that
    // are shown. For example, one shown group and two hidden ones give no section item.
    val shownGroups = groups.filter { it.display }
    val items = shownGroups.flatMap { group ->
        buildList<JourneyItem> {
            if (shownGroups.size > 1) add(group.toSection())
            group.information?.let { addAll(it.toResultItemInformation()) }
            addAll(group.errors.map { it.toError() })
            // Each shown group adds exactly one result item, placed last, after its information
            // and errors.
            add(group.value.toResultItemResult())
        }
    }
    return JourneyItemsContainer(
        journeyItems = items,
        sectionErrors = errors,
        metadata = JourneySetMetadata(estimatedResults = estimatedResults, resultSearchLabel = resultSearchLabel)
    )
}
