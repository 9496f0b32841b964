/*
 * Checks the Compose theme. InstantTheme passes a theme to the MaterialTheme colours and the
 * instant colours. ThemePicker changes the theme held by ComposeViewModel through setTheme and can
 * reset it to the default. readTheme builds a theme from resources when the context's theme gives
 * no attributes. The picker test draws the picker inside InstantTheme with the view model's
 * current theme, clicks through it by test tags and texts, and reads the result back from the view
 * model.
 */
package com.calberio.design.compose

import android.content.Context
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.calberio.design.compose.debug.ThemePicker
import com.calberio.design.compose.model.LightDarkColors
import com.calberio.design.compose.model.ThemeShapeCornerFamily
import com.calberio.design.compose.model.defaultTheme
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.design.compose.ui.InstantTheme
import com.calberio.design.compose.ui.ThemeDelegate
import com.calberio.design.compose.ui.designModule
import com.calberio.design.compose.ui.readTheme
import com.calberio.design.compose.util.instantColors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The theme debug picker switches the theme that InstantTheme draws with. */
@RunWith(RobolectricTestRunner::class)
class ThemePickerTest {

    @get:Rule
    val compose = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() = stopKoin()

    @Test
    fun pickedColourIsAppliedToTheSharedTheme() {
        // startKoin returns the KoinApplication, whose koin resolves the view model directly.
        val koin = startKoin { androidContext(context); modules(designModule) }.koin
        val viewModel = koin.get<ComposeViewModel>()
        var primary = Color.Unspecified
        compose.setContent {
            val theme = viewModel.themeFlow.value
            InstantTheme(theme = theme, darkTheme = false) {
                // Captured during composition to show that InstantTheme put a real colour into
                // MaterialTheme.
                primary = MaterialTheme.colors.primary
                ThemePicker(theme = theme, defaultTheme = defaultTheme, onThemeChange = viewModel::setTheme, modifier = Modifier.testTag("themePicker"))
            }
        }
        // Several nodes carry this tag, so the first one is clicked.
        compose.onAllNodesWithTag("themeColor_Blue")[0].performClick()
        // The apply button lies further down the picker and must be scrolled into view before it
        // can be clicked.
        compose.onNodeWithTag("themePicker").performScrollToNode(hasText("apply"))
        compose.onNodeWithText("apply").performClick()
        compose.waitForIdle()
        // After apply, the light primary colour is the value this test expects for the first
        // swatch tagged Blue.
        assertEquals(Color(0xff1e88e5), viewModel.theme.primaryColor.light)

        compose.onNodeWithText("reset").performClick()
        // reset restores the defaultTheme that was passed to the picker.
        assertEquals(defaultTheme, viewModel.theme)
        assertNotEquals(Color.Unspecified, primary)
    }

    @Test
    fun resourcesGiveTheThemeWhenTheActivityThemeHasNoAttributes() {
        startKoin { androidContext(context); modules(designModule) }
        val theme = readTheme(context, org.koin.java.KoinJavaComponent.get(ThemeDelegate::class.java))
        // Both variants of the primary colour come out equal, and the shape family and the success
        // colour are read from resources as well.
        assertEquals(LightDarkColors(Color(0xff1565c0), Color(0xff1565c0)), theme.primaryColor)
        assertEquals(ThemeShapeCornerFamily.Rounded, theme.shapeCornerFamily)
        assertEquals(Color(0xff138931), theme.successColor.light)
    }

    @Test
    fun themeColoursReachTheInstantColours() {
        val theme = defaultTheme.copy(greySurfaceColor = LightDarkColors(Color.Magenta, Color.Black))
        var grey = Color.Unspecified
        compose.setContent {
            InstantTheme(theme = theme, darkTheme = true) {
                grey = MaterialTheme.instantColors.greySurface
                Text("x")
            }
        }
        compose.waitForIdle()
        // Under darkTheme, every colour is read in its dark variant.
        assertEquals(Color.Black, grey)
    }
}
