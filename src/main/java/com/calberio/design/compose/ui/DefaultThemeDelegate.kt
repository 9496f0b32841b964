/*
 * Supplies fallback styling: a shared shadow, stock typography and text styles, and a Theme whose
 * colors come from a caller-supplied lookup. getTheme resolves each branded color as either a
 * theme attribute or a color resource, depending on takeInAttrs, and fills the light and dark
 * slots with the same value. Only surface, background, accentLight and accent differ between
 * modes. Corner sizes pass straight through, while the font and corner families are fixed.
 */
package com.calberio.design.compose.ui

import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

import com.calberio.design.R
import com.calberio.design.compose.model.LightDarkColors
import com.calberio.design.compose.model.Theme
import com.calberio.design.compose.model.ThemeFontFamily
import com.calberio.design.compose.model.ThemeShapeCornerFamily
import com.calberio.design.compose.util.Shadow
import com.calberio.design.compose.util.defaultShadow

/**
 * Holds no state: each getter returns a shared value or builds a new one per read.
 */
internal class DefaultThemeDelegate : ThemeDelegate {

    /**
     * Returns defaultShadow from the shadow utilities rather than building a Shadow.
     */
    override val shadow: Shadow
        get() = defaultShadow

    /**
     * A new Typography with Material's default styles is constructed on every access.
     */
    override val typography: Typography
        get() = Typography()

    override val fontFamily: FontFamily
        get() = FontFamily()

    /**
     * TextStyle.Default sets no explicit font, size or color; the toolbar and large list header
     * styles use it too.
     */
    override val defaultTextStyle: TextStyle
        get() = TextStyle.Default

    override val toolbarTextStyle: TextStyle
        get() = TextStyle.Default

    /**
     * getColor receives one Int id and must return a packed ARGB Int, which Color(Int) unpacks.
     * When takeInAttrs is true the ids are theme attributes, including Material's colorOnPrimary,
     * otherwise color resources. For example, takeInAttrs false makes primary look up
     * R.color.networkPrimaryColor for both light and dark.
     */
    override fun getTheme(
        takeInAttrs: Boolean,
        smallCornerSize: Int,
        mediumCornerSize: Int,
        largeCornerSize: Int,
        getColor: (Int) -> Int
    ): Theme {
        // Even in attribute mode, background passes R.color ids to getColor. Neutral, surface,
        // accentLight and accent are fixed ARGB literals that bypass getColor entirely.
        return Theme(
            primary = LightDarkColors(
                light = Color(getColor(if (takeInAttrs) R.attr.networkPrimaryColor else R.color.networkPrimaryColor)),
                dark = Color(getColor(if (takeInAttrs) R.attr.networkPrimaryColor else R.color.networkPrimaryColor)),
            ),
            primaryOnColor = LightDarkColors(
                light = Color(getColor(if (takeInAttrs) com.google.android.material.R.attr.colorOnPrimary else R.color.networkOnPrimaryColor)),
                dark = Color(getColor(if (takeInAttrs) com.google.android.material.R.attr.colorOnPrimary else R.color.networkOnPrimaryColor)),
            ),
            secondary = LightDarkColors(
                light = Color(getColor(if (takeInAttrs) R.attr.networkSecondaryColor else R.color.networkSecondaryColor)),
                dark = Color(getColor(if (takeInAttrs) R.attr.networkSecondaryColor else R.color.networkSecondaryColor)),
            ),
            toolbarBackground = LightDarkColors(
                light = Color(getColor(if (takeInAttrs) R.attr.toolbarBackgroundColor else R.color.toolbarBackgroundColor)),
                dark = Color(getColor(if (takeInAttrs) R.attr.toolbarBackgroundColor else R.color.toolbarBackgroundColor)),
            ),
            toolbarForeground = LightDarkColors(
                light = Color(getColor(if (takeInAttrs) R.attr.toolbarForegroundColor else R.color.toolbarForegroundColor)),
                dark = Color(getColor(if (takeInAttrs) R.attr.toolbarForegroundColor else R.color.toolbarForegroundColor)),
            ),
            tabTextNormal = Color(getColor(if (takeInAttrs) R.attr.tabLayoutTextNormalColor else R.color.tabLayoutTextNormalColor)).let {
                // Each tab color calls getColor once and reuses the result for both the light and
                // dark slots.
                LightDarkColors(it, it)
            },
            tabIndicator = Color(getColor(if (takeInAttrs) R.attr.tabLayoutIndicatorColor else R.color.tabLayoutIndicatorColor)).let {
                LightDarkColors(it, it)
            },
            tabTextSelected = Color(getColor(if (takeInAttrs) R.attr.tabLayoutTextSelectedColor else R.color.tabLayoutTextSelectedColor)).let {
                LightDarkColors(it, it)
            },
            neutral = LightDarkColors(Color(0xff138931), Color(0xff138931)),
            surface = LightDarkColors(Color.White, Color(0xff121212)),
            background = LightDarkColors(
                light = Color(getColor(R.color.light_background)),
                dark = Color(getColor(R.color.black_light))
            ),
            accentLight = LightDarkColors(Color(0xfffbfcfd), Color(0xff040302)),
            accent = LightDarkColors(Color(0xfff5f5f5), Color(0xff1f1f1f)),
            gradientStart = LightDarkColors(
                Color(getColor(if (takeInAttrs) R.attr.networkGradientStart else R.color.networkGradientStart)),
                Color(getColor(if (takeInAttrs) R.attr.networkGradientStart else R.color.networkGradientStart))
            ),
            gradientEnd = LightDarkColors(
                Color(getColor(if (takeInAttrs) R.attr.networkGradientEnd else R.color.networkGradientEnd)),
                Color(getColor(if (takeInAttrs) R.attr.networkGradientEnd else R.color.networkGradientEnd))
            ),
            fontFamily = ThemeFontFamily.Default,
            shapeCorner = ThemeShapeCornerFamily.Rounded,
            smallCornerSize = smallCornerSize,
            mediumCornerSize = mediumCornerSize,
            largeCornerSize = largeCornerSize,
        )
    }

    override val listHeaderLargeTextStyle: TextStyle
        get() = TextStyle.Default
}
