/*
 * Defines the rows of a service list, headers and basic providers, each of which compares itself
 * with a new row: identity needs the same subtype and id, and content needs the same subtype and
 * equal data.
 */
package com.calberio.maas.data.service.model

import com.calberio.model.core.data.action.FeaturesAction
import com.calberio.model.core.util.adapters.DiffComparator

sealed class ServiceItem : DiffComparator<ServiceItem> {
  abstract val id: String

  data class Header(
    override val id: String,
    val title: Int,
    val description: Int? = null,
  ) : ServiceItem() {
    /**
     * A row of another subtype never matches, even when its id is equal.
     */
    override fun isTheSameAs(newItem: ServiceItem): Boolean = (newItem is Header) && newItem.id == id
    override fun hasTheSameContentAs(newItem: ServiceItem): Boolean = (newItem is Header) && newItem == this
  }

  /**
   * Adds the fields that provider rows share, and Basic implements the comparisons for it.
   */
  sealed class Provider : ServiceItem() {
    abstract val name: String
    abstract val logoUrl: String
    abstract val isLinked: Boolean
    abstract val actions: FeaturesAction

    data class Basic(
      override val id: String,
      override val name: String,
      override val logoUrl: String,
      override val isLinked: Boolean,
      override val actions: FeaturesAction,
    ) : Provider() {
      override fun isTheSameAs(newItem: ServiceItem): Boolean = (newItem is Basic) && newItem.id == id
      override fun hasTheSameContentAs(newItem: ServiceItem): Boolean = (newItem is Basic) && newItem == this
    }
  }
}
