/*
 * Turns a per-item content-type function into one taking a list index, passing it the item at that
 * position.
 */
package com.calberio.homearoundme.ui.widgets

import com.calberio.model.feature.homearoundme.WidgetItem

class DataSectionItemsContentType(
    private val contentType: (WidgetItem) -> Any?,
    private val items: List<WidgetItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
