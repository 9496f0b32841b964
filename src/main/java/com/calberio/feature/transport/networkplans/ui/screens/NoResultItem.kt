/*
 * Lazy-list item content that shows the no-result view.
 */
package com.calberio.feature.transport.networkplans.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val noResultItem: @Composable() LazyItemScope.() -> Unit = {
    NoResultView()
}
