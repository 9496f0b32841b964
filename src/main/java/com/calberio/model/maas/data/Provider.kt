/*
 * Describes a provider's display content, whether its account is linked, and the URLs and codes
 * used by its sign-in flow.
 */
package com.calberio.model.maas.data

import com.calberio.model.core.data.action.Action

data class Provider(
    val id: String,
    val name: String,
    val logoUrl: String,
    val highlightPicture: String?,
    val isLinked: Boolean,
    val authUrl: String?,
    val redirectUrl: String?,
    val signupEndUrl: String?,
    val authFlow: String?,
    val authScheme: String?,
    val verifierCode: String?,
    val actions: List<Action>,
    val  description: Action.Label?,
    val headerImage: String?,
    val primaryActionsTitle: Action.Label?,
    val isBeta: Boolean = false,
    val isExternal: Boolean?,
    val interruptionUrl: String?) {

}
