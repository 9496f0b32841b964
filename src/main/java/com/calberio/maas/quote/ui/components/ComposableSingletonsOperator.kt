/*
 * Holds one shared composable lambda that renders the Operator component for a fixed operator id,
 * together with a one-entry persistent map from that id to its AppNetwork.Operator details.
 */
package com.calberio.maas.quote.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import com.calberio.maas.quote.ui.QuoteElement
import com.calberio.model.core.data.network.AppNetwork

import kotlinx.collections.immutable.persistentMapOf

internal object ComposableSingletonsOperator {
  @JvmField
  val lambda1: @Composable () -> Unit = 
      composableLambdaInstance(-11144517, false) @Composable {
    // The element's operatorId equals the map's only key, and the entry carries an empty mode list
    // and a null primaryColor and gtuUrl, so only id, name and logoUrl are set.
    Operator(QuoteElement.Operator(operatorId = "citiz"),
        persistentMapOf("citiz" to AppNetwork.Operator(
            id = "citiz",
            name = "Citiz",
            logoUrl =
                "https://storage.googleapis.com/is-networks/MaaS/providers/citiz/icon_citiz.png",
            modes = emptyList(),
            primaryColor = null,
            gtuUrl = null
        ))
    )
  } as @Composable () -> Unit
}
