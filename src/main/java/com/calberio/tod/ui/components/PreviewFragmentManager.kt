/*
 * Provides one module-internal FragmentManager singleton with no overridden behavior.
 */
package com.calberio.tod.ui.components

import androidx.fragment.app.FragmentManager

internal object PreviewFragmentManager : FragmentManager() {
}
