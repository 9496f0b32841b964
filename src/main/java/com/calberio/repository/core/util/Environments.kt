/*
 * Server environments DefaultSettingsEndpointProvider chooses from; an unmatched address counts as
 * PROD.
 */
package com.calberio.repository.core.util

/** The server environments the app can point at. */
enum class Environments {
    DEV,
    QA,
    PPROD,
    PROD,
}
