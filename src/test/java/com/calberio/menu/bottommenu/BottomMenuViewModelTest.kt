/*
 * Loads the bottom bar's view model from the real bottom menu Koin module, together with the core
 * and tag manager modules it depends on. The tests check the tab order and the icon swap when the
 * tab changes. Each test restarts Koin, so every view model is built from the same fresh graph.
 */
package com.calberio.menu.bottommenu

import android.content.Context
import androidx.appcompat.view.menu.MenuBuilder
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.koin.coreModule
import com.calberio.menu.R
import com.calberio.menu.bottommenu.data.model.BottomMenuItem
import com.calberio.menu.bottommenu.koin.bottomMenuModule
import com.calberio.model.menu.MenuIdentifier
import com.calberio.sdktagmanager.koin.sdkTagManagerModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The bottom bar's view model as bottomMenuModule builds it, on the build's json/menu.json.
 */
@RunWith(RobolectricTestRunner::class)
class BottomMenuViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        stopKoin()
        startKoin { androidContext(context); modules(coreModule, sdkTagManagerModule, bottomMenuModule) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun viewModel() = GlobalContext.get().get<BottomMenuViewModel>()

    @Test
    fun theTabsAreTheBottomItemsOfTheMenuWithTheRocketSlotKept() {
        // Items that are not Default, such as the middle slot, have no menu identifier. They are
        // labelled ROCKET here so the whole order can be compared as names.
        val tabs = viewModel().bottomMenuItems.map { (it as? BottomMenuItem.Default)?.menuIdentifier?.name ?: "ROCKET" }
        assertEquals(listOf("HOME", "SCHEDULES", "ROCKET", "TICKETING", "MENU"), tabs)
    }

    @Test
    fun aChosenTabShowsItsSelectedIconAndTheOthersTheirPlainOne() {
        val viewModel = viewModel()
        val menu = MenuBuilder(context)
        // Adds one menu item per bottom item, with id and order equal to its index, so menu
        // positions line up with the view model's list.
        viewModel.bottomMenuItems.forEachIndexed { index, _ -> menu.add(0, index, index, "tab $index") }

        viewModel.onTabChange(1, menu)

        // Identifies an icon by the resource it was created from; an item with no icon gives null.
        fun icon(index: Int) = menu.getItem(index).icon?.let { shadowOf(it).createdFromResId }
        assertEquals(R.drawable.start_ic_tab_home, icon(0))
        assertEquals(R.drawable.start_ic_tab_schedules_selected, icon(1))
        // The ROCKET slot gets no icon at all, selected or not.
        assertEquals(null, icon(2))
    }
}
