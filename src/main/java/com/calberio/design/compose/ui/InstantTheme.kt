/*
 * Builds a Material theme for Compose from a Theme model, merged with whatever theme the hosting
 * Android context supplies through createMdcTheme. Extra colors, typography, spacing, the default
 * text style and a shadow are published through composition locals, and content is wrapped in
 * MaterialTheme. Colors and corner sizes go through animate*AsState, so changing the theme or dark
 * mode moves toward the new values over recompositions instead of jumping. When a ThemeDelegate is
 * given, it overrides typography, two text styles, the default text style and the shadow.
 */
package com.calberio.design.compose.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.google.android.material.composethemeadapter.createMdcTheme
import com.calberio.design.R
import com.calberio.design.compose.model.Theme
import com.calberio.design.compose.model.defaultTheme
import com.calberio.design.compose.model.getFontFamily
import com.calberio.design.compose.model.getShape
import com.calberio.design.compose.util.InstantColors
import com.calberio.design.compose.util.InstantTypography
import com.calberio.design.compose.util.LocalColors
import com.calberio.design.compose.util.LocalShadow
import com.calberio.design.compose.util.LocalSpacing
import com.calberio.design.compose.util.LocalTypography
import com.calberio.design.compose.util.Spacing
import com.calberio.design.compose.util.onColor
import com.calberio.design.compose.util.variantColor

/**
 * Use this theme to initialize your app with the compose theme design system.
 * @param themeDelegate a custom instance of [ThemeDelegate]
 */
