/*
 * Checks the two comparisons the home sheet's list differ relies on: isTheSameAs decides whether
 * two items are the same row, and hasTheSameContentAs decides whether that row must be drawn
 * again.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.instantbase.model.line.Line
import com.`is`.android.domain.disruptions.LinesDisruption
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** How the legacy home sheet's list differ tells rows apart (same row vs. rebind). */
class HomeCardsDiffTest {

    @Test
    fun aFavouriteLineWithNewDisruptionsStaysInPlaceButIsDrawnAgain() {
        val line = Line().apply { id = "L_A" }
        val before = FavoriteLine(line)
        // copy keeps the same line and changes only the disruptions, so identity holds while the
        // content differs.
        val after = before.copy(disruptions = listOf(LinesDisruption()))

        assertTrue(before.isTheSameAs(after))
        assertFalse(before.hasTheSameContentAs(after))
        // A different line id makes a different row.
        assertFalse(before.isTheSameAs(FavoriteLine(Line().apply { id = "L_12" })))
        // Headers are matched by their title alone, whatever panel they head.
        assertTrue(FavoriteHeader(titleRes = 7).isTheSameAs(ActiveTripHeader(titleRes = 7)))
        assertFalse(FavoriteHeader(titleRes = 7).hasTheSameContentAs(ActiveTripHeader(titleRes = 7, hasImageDecoration = true)))
    }
}
