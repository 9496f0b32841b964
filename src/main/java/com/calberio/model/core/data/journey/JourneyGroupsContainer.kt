/*
 * Models a journey search answer as nested layers: the container holds groups, and each group
 * holds a JourneysContainer with its journeys. Errors sit at two levels, the whole search and one
 * group, and each may carry a helping action. A group with display false still stays in the list,
 * so counting the shown groups means filtering on that flag. Null paging dates mean there is no
 * later or earlier page.
 */
package com.calberio.model.core.data.journey

import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.place.Place
import java.util.Date

/**
 * The answer to a journey search: the groups of results (e.g. public transport, bike) and the
 * errors that concern the whole search.
 */
data class JourneyGroupsContainer(
    val errors: List<JourneyError>,
    val groups: List<JourneyGroup>,
    val estimatedResults: Boolean,
    val resultSearchLabel: String?
)

/**
 * One group of results; display false means it is kept but not shown.
 */
data class JourneyGroup(
    val groupName: String?,
    val display: Boolean,
    val errors: List<JourneyError>,
    val value: JourneysContainer,
    val information: Information?
)

/**
 * The journeys of a group between two stop points, with the dates to ask for later or earlier
 * ones (null when there are none).
 */
data class JourneysContainer(
    val id: String,
    val nextStartDate: Date?,
    val previousArrivalDate: Date?,
    val from: Place.StopPoint,
    val to: Place.StopPoint,
    val journeys: List<Journey>
)

/**
 * An error of a search or a group, with an action that may help (e.g. change the date).
 */
data class JourneyError(
    val type: String,
    val code: String,
    val message: String,
    val action: Action?
)

/**
 * Information shown above a group's journeys.
 */
data class Information(
    val title: String?,
    val items: List<InformationItem>
) {
    /**
     * One line of information; its type is free text and may be null.
     */
    data class InformationItem(
        val title: String,
        val description: String,
        val type: String?
    )
}
