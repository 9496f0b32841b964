/*
 * Names the Contentsquare, BI and Batch events as enums whose value is the string sent. All of
 * them implement MixpanelEvents, so the TrackBuilder overloads that take one accept them, and the
 * other overloads take their value.
 */
package com.calberio.sdktagmanager.events

/**
 * Constant names mostly match their values in upper case; the values are what is sent.
 */
enum class ContentsquareEvents(override val value: String) : MixpanelEvents {
    AROUND_ME("around_me"),
    AUTHENT_LOGIN_ERROR("authent_login_error"),
    AUTHENT_VALIDATION_PENDING("authent_validation_pending"),
    FAVORITES_ADD_PLACE("favorites_add_place"),
    IS_CONNECTED("is_connected"),
    MAAS_BOOKING_DATES_POPUP("maas_booking_dates_popup"),
    /**
     * This value and the three other MAAS or SERVICES ones below it end with an underscore, which
     * .value returns as it stands.
     */
    MAAS_MSP_DETAILS("maas_msp_details_"),
    MAAS_POPUP_ACCOUNT_LINKED_FAILURE("maas_popup_account_linked_failure_"),
    MAAS_POPUP_ACCOUNT_LINKED_SUCCESS("maas_popup_account_linked_success_"),
    MAAS_VEHICLE_DETAIL("maas_vehicle_detail"),
    MAAS_VEHICLE_NOT_AVAILABLE("maas_vehicle_not_available"),
    /**
     * NO and YES send the plain answers "no" and "yes".
     */
    NO("no"),
    RI_TRAVEL_OPTIONS_BY_MODE("ri_travel_options_by_mode"),
    SERVICES_MSP_AUTH("services_msp_auth_"),
    TRAFFIC_LINE_NOW("traffic_line_now"),
    TRAFFIC_LINE_SOON("traffic_line_soon"),
    TRAFFIC_LINE_TWITTER("traffic_line_twitter"),
    YES("yes"),
}

/**
 * Values for the BI collector, passed to bi through value.
 */
enum class BIEvents(override val value: String) : MixpanelEvents {
    START_JOURNEY("start_journey"),
    VIEW_PLACE("view_place"),
}

/**
 * Values for the Batch collector, passed to batch as the enum.
 */
enum class BatchEvents(override val value: String) : MixpanelEvents {
    /**
     * Same string as ContentsquareEvents.FAVORITES_ADD_PLACE, but a separate constant of its own
     * enum.
     */
    FAVORITES_ADD_PLACE("favorites_add_place"),
    /**
     * The constant names carry a HOME_ prefix that the sent values lack.
     */
    HOME_SHUTTER_ADD_BIKESHARING_STATION("shutter_add_bikesharing_station"),
    HOME_SHUTTER_ADD_LINE("shutter_add_line"),
    HOME_SHUTTER_ADD_PLACE("shutter_add_place"),
    HOME_SHUTTER_ADD_STOP("shutter_add_stop"),
}

/**
 * Survey triggers; the constant name is what is sent.
 */
enum class WootricEvents
