/*
 * Holds the whole input of the Compose theme as plain values. Each colour is a LightDarkColors
 * pair, so the light or dark variant can be chosen later, and corner sizes are whole dp. Being a
 * data class gives the equality and copy that the debug picker and the theme StateFlow rely on,
 * and @Parcelize lets a theme be put in a Bundle. Font, corner family and the three sizes default
 * to Default, Rounded and 4, 8 and 16 dp; the colours have no defaults. The secondary constructor
 * takes the same twenty values under other names and in another order, all required, and passes
 * each one to its matching field.
 */
package com.calberio.design.compose.model

import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import kotlinx.parcelize.Parcelize

/**
 * The values that the Compose theme is built from: colours (each with a light and a dark variant),
 * font family, corner family and corner sizes in dp. InstantTheme turns it into MaterialTheme and the
 * instant colours; the theme debug picker edits a copy of it.
 */
@Parcelize
data class Theme(
    val fontFamily: ThemeFontFamily = ThemeFontFamily.Default,
    val shapeCornerFamily: ThemeShapeCornerFamily = ThemeShapeCornerFamily.Rounded,
    val smallShapeCornerSize: Int = 4,
    val mediumShapeCornerSize: Int = 8,
    val largeShapeCornerSize: Int = 16,
    val primaryColor: LightDarkColors,
    val onPrimaryColor: LightDarkColors,
    val secondaryColor: LightDarkColors,
    val toolbarColor: LightDarkColors,
    val toolbarForegroundColor: LightDarkColors,
    val tabLayoutTextNormalColor: LightDarkColors,
    val tabLayoutIndicatorColor: LightDarkColors,
    val tabLayoutTextSelectedColor: LightDarkColors,
    val successColor: LightDarkColors,
    val surfaceColor: LightDarkColors,
    val backgroundColor: LightDarkColors,
    val lightGreySurfaceColor: LightDarkColors,
    val greySurfaceColor: LightDarkColors,
    val networkGradientStart: LightDarkColors,
    val networkGradientEnd: LightDarkColors,
) : Parcelable {

    /**
     * The form the theme delegates build a theme in: neutral is the success colour, accent the grey
     * surface and accentLight the light grey surface.
     */
    constructor(
        primary: LightDarkColors,
        primaryOnColor: LightDarkColors,
        secondary: LightDarkColors,
        toolbarBackground: LightDarkColors,
        toolbarForeground: LightDarkColors,
        tabTextNormal: LightDarkColors,
        tabIndicator: LightDarkColors,
        tabTextSelected: LightDarkColors,
        neutral: LightDarkColors,
        surface: LightDarkColors,
        background: LightDarkColors,
        accentLight: LightDarkColors,
        accent: LightDarkColors,
        gradientStart: LightDarkColors,
        gradientEnd: LightDarkColors,
        fontFamily: ThemeFontFamily,
        shapeCorner: ThemeShapeCornerFamily,
        smallCornerSize: Int,
        mediumCornerSize: Int,
        largeCornerSize: Int,
    ) : this(
        fontFamily = fontFamily,
        shapeCornerFamily = shapeCorner,
        smallShapeCornerSize = smallCornerSize,
        mediumShapeCornerSize = mediumCornerSize,
        largeShapeCornerSize = largeCornerSize,
        primaryColor = primary,
        onPrimaryColor = primaryOnColor,
        secondaryColor = secondary,
        toolbarColor = toolbarBackground,
        toolbarForegroundColor = toolbarForeground,
        tabLayoutTextNormalColor = tabTextNormal,
        tabLayoutIndicatorColor = tabIndicator,
        tabLayoutTextSelectedColor = tabTextSelected,
        successColor = neutral,
        surfaceColor = surface,
        backgroundColor = background,
        lightGreySurfaceColor = accentLight,
        greySurfaceColor = accent,
        networkGradientStart = gradientStart,
        networkGradientEnd = gradientEnd,
    )
}

/**
 * Gives a colour that stays the same in light and dark mode. defaultTheme uses it for every colour
 * except the surface, background and grey surfaces, which get a separate dark variant.
 */
private fun same(color: Color) = LightDarkColors(color, color)

/**
 * The theme used before a delegate or the network has given one.
 */
val defaultTheme: Theme = Theme(
    primaryColor = same(Color(0xff1565c0)),
    onPrimaryColor = same(Color.White),
    secondaryColor = same(Color(0xff00897b)),
    toolbarColor = same(Color(0xff1565c0)),
    toolbarForegroundColor = same(Color.White),
    tabLayoutTextNormalColor = same(Color(0xff707070)),
    tabLayoutIndicatorColor = same(Color(0xff1565c0)),
    tabLayoutTextSelectedColor = same(Color(0xff1565c0)),
    successColor = same(Color(0xff138931)),
    surfaceColor = LightDarkColors(Color.White, Color(0xff121212)),
    backgroundColor = LightDarkColors(Color(0xfff2f2f2), Color(0xff1f1f1f)),
    lightGreySurfaceColor = LightDarkColors(Color(0xfffbfcfd), Color(0xff040302)),
    greySurfaceColor = LightDarkColors(Color(0xfff5f5f5), Color(0xff1f1f1f)),
    networkGradientStart = same(Color(0xff1565c0)),
    networkGradientEnd = same(Color(0xff0d47a1)),
)
