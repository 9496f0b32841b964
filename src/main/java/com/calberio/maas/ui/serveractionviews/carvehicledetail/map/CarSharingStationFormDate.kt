/*
 * Tells which of the form's two dates is meant, the start or the end.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

enum class CarSharingStationFormDate {
    START_DATE,
    END_DATE
}
