/*
 * No-op action that fills a zero-argument callback slot without side effects.
 */
package com.calberio.tod.ui.search

internal object RequestLocationAction : Function0<Unit> {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
