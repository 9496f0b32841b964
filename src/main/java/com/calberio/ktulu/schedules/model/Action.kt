package com.calberio.ktulu.schedules.model

/**
 * An action offered on a place by the server (its type and the link to follow).
 */
data class Action(
    val type: String,
    val url: String?
)
