package com.calberio.instantbase.actions

import androidx.annotation.StringRes
import com.calberio.model.core.data.action.Action

/**
 * The string resource of an action's button: the label's own resource when the server gave one,
 * else a generic label of the action's family (the label text is a translation key, which needs a
 * context; callers here only take a resource id).
 */
@StringRes
fun Action.getLabelRes(): Int = label.res ?: when (this) {
    is Action.Maas.LinkProvider -> R.string.action_link_provider
    is Action.Maas.UnlinkProvider -> R.string.action_unlink_provider
    is Action.Ticketing -> R.string.action_buy_ticket
    is Action.Core.WebViewDisplay, is Action.Core.WebExternalDisplay -> R.string.action_open_website
    is Action.RideSharing, is Action.Maas -> R.string.action_book
    else -> R.string.action_open
}
