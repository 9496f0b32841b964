/*
 * Footer rows for the around-me list; Info has a fixed default id, so diffing by id treats any two
 * default Info rows as the same item.
 */
package com.calberio.homearoundme.data.model.aroundme.list.footer

import com.calberio.feature.interop.homearoundme.model.ListItem

sealed class FooterItem: ListItem() {
    abstract override val id: String

    data class Info(override val id: String = "around_me_item_info")
        : FooterItem() {

        override fun isTheSameAs(newItem: ListItem): Boolean {
            return (newItem is Info && id == newItem.id)
        }

        /**
         * Data-class equality here compares only id, so content matches whenever identity does.
         */
        override fun hasTheSameContentAs(newItem: ListItem): Boolean {
            return (newItem is Info && this == newItem)
        }
    }
}
