/*
 * Splits a list of actions by type into the three roles an item shows.
 */
package com.calberio.model.core.data.action

/** The actions of an item split by role: the first primary one, the secondary ones and the first tertiary one. */
data class FeaturesAction(
    val primaryAction: Action? = null,
    val secondaryActions: List<Action> = emptyList(),
    val tertiaryAction: Action? = null,
)

/**
 * A null list gives all the defaults. For types [SECONDARY, PRIMARY, TERTIARY, PRIMARY], the first
 * PRIMARY wins and the second one is dropped.
 */
fun List<Action>?.toFeaturesActions(): FeaturesAction = FeaturesAction(
    primaryAction = findPrimary(),
    secondaryActions = orEmpty().filter { it.type == Action.Type.SECONDARY },
    tertiaryAction = orEmpty().firstOrNull { it.type == Action.Type.TERTIARY },
)

/** The first primary action, or null. */
fun List<Action>?.findPrimary(): Action? = this?.firstOrNull { it.type == Action.Type.PRIMARY }
