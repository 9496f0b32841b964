/*
 * Builds a ClusteringGroupItem from a chosen group configuration, with default ranges picked by
 * type.
 */
@file:JvmName("ClusteringGroupConfigurationKt")

package com.calberio.homearoundme.ui.aroundme.clusteringconfig

import com.calberio.homearoundme.data.model.clustering.ClusteringGroupItem

/**
 * GroupedPoint gets no small range. Name and line picto get ranges only when requested, so NAME
 * alone gives name 70–100 and linePicto 0–0.
 */
fun ClusteringGroupConfiguration.toClusteringGroupItem(): ClusteringGroupItem = if (type == "GroupedPoint") {
    ClusteringGroupItem(
        type = type,
        modes = modes,
        smallMin = 0,
        smallMax = 0,
        fullMin = 60,
        fullMax = 100,
        nameMin = if (isShowName) 70 else 0,
        nameMax = if (isShowName) 100 else 0,
        linePictoMin = if (isShowLinePicto) 80 else 0,
        linePictoMax = if (isShowLinePicto) 100 else 0
    )
} else {
    // Other types split small 0–50 and full 50–100, and bounds left out keep the item's defaults.
    ClusteringGroupItem(
        type = type,
        modes = modes,
        smallMin = 0,
        smallMax = 50,
        fullMin = 50,
        fullMax = 100
    )
}
