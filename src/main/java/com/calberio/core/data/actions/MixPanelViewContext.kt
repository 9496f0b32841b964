/*
 * value is the lowercase text the events carry, not the entry name.
 */
package com.calberio.core.data.actions

/** The screen an action is started from, as the analytics events name it. */
enum class MixPanelViewContext(val value: String) {
    SERVICES("services"),
    BUY("buy"),
}
