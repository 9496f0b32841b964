package com.calberio.design.compose.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * Immutable data class containing colors based on light or dark theme.
 *
 * @property light Compose Color for LightTheme
 * @property dark Compose Color for DarkTheme
 */
@Parcelize
data class LightDarkColors(
    val light: Color,
    val dark: Color
) : Parcelable {

    /**
     * Lets callers write colors[isDark] to pick the theme color.
     */
    operator fun get(darkTheme: Boolean): Color =
        if (darkTheme) dark else light

    // Colors are parceled as ARGB ints.
    private companion object : Parceler<LightDarkColors> {
        override fun LightDarkColors.write(parcel: Parcel, flags: Int) {
            // toArgb converts to sRGB, so colors in other color spaces come back as sRGB.
            parcel.writeInt(light.toArgb())
            parcel.writeInt(dark.toArgb())
        }

        /**
         * Reads must match write order: light first, then dark. Swapping either side exchanges the
         * theme colors after unparceling.
         */
        override fun create(parcel: Parcel): LightDarkColors =
            LightDarkColors(Color(parcel.readInt()), Color(parcel.readInt()))
    }
}
