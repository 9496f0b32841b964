/*
 * Describes an outside service: its id, name, images, link and available actions.
 */
package com.calberio.model.maas.data

import com.calberio.model.core.data.action.Action

data class ExternalService(
    val id: String,
    val name: String,
    val logo: String,
    val highlightPicture: String?,
    val url: String,
    val actions: List<Action>
)
