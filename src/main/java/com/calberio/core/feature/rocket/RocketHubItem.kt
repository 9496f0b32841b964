/*
 * Base for hub list rows, each keyed by id and diffed through DiffComparator.
 */
package com.calberio.core.feature.rocket

import com.calberio.model.core.util.adapters.DiffComparator

abstract class RocketHubItem : DiffComparator<RocketHubItem> {

    abstract val id: String

    /**
     * Nested Action carries a label resource, an enabled flag and a tag, and Clickable exposes a
     * row's actions.
     */
    abstract class Action {
        abstract val tag: String?
        abstract val actionResName: Int?
        abstract val enabled: Boolean
    }

    interface Clickable {
        val actions: List<Action>
    }
}
