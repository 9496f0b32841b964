/*
 * Lists the phases of a Resource; LOADING may carry partial data.
 */
package com.calberio.sdk.data.commons

/** State of a [Resource]: still loading, loaded, or failed. */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
}
