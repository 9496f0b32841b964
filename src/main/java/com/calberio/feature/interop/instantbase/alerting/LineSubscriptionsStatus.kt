/*
 * The value given to the success callback after a schedule is removed from a line.
 */
package com.calberio.feature.interop.instantbase.alerting

/**
 * Whether a line still has traffic alert subscriptions after a change: none left, or active ones.
 */
enum class LineSubscriptionsStatus {
    None,
    Active,
}
