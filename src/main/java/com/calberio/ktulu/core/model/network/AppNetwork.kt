package com.calberio.ktulu.core.model.network

/**
 * Contains minimal information about a network.
 */
data class AppNetwork(
    val id: Int
)