@Composable
fun InstantTheme(
    theme: Theme = defaultTheme,
    themeDelegate: ThemeDelegate? = null,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    val layoutDirection = LocalLayoutDirection.current
    // createMdcTheme reads the theme of the current context. Each of the three results can be
    // null, and each null one falls back to values built from theme further down.
    val (mdcColors, mdcTypography, mdcShapes) = createMdcTheme(
        context,
        layoutDirection
    )

    // Every color is read with get(darkTheme), so the palette follows darkTheme and the Colors
    // below report isLight = !darkTheme.
    val primaryColor = animateColorAsState(theme.primaryColor.get(darkTheme))
    // primaryVariant is derived from the primary color by variantColor rather than read from
    // theme. secondaryVariant is derived from the secondary color the same way.
    val primaryVariantColor = animateColorAsState(variantColor(theme.primaryColor.get(darkTheme)))
    val onPrimaryColor = animateColorAsState(theme.onPrimaryColor.get(darkTheme))
    val secondaryColor = animateColorAsState(theme.secondaryColor.get(darkTheme))
    val secondaryVariantColor = animateColorAsState(variantColor(theme.secondaryColor.get(darkTheme)))
    // The on-colors for secondary, success, surface and background are computed by onColor from
    // their base color. Only onPrimary is taken directly from theme.
    val onSecondaryColor = animateColorAsState(onColor(theme.secondaryColor.get(darkTheme)))
    val toolbarColor = animateColorAsState(theme.toolbarColor.get(darkTheme))
    val toolbarForegroundColor = animateColorAsState(theme.toolbarForegroundColor.get(darkTheme))
    val successColor = animateColorAsState(theme.successColor.get(darkTheme))
    val onSuccessColor = animateColorAsState(onColor(theme.successColor.get(darkTheme)))
    val surfaceColor = animateColorAsState(theme.surfaceColor.get(darkTheme))
    val onSurfaceColor = animateColorAsState(onColor(theme.surfaceColor.get(darkTheme)))
    val greySurfaceColor = animateColorAsState(theme.greySurfaceColor.get(darkTheme))
    val lightGrayeSurfaceColor = animateColorAsState(theme.lightGreySurfaceColor.get(darkTheme))
    val backgroundColor = animateColorAsState(theme.backgroundColor.get(darkTheme))
    val onBackgroundColor = animateColorAsState(onColor(theme.backgroundColor.get(darkTheme)))
    // Corner sizes come from theme as numbers and are converted to Dp, so a value of 8 becomes
    // 8.dp. Animating them lets shapes change size gradually.
    val smallShapeCorner = animateDpAsState(Dp(theme.smallShapeCornerSize.toFloat()))
    val mediumShapeCorner = animateDpAsState(Dp(theme.mediumShapeCornerSize.toFloat()))
    val largeShapeCorner = animateDpAsState(Dp(theme.largeShapeCornerSize.toFloat()))

    // This error color is a fixed constant. It is not animated and is the same in light and dark
    // mode.
    val errorColor = Color(0xFFB00020)
    val networkGradientStart = animateColorAsState(theme.networkGradientStart.get(darkTheme))
    val networkGradientEnd = animateColorAsState(theme.networkGradientEnd.get(darkTheme))
    // lightGreyText reads the toolbar foreground color from theme, so it always matches
    // toolbarForegroundColor.
    val lightGreyText = animateColorAsState(theme.toolbarForegroundColor.get(darkTheme))
    val lightTabNormalColor = animateColorAsState(theme.tabLayoutTextNormalColor.get(darkTheme))
    val tabIndicatorColor = animateColorAsState(theme.tabLayoutIndicatorColor.get(darkTheme))
    val tabSelectedTextColor = animateColorAsState(theme.tabLayoutTextSelectedColor.get(darkTheme))
    // montenegro and rhino are constants that depend on neither theme nor darkTheme, so their
    // animated values never change.
    val montenegro = animateColorAsState(Color(0xFF333333))
    val rhino = animateColorAsState(Color(0xFF707070))

    val colors = Colors(
        primary = primaryColor.value,
        primaryVariant = primaryVariantColor.value,
        secondary = secondaryColor.value,
        secondaryVariant = secondaryVariantColor.value,
        background = backgroundColor.value,
        surface = surfaceColor.value,
        error = errorColor,
        onPrimary = onPrimaryColor.value,
        onSecondary = onSecondaryColor.value,
        onBackground = onBackgroundColor.value,
        onSurface = onSurfaceColor.value,
        onError = Color.White,
        isLight = !darkTheme
    ).let {
        // When the context supplies MDC colors, only background, onSecondary and onBackground come
        // from theme. All other roles come from mdcColors, and copy also keeps mdcColors' isLight
        // instead of !darkTheme.
        if (mdcColors != null) mdcColors.copy(
            background = it.background,
            onSecondary = it.onSecondary,
            onBackground = it.onBackground,
        ) else it
    }

    // This default Typography is only stored as the material field of InstantTypography.
    // MaterialTheme receives its typography separately below.
    val typography = Typography()
    // MaterialTheme later receives instantColors.material, which is this same merged Colors
    // object, so LocalColors and MaterialTheme.colors report the same palette.
    val instantColors = InstantColors(
        material = colors,
        success = successColor.value,
        onSuccess = onSuccessColor.value,
        greySurface = greySurfaceColor.value,
        lightGreySurface = lightGrayeSurfaceColor.value,
        toolbar = toolbarColor.value,
        toolbarForeground = toolbarForegroundColor.value,
        montenegro = montenegro.value,
        rhino = rhino.value,
        networkGradientStart = networkGradientStart.value,
        networkGradientEnd = networkGradientEnd.value,
        lightGreyText = lightGreyText.value,
        tabNormalColor = lightTabNormalColor.value,
        tabSelectedColor = tabSelectedTextColor.value,
        tabIndicatorColor = tabIndicatorColor.value
    )

    // Of these styles, the delegate can replace only listHeaderLargeText and toolbarText. The
    // other three are always built here from instantColors.
    val instantTypography = InstantTypography(
        material = typography,
        boldText = TextStyle(
            color = instantColors.darkGreyText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.1.sp,
        ),
        mediumText = TextStyle(
            color = instantColors.lightGreyText,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        ),
        listHeaderLargeText = themeDelegate?.listHeaderLargeTextStyle ?: TextStyle(
            color = instantColors.lightGreyText,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        ),
        italicText = TextStyle(
            color = instantColors.lightGreyText,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Italic
        ),
        toolbarText = themeDelegate?.toolbarTextStyle ?: TextStyle(
            color = instantColors.darkGreyText,
            fontSize = 24.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.1.sp,
        )
    )

    // Spacing comes from dimension resources, so it follows Android resource qualifiers and is
    // unaffected by theme or darkTheme.
    val spacing = Spacing(
        extraSmall = dimensionResource(R.dimen.network_spacing_extra_small),
        small = dimensionResource(R.dimen.network_spacing_small),
        medium = dimensionResource(R.dimen.network_spacing_medium),
        large = dimensionResource(R.dimen.network_spacing_large),
    )

    // Without a delegate, LocalTextStyle and LocalShadow are re-provided with their current
    // values, so whatever an enclosing provider set passes through unchanged.
    CompositionLocalProvider(
        LocalColors provides instantColors,
        LocalTypography provides instantTypography,
        LocalSpacing provides spacing,
        LocalTextStyle provides (themeDelegate?.defaultTextStyle ?: LocalTextStyle.current),
        LocalShadow provides (themeDelegate?.shadow ?: LocalShadow.current)
    ) {
        // Typography is chosen in this order: the delegate's, then the MDC one, then a Typography
        // using the theme's font family. Shapes come from MDC first. When mdcShapes is non-null,
        // the animated corner sizes are not used.
        MaterialTheme(
            colors = instantColors.material,
            typography = themeDelegate?.typography ?: mdcTypography ?: Typography(theme.fontFamily.getFontFamily()),
            shapes = mdcShapes ?: Shapes(
                small = theme.shapeCornerFamily.getShape(smallShapeCorner.value),
                medium = theme.shapeCornerFamily.getShape(mediumShapeCorner.value),
                large = theme.shapeCornerFamily.getShape(largeShapeCorner.value)
            ),
            content = content
        )
    }
}
