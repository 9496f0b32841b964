/*
 * Holds Mixpanel user-profile property keys and some property values as strings. Callers send
 * value, so renaming a constant leaves the sent key unchanged.
 */
package com.calberio.sdktagmanager.events

enum class MixpanelUserProperties(val value: String) {
    HAS_WORK("hasWork"),
    HAS_HOME("hasHome"),
    HAS_TRAJET("hasTrajet"),
    HAS_NB_FAV("nbFav"),
    PMR("isPMR"),
    WALK("walkType"),
    BIKE("bikeType"),
    MOBILELANGUAGE("mobileLanguage"),
    APPLANGUAGE("appLanguage"),
    SUBSCRIPTIONS("abos-options"),

    //RI
    RI_FILTER("-filter"),

    //preferred speed
    LOW_SPEED("Low"),
    MEDIUM_SPEED("Medium"),
    HIGH_SPEED("High"),

    // User identifier
    EMAIL("\$email"),
    /**
     * The backslash escapes Kotlin's string template, so the key starts with a literal dollar
     * sign.
     */
    FIRSTNAME("\$firstname"),
    LASTNAME("\$lastname"),
    PHONE("\$phone"),


    // Automatic User properties
    CO2_DASHBOARD("co2_dashboard"),
    COST_DASHBOARD("cost_dashboard"),
    JOURNEY_DASHBOARD("journey_dashboard")

}
