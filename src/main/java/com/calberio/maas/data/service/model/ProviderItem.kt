/*
 * Maps a Provider into a ProviderItem, turning its actions into an ImmutableList while the other
 * fields pass through unchanged.
 */
package com.calberio.maas.data.service.model

import com.calberio.model.core.data.action.Action
import com.calberio.model.maas.data.Provider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

data class ProviderItem(
  val name: String,
  val actions: ImmutableList<Action>,
  val description: Action.Label?,
  val headerImage: String?,
  val primaryActionsTitle: Action.Label?,
)

/**
 * Arguments are positional, so they must follow the constructor order: name, actions, description,
 * headerImage, primaryActionsTitle.
 */
fun Provider.toProviderItem() = ProviderItem(name, actions.toImmutableList(), description, headerImage, primaryActionsTitle)
