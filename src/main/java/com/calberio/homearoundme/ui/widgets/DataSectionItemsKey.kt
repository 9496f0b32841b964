/*
 * Turns a per-item key function into one taking a list index, passing it the item at that
 * position.
 */
package com.calberio.homearoundme.ui.widgets

import com.calberio.model.feature.homearoundme.WidgetItem

class DataSectionItemsKey(
    private val key: (WidgetItem) -> Any?,
    private val items: List<WidgetItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
