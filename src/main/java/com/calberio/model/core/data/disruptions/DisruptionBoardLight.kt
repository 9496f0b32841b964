package com.calberio.model.core.data.disruptions

/**
 * The disrupted lines of the network, current and future; upToDate false means the backend
 * could not refresh them.
 */
data class DisruptionBoardLight(
    val current: List<DisruptionBoardLightDisruption>,
    val futures: List<DisruptionBoardLightDisruption>,
    val upToDate: Boolean = true
)

/**
 * A disrupted line (id is the line id) with the worst category and criticity of its disruptions.
 */
data class DisruptionBoardLightDisruption(
    val id: String,
    val category: String,
    val criticity: String
)
