package com.calberio.feature.interop.homearoundme.model

/**
 * A row of the around-me list; the two comparisons feed the list differ (same row, same content).
 */
abstract class ListItem : AroundMeItem() {
    abstract fun isTheSameAs(newItem: ListItem): Boolean
    abstract fun hasTheSameContentAs(newItem: ListItem): Boolean

    /** What changed towards [newItem], for a partial bind; null binds the whole row again. */
    open fun getChangePayloadFor(newItem: ListItem): Any? = null
}
