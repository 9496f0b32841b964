/*
 * Maps a list index to a content type: it reads the item at that index and always returns null.
 */
package com.calberio.homearoundme.ui.widgets

import com.calberio.model.feature.homearoundme.WidgetItem

class DataSectionIndexedContentType(
    private val items: List<WidgetItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
