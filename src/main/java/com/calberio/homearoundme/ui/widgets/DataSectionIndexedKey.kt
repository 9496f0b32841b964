/*
 * Turns a key function of index and item into a function of the index alone, looking the item up
 * in the list.
 */
package com.calberio.homearoundme.ui.widgets

import com.calberio.model.feature.homearoundme.WidgetItem

class DataSectionIndexedKey(
    private val key: (Int, WidgetItem) -> Any?,
    private val items: List<WidgetItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(index, items[index])
}
