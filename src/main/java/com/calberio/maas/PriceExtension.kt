/*
 * Maps a Price to display text: Free becomes a localized string, and Amount wraps its value
 * directly.
 */
package com.calberio.maas

import com.calberio.model.core.data.type.StringResource
import com.calberio.model.maas.data.Price

fun Price.getPriceText(): StringResource {
    return when (this) {
        is Price.Free -> StringResource(com.calberio.core.R.string.free)
        is Price.Amount -> StringResource (value)
    }
}
