/*
 * Reads the menu through MenuLocalDataSource from the app's resources and checks the bundled flat
 * menu file in both its plain and its sectioned form.
 */
package com.calberio.repository.menu

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The menu is read from the bundled assets/json/menu.json. */
@RunWith(RobolectricTestRunner::class)
class MenuLocalDataSourceTest {

    /**
     * Built over the application's Resources, from which it reads the bundled menu file.
     */
    private val dataSource = MenuLocalDataSource(ApplicationProvider.getApplicationContext<Context>().resources)

    @Test
    fun readsTheBundledMenu() {
        val menu = dataSource.getMenuItems()
        assertNotNull(menu)
        // bottomItems is nullable, so !! fails the test if the file has no bottom bar.
        assertEquals(listOf("HOME", "SCHEDULES", "ROCKET", "TICKETING", "MENU"), menu!!.bottomItems!!.map { it.id })
        assertEquals("NOT_LOGGED_USER", menu.primaryItems.first().id)
        assertEquals("SETTINGS", menu.secondaryItems.first().id)
        // The settings entry has no web URL resource.
        assertNull(menu.secondaryItems.first().webUrlRes)
    }

    @Test
    fun theSectionedFormFindsNoSectionsInTheFlatFile() = runBlocking {
        // getV2MenuItems suspends, and !! asserts that it still gives a result from the flat file,
        // only with no sections.
        assertNull(dataSource.getV2MenuItems()!!.sections)
    }
}
