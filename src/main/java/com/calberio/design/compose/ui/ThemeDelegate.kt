/*
 * Describes what each brand supplies to InstantTheme. getTheme receives the corner sizes already
 * in dp and a getColor function that turns a colour or attribute id into an ARGB int. takeInAttrs
 * tells it which kind of id the context theme can resolve.
 */
package com.calberio.design.compose.ui

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import com.calberio.design.compose.model.Theme
import com.calberio.design.compose.util.Shadow

/**
 * What an app brand gives the Compose theme: its text styles, shadow and the way its [Theme] is
 * read from the view-system theme (attributes) or from colour resources.
 */
interface ThemeDelegate {
    val shadow: Shadow
    val typography: Typography?
    val fontFamily: FontFamily
    val defaultTextStyle: TextStyle?
    val toolbarTextStyle: TextStyle?
    val listHeaderLargeTextStyle: TextStyle?

    fun getTheme(
        takeInAttrs: Boolean,
        smallCornerSize: Int,
        mediumCornerSize: Int,
        largeCornerSize: Int,
        getColor: (Int) -> Int
    ): Theme
}
