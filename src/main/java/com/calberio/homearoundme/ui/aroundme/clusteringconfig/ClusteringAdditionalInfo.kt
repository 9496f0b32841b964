package com.calberio.homearoundme.ui.aroundme.clusteringconfig

// Names are matched against ClusteringGroupConfiguration.additionalInfo
enum class ClusteringAdditionalInfo {
    /**
     * Renaming a constant breaks matching, since additionalInfo strings are compared against these
     * names.
     */
    NAME, LINE_PICTO
}
