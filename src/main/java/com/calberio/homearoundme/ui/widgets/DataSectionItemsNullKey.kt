/*
 * Key function that ignores its argument and returns null for any input.
 */
package com.calberio.homearoundme.ui.widgets

class DataSectionItemsNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? = null
}
