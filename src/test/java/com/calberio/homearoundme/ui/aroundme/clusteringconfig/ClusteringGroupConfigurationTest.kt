/*
 * Tests ClusteringGroupConfiguration.toClusteringGroupItem, which turns a type, its modes and its
 * extra info into the zoom ranges of a clustering group item. A GroupedPoint has no small range.
 * Its full range starts at 60, and its name and line picto ranges exist only when listed in the
 * extra info. Any other type splits at 50 between small and full, has no name range, and keeps its
 * modes.
 */
package com.calberio.homearoundme.ui.aroundme.clusteringconfig

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A clustering group chosen in the debug configuration screen becomes its zoom ranges. */
class ClusteringGroupConfigurationTest {

    @Test
    fun groupedPointWithNameAndPictoGetsTheirRangesAndNoSmallRange() {
        // The arguments are the type, its modes and the extra info it should show.
        val item = ClusteringGroupConfiguration("GroupedPoint", listOf("BUS"), listOf("NAME", "LINE_PICTO"))
            .toClusteringGroupItem()

        // A GroupedPoint gets 0 to 0 as its small range, so it is never drawn small.
        assertEquals(0 to 0, item.smallMin to item.smallMax)
        assertEquals(60 to 100, item.fullMin to item.fullMax)
        assertEquals(70 to 100, item.nameMin to item.nameMax)
        // The picto starts at 80, after the name at 70, both within the full range from 60.
        assertEquals(80 to 100, item.linePictoMin to item.linePictoMax)
    }

    @Test
    fun groupedPointWithoutAdditionalInfoHidesNameAndPicto() {
        // With the extra info null, both the name and picto ranges are 0 to 0.
        val item = ClusteringGroupConfiguration("GroupedPoint", emptyList(), null).toClusteringGroupItem()

        assertEquals(0 to 0, item.nameMin to item.nameMax)
        assertEquals(0 to 0, item.linePictoMin to item.linePictoMax)
    }

    @Test
    fun otherTypesSplitAtHalfAndIgnoreAdditionalInfo() {
        // The NAME entry is ignored because the type is not GroupedPoint.
        val item = ClusteringGroupConfiguration("StopArea", listOf("TRAMWAY"), listOf("NAME"))
            .toClusteringGroupItem()

        assertEquals(0 to 50, item.smallMin to item.smallMax)
        assertEquals(50 to 100, item.fullMin to item.fullMax)
        assertNull(item.nameMin)
        assertEquals(listOf("TRAMWAY"), item.modes)
    }
}
