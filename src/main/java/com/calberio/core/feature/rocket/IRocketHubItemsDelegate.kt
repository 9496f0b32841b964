/*
 * Maps one RocketItem to the list of rows the rocket hub shows, using a Context.
 */
package com.calberio.core.feature.rocket

import android.content.Context
import com.calberio.model.core.data.layouts.RocketItem

/**
 * Turns the rocket hub of the network's layouts into the rows that the hub shows.
 */
interface IRocketHubItemsDelegate {
    fun getRocketHubItems(context: Context, rocket: RocketItem): List<RocketHubItem>
}
