/*
 * Holds the strings sent to Matomo as event names, types and tag keys. Callers read value rather
 * than the enum name. MatomoTrackBuilder.click takes the type from EVENT_CLIC and the tag key from
 * EVENT_CLIC_NAME.
 */
package com.calberio.sdktagmanager.events

enum class MatomoEvents(val value: String) {
    /**
     * MatomoTrackBuilder.click sets this value as the event type.
     */
    EVENT_CLIC("clic"),

    /**
     * This value is the key of the single tag that holds the clicked name.
     */
    EVENT_CLIC_NAME("name"),
    //buy velib

    VELIB_BUY("buy_velib"), VELIB_BUY_RI("clic_roadmap_buy"), VELIB_BUY_AROUNDME("clic_around_me_buy"),

    //find vehicle
    FIND_VEHICLE("find_vehicle_"), FIND_VEHICLE_BUY("clic_buy_find"), FIND_VEHICLE_AROUNDME("clic_around_me_find"),

    //associate subscribe
    ASSOCIATE("associate_"), ASSOCIATE_BUY("clic_buy_associate"), ASSOCIATE_SERVICES("clic_services_associate"),

    //reserve vehicle
    RESERVE_VEHICLE("reserve_vehicle_communauto"),
    RESERVE_VEHICLE_AROUNDME("clic_around_me_vehicle"),
    RESERVE_VEHICLE_BUY("clic_buy_vehicle"),

    //RI
    RI_ROADMAP_CAR_AND_TRANSPORT("ri_roadmap_car_and_transport"), RI_OPEN_EXTERNAL_GUIDANCE(
        "ri_open_external_guidance"
    ),

    //PlanJo
    PLAN_JO_CLICK_ACTION("clic_home_paris_2024"),
    PLAN_JO("paris_2024"),


    //BetaSettings
    BETA_SETTINGS_FEATURES_ENABLED("beta_popup_options_success"),
    BETA_SETTINGS_FEATURES_DISABLED("beta_options_disabled"),

    /**
     * These two values use hyphens where most others use underscores, and they are sent exactly as
     * written.
     */
    BETA_SETTINGS_HOME_LIGHT_ENABLED("activate-home-light-beta"),
    BETA_SETTINGS_HOME_LIGHT_DISABLED("desactivate-home-light-beta"),

    //vehicle monitoring
    VEHICLE_MONITORING("click_vehicle_monitoring")
}
