/*
 * Lazy-list item content that shows the loading view.
 */
package com.calberio.feature.transport.networkplans.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val loadingItem: @Composable() LazyItemScope.() -> Unit = {
    LoadingView()
}
