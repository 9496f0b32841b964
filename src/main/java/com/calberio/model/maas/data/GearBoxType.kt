/*
 * Two gearbox kinds; a Vehicle's gearboxType may be null.
 */
package com.calberio.model.maas.data

/**
 * Gearbox of a car, as the backend names it.
 */
enum class GearBoxType {
    AUTOMATIC,
    MANUAL
}
