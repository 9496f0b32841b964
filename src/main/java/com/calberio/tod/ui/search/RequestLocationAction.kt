/*
 * Calls the fragment's requestLocation each time this action is invoked.
 */
package com.calberio.tod.ui.search

internal class RequestLocationAction(private val fragment: TodSearchFragment): () -> Unit {
    override fun invoke() {
        fragment.requestLocation()
    }
}
