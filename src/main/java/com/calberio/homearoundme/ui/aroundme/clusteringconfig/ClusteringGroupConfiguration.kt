package com.calberio.homearoundme.ui.aroundme.clusteringconfig

/**
 * Configuration in which user chooses the different characteristics of a clustering group layer
 * @param type: to differentiate regular modes from grouped points
 * @param modes: the modes covered by the group
 * @param additionalInfo: optional info to specify about the additional data that should be displayed
 */

data class ClusteringGroupConfiguration(
    val type: String?,
    val modes: List<String>,
    val additionalInfo: List<String>?
) {
    /**
     * A null additionalInfo counts as an empty list, so both flags are false.
     */
    val isShowName get() = ClusteringAdditionalInfo.NAME.name in (additionalInfo ?: emptyList())
    val isShowLinePicto
        get() = ClusteringAdditionalInfo.LINE_PICTO.name in (additionalInfo ?: emptyList())
}
