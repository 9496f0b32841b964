/*
 * Maps each transport mode and place kind to the name the backends use, and parses those names
 * back. fromEnumNullable tries the backend name first and the enum name second, and fromEnum turns
 * a miss into an exception. Both isPT overloads reduce to membership in PUBLIC_TRANSPORT_MODES.
 */
package com.calberio.model.core.data.transport

/**
 * Transport modes and place kinds, each with the name the backends use for it ([mode]).
 */
enum class Modes(val mode: String) {
    /**
     * Each backend name is unique, so the scan by mode in fromEnumNullable has at most one match.
     */
    WALK("WALK"),
    BIKE("BIKE"),
    PBIKE("PBIKE"),
    E_BIKE("E_BIKE"),
    CAR("CAR"),
    BUS("BUS"),
    COACH("COACH"),
    METRO("METRO"),
    /**
     * The backend name differs from the entry name here: "TRAM" and "TRAMWAY" both parse to
     * TRAMWAY, the first by mode and the second through the enum-name fallback.
     */
    TRAMWAY("TRAM"),
    TRAIN("TRAIN"),
    REGIONALRAIL("REGIONALRAIL"),
    LOCALTRAIN("LOCALTRAIN"),
    RAPIDTRANSIT("RAPIDTRANSIT"),
    TRAIN_RAPIDTRANSIT("TRAIN_RAPIDTRANSIT"),
    RAILSHUTTLE("RAILSHUTTLE"),
    SHUTTLE("SHUTTLE"),
    FUNICULAR("FUNICULAR"),
    AERIALLIFT("AERIALLIFT"),
    FERRY("FERRY"),
    FLIGHT("FLIGHT"),
    TOD("TOD"),
    VTC("VTC"),
    PRIVATETAXI("PRIVATETAXI"),
    SCOOTER("SCOOTER"),
    KICKSCOOTER("KICKSCOOTER"),
    RIDESHARING("RIDESHARING"),
    RIDESHARINGAD("RIDESHARINGAD"),
    RIDESHARINGSTATION("RIDESHARINGSTATION"),
    RIDESHARINGCHECKIN("RIDESHARINGCHECKIN"),
    RIDESHARINGCHECKOUT("RIDESHARINGCHECKOUT"),
    /**
     * Sent and parsed as "RIDESHARINGPARK"; "RSP" still parses, through the enum-name fallback.
     */
    RSP("RIDESHARINGPARK"),
    CARSHARING("CARSHARING"),
    CARSHARINGSTATION("CARSHARINGSTATION"),
    CARRENTAL("CARRENTAL"),
    CARRENTALCHECKIN("CARRENTALCHECKIN"),
    CARCHECKIN("CARCHECKIN"),
    CARSTREETPARK("CARSTREETPARK"),
    FREEFLOATINGCAR("FREEFLOATINGCAR"),
    FREEFLOATINGSCOOTER("FREEFLOATINGSCOOTER"),
    FREEFLOATINGKICKSCOOTER("FREEFLOATINGKICKSCOOTER"),
    FREEFLOATINGVEHICLECHECKIN("FREEFLOATINGVEHICLECHECKIN"),
    FREEFLOATINGVEHICLECHECKOUT("FREEFLOATINGVEHICLECHECKOUT"),
    FREEFLOATINGVEHICLEINFORMATION("FREEFLOATINGVEHICLEINFORMATION"),
    BIKESHARINGSTATION("BIKESHARINGSTATION"),
    BIKEPARK("BIKEPARK"),
    SECUREBIKEPARK("SECUREBIKEPARK"),
    PARK("PARK"),
    PARKANDRIDE("PARKANDRIDE"),
    AIRPARK("AIRPARK"),
    AIRPORT("AIRPORT"),
    AIRSECURITY("AIRSECURITY"),
    AIRRESUME("AIRRESUME"),
    GATE("GATE"),
    CHECK("CHECK"),
    WAITING("WAITING"),
    VIASTEP("VIASTEP"),
    POINTOFSALE("POINTOFSALE");

    companion object {
        /** The modes of public transport lines. */
        val PUBLIC_TRANSPORT_MODES: List<Modes> = listOf(
            BUS, COACH, METRO, TRAMWAY, TRAIN, REGIONALRAIL, LOCALTRAIN, RAPIDTRANSIT,
            TRAIN_RAPIDTRANSIT, RAILSHUTTLE, SHUTTLE, FUNICULAR, AERIALLIFT, FERRY,
        )

        /** The mode of a backend name (or enum name); null when unknown. */
        fun fromEnumNullable(value: String?): Modes? =
            value?.let { name -> entries.firstOrNull { it.mode == name } ?: entries.firstOrNull { it.name == name } }

        /** The mode of a backend name (or enum name); throws IllegalArgumentException when unknown. */
        fun fromEnum(value: String?): Modes =
            fromEnumNullable(value) ?: throw IllegalArgumentException("Unknown mode: $value")

        /**
         * Membership only: TRAIN gives true, while WALK, TOD and null give false.
         */
        fun isPT(mode: Modes?): Boolean = mode in PUBLIC_TRANSPORT_MODES

        /**
         * Parses first, so an unknown or null name counts as not public transport instead of
         * throwing; isPT("TRAM") is true.
         */
        fun isPT(mode: String?): Boolean = isPT(fromEnumNullable(mode))
    }
}
