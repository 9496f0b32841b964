/*
 * Lists the scan steps; a new view model starts at DETECTING, and any scan error sets NOT_FOUND.
 */
package com.calberio.feature.recognizer.data

/** The steps of a live camera scan, from looking for an object to its confirmation. */
enum class WorkflowState {
    NOT_STARTED,
    DETECTING,
    DETECTED,
    CONFIRMING,
    CONFIRMED,
    SEARCHING,
    SEARCHED,
    NOT_FOUND,
}
