/*
 * Tests the detail rows that car parks and bike parks build for the around-me sheet.
 * Park.getDetailInfo turns capacities and free counts into titled InfoBlock rows, colours each
 * free count by how many spaces are left, and takes the park's name as the title. Place.toBikePark
 * converts a place into a list item and falls back to a generic name when the place's name is
 * blank.
 */
package com.calberio.homearoundme.data.model.aroundme.list.proximity

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.ui.DetailViewInfo
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.type.ColorResource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rows of a car park's or bike park's detail in the around-me sheet. */
@RunWith(RobolectricTestRunner::class)
class ParkDetailInfoTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aFullCarParkShowsItsFreeSpacesInRedAndNoUnknownCapacity() {
        // A capacity of -1 means no total is known, and zero free spaces makes the park full.
        val park = Park(
            id = "PARK_1", distance = 120, latLng = LatLng(45.187, 5.72), description = null, name = "Philippeville",
            capacity = -1, capacityPRM = 10, isAvailable = true, availableParks = 0, availableParksPRM = 2, priceInfo = "2 € / h"
        )

        // Every row is expected to be a Default block; any other kind would fail the cast.
        val blocks = park.getDetailInfo().infoBlocks.map { it as DetailViewInfo.InfoBlock.Default }

        // There is no row for the unknown capacity. The first row, for free spaces, uses the
        // bike-sharing stands title.
        assertEquals(
            listOf(
                com.calberio.core.R.string.proximity_detail_bikesharingstation_title_stands,
                com.calberio.core.R.string.capacity_prm,
                com.calberio.core.R.string.proximity_detail_prm_available_stands_title,
                com.calberio.core.R.string.priceinfo
            ),
            blocks.map { it.title.stringRes }
        )
        // Zero free spaces shows in red, while the 2 free accessible spaces show in green.
        assertEquals(ColorResource(com.calberio.design.R.color.real_time_red), blocks[0].color)
        assertEquals(ColorResource(com.calberio.design.R.color.real_time_green), blocks[2].color)
        assertEquals("Philippeville", park.getDetailInfo().title)
    }

    @Test
    fun aBikeParkWithoutNameOrCapacityIsNamedByItsKindAndHasNoRows() {
        // The name is a single blank, so it does not count as a name.
        val place = Place.BikePark(id = "BP_1", name = " ", latLng = LatLng(45.19, 5.72))

        // The item keeps the distance passed in, 40. The last three arguments carry no data.
        val item = place.toBikePark(context.resources, 40, null, Triple(null, emptyList(), null), emptyList())

        // The blank name is replaced by the bike_park string.
        assertEquals(context.getString(com.calberio.core.R.string.bike_park), item.name)
        assertEquals(40, item.distance)
        // With no capacity data, the item has no rows at all.
        assertEquals(emptyList<DetailViewInfo.InfoBlock>(), item.getDetailInfo().infoBlocks)
    }
}
