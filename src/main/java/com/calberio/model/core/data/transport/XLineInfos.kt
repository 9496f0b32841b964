package com.calberio.model.core.data.transport

import java.io.Serializable

/**
 * The X (Twitter) account of a line and the url of its feed.
 */
data class XLineInfos(
    val xUrl: String,
    val xAccount: String
) : Serializable
