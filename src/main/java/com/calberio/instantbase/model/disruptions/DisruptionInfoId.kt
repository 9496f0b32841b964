package com.calberio.instantbase.model.disruptions

import java.io.Serializable

/** The id of one disruption listed in a [DisruptionInfo]. */
data class DisruptionInfoId(var id: String? = null) : Serializable
