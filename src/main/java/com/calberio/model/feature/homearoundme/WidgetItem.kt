/*
 * Base for home widget items that draw themselves in Compose, given the padding to apply and the
 * hosting fragment.
 */
package com.calberio.model.feature.homearoundme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.ncapdevi.fragnav.NavigationFragment

/**
 * One item of a home widget section; it draws itself inside the hosting fragment.
 */
abstract class WidgetItem {

    @Composable
    abstract fun ComposableItem(paddingValues: PaddingValues, fragment: NavigationFragment)
}
