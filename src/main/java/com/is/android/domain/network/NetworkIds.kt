/*
 * Answers each question by loading an integer array resource and checking whether it contains the
 * current network id. Nothing is cached, so the resource is read again on every call.
 */
package com.`is`.android.domain.network

import android.content.Context
import com.`is`.android.Parameters
import com.`is`.android.R

/**
 * Behaviours that only some networks have. Each flavour lists the ids of those networks in its
 * integer arrays; the current network is the one of [Parameters.getNetwork].
 */
object NetworkIds {

    /**
     * Stop areas are searched on the server as the user types, instead of being loaded at once.
     */
    @JvmStatic
    fun isRemoteStopAreas(context: Context): Boolean = isIn(context, R.array.network_ids_remote_stop_areas)

    @JvmStatic
    fun isStivo(context: Context): Boolean = isIn(context, R.array.network_ids_stivo)

    @JvmStatic
    fun isCarLaCroix(context: Context): Boolean = isIn(context, R.array.network_ids_car_la_croix)

    /**
     * An empty array gives false for every network.
     */
    private fun isIn(context: Context, arrayRes: Int): Boolean =
        context.resources.getIntArray(arrayRes).contains(Parameters.getNetwork(context))
}
