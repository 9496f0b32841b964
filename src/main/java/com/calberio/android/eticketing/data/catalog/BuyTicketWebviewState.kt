/*
 * Immutable state whose defaults describe an idle screen: not loading, no error, no URLs and an
 * empty header map.
 */
package com.calberio.android.eticketing.data.catalog

import com.calberio.android.eticketing.ui.common.EticketMessage

import java.util.HashMap

data class BuyTicketWebviewState(
        val loading: Boolean = false,
        val error: EticketMessage? = null,
        val startUrl: String? = null,
        val endUrl: String? = null,
        val httpHeaders: Map<String, String> = HashMap(),
)
