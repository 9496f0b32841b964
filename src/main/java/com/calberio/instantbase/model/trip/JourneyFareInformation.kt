/*
 * Describes one fare as plain nullable values. Every parameter defaults to null, so an instance
 * can be made with none of them, and data class equality compares all four fields.
 */
package com.calberio.instantbase.model.trip

import java.io.Serializable

/** The fare of one part of a journey and the ticket that pays it (with what can be done with it). */
data class JourneyFareInformation(
    val name: String? = null,
    val price: Int? = null,
    val currency: String? = null,
    val ticket: Ticket? = null
) : Serializable {
    data class Ticket(
        val id: String? = null,
        val name: String? = null,
        val actions: List<Action>? = null
    ) : Serializable

    /** An action offered on a ticket; labelKey names it (e.g. "BUY_TICKET_VN"). */
    data class Action(
        val labelKey: String? = null,
        val url: String? = null
    ) : Serializable
}
