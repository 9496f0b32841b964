/*
 * Maps each menu entry to the list of features it is linked to. It is one exhaustive `when`
 * expression with no `else` branch, so every `MenuIdentifier` value needs its own branch and a
 * newly added value fails to compile until it is mapped here. An empty list means the entry is
 * linked to no feature.
 */
package com.calberio.menu.menu.domain

import com.calberio.features.Authentication
import com.calberio.features.Eticketing
import com.calberio.features.Feature
import com.calberio.features.HomeAroundMe
import com.calberio.features.Maas
import com.calberio.features.MaasPro
import com.calberio.features.MarketplaceFeature
import com.calberio.features.OnBoarding
import com.calberio.features.PrivacyPolicy
import com.calberio.features.Recognizer
import com.calberio.features.Ridesharing
import com.calberio.features.Schedules
import com.calberio.features.SmsEticketing
import com.calberio.features.StoreWeb
import com.calberio.features.Ticketing
import com.calberio.features.app.IDFM
import com.calberio.model.menu.MenuIdentifier

/**
 * The result is the list literal of the matching branch. Multi-feature lists keep the order
 * written, with `Authentication` first wherever it appears.
 */
internal fun MenuIdentifier.linkedFeatures(): List<Feature.FeatureInfo> = when (this) {
    // This entry uses the nested `Ticketing.ExternalTicketing` rather than `Ticketing` itself,
    // while `TICKETING_EXTERNAL` further down maps to an empty list, so the two similar names do
    // not share features.
    MenuIdentifier.EXTERNAL_TICKETING -> listOf(Ticketing.ExternalTicketing)
    MenuIdentifier.EXTERNAL_STORE -> listOf()
    MenuIdentifier.CREATE_TRIP -> listOf(Authentication)
    MenuIdentifier.ON_BOARDING -> listOf(OnBoarding)
    MenuIdentifier.MARKETPLACE_HOME -> listOf(MarketplaceFeature)
    MenuIdentifier.MARKETPLACE_INVOICES -> listOf(MarketplaceFeature)
    MenuIdentifier.MARKETPLACE_BUY -> listOf(MarketplaceFeature)
    // Both `MAAS_PRO_` entries pair `Authentication` with `MaasPro`, whereas `LINKED_SERVICES` and
    // `BOOKINGS` below pair `Authentication` with `Maas`, so the two MaaS variants must not be
    // swapped.
    MenuIdentifier.MAAS_PRO_EXPENSES -> listOf(Authentication, MaasPro)
    MenuIdentifier.MAAS_PRO_USER_MOBILITY -> listOf(Authentication, MaasPro)
    MenuIdentifier.LINKED_SERVICES -> listOf(Authentication, Maas)
    MenuIdentifier.BOOKINGS -> listOf(Authentication, Maas)
    MenuIdentifier.NOTIFICATIONS -> listOf(Authentication)
    MenuIdentifier.RIDE_SHARING -> listOf(Authentication)
    MenuIdentifier.ITINERARY -> listOf(HomeAroundMe)
    MenuIdentifier.HOME -> listOf(HomeAroundMe)
    // Unlike `RIDE_SHARING` above, which is linked to `Authentication` alone, this legacy entry
    // also carries `Ridesharing`.
    MenuIdentifier.NOTIFICATIONS_LEGACY -> listOf(Authentication, Ridesharing)
    MenuIdentifier.USER_INFO -> listOf(Authentication)
    MenuIdentifier.USER_PASSWORD -> listOf(Authentication)
    MenuIdentifier.USER_PHONE -> listOf(Authentication)
    MenuIdentifier.PAYMENT_CREDIT_CARD -> listOf(Authentication)
    MenuIdentifier.USER_DOCUMENTS -> listOf(Authentication)
    MenuIdentifier.MENU -> listOf()
    MenuIdentifier.NOTIFICATIONS_43 -> listOf()
    MenuIdentifier.FAVORITES -> listOf()
    MenuIdentifier.TICKETING_46 -> listOf()
    MenuIdentifier.TRIPS -> listOf()
    MenuIdentifier.TRIPS_43 -> listOf()
    MenuIdentifier.CONTACT -> listOf()
    MenuIdentifier.CONTACT_18 -> listOf()
    MenuIdentifier.CONTACT_43 -> listOf()
    MenuIdentifier.PLAN -> listOf()
    MenuIdentifier.LINES -> listOf()
    MenuIdentifier.SCHEDULES -> listOf()
    MenuIdentifier.BIKE -> listOf()
    MenuIdentifier.CAR_SHARING -> listOf()
    MenuIdentifier.HOME_36 -> listOf()
    MenuIdentifier.NOT_LOGGED_USER -> listOf()
    MenuIdentifier.NOT_LOGGED_USER_18 -> listOf()
    MenuIdentifier.LOGGED_USER -> listOf()
    MenuIdentifier.LOGGED_USER_18 -> listOf()
    MenuIdentifier.TRANSPORT_ON_DEMAND -> listOf()
    MenuIdentifier.DISRUPTIONS -> listOf()
    // Only the `_V2` variant is linked to `Schedules`, while plain `SCHEDULES` maps to an empty
    // list.
    MenuIdentifier.SCHEDULES_V2 -> listOf(Schedules)
    MenuIdentifier.TRAFFIC_INFO -> listOf()
    // This uses the nested `Schedules.Disruptions` rather than `Schedules`, and plain
    // `TRAFFIC_INFO` and `DISRUPTIONS` stay unlinked.
    MenuIdentifier.TRAFFIC_INFO_V2 -> listOf(Schedules.Disruptions)
    MenuIdentifier.TIMESHEET -> listOf()
    MenuIdentifier.USEFUL_LINKS -> listOf()
    MenuIdentifier.PRIVACY_POLICY -> listOf()
    // Only the manage entry depends on `PrivacyPolicy`, and `PRIVACY_POLICY` and `PRIVACY` map to
    // empty lists.
    MenuIdentifier.PRIVACY_POLICY_MANAGE -> listOf(PrivacyPolicy)
    MenuIdentifier.LANGUAGES -> listOf()
    MenuIdentifier.ACCESSIBILITY_SETTINGS -> listOf()
    MenuIdentifier.PRIVACY -> listOf()
    MenuIdentifier.CGU -> listOf()
    MenuIdentifier.CGVU -> listOf()
    MenuIdentifier.OPEN_SOURCE_LIBRARIES -> listOf()
    MenuIdentifier.INCIVILITY_REPORT -> listOf()
    MenuIdentifier.HOTLINE -> listOf()
    MenuIdentifier.FEEDBACK -> listOf()
    MenuIdentifier.ASSISTANCE -> listOf()
    MenuIdentifier.LICENSES -> listOf()
    MenuIdentifier.REPORT -> listOf(Recognizer)
    MenuIdentifier.NEWS -> listOf()
    MenuIdentifier.SETTINGS -> listOf()
    // The ticketing sub-entries that follow share `Eticketing`, except `TICKETING_SMS`, which uses
    // `SmsEticketing`, and `TICKETING_EXTERNAL`, which maps to an empty list.
    MenuIdentifier.TICKETING -> listOf(Eticketing)
    MenuIdentifier.TICKETING_SMS -> listOf(SmsEticketing)
    MenuIdentifier.TICKETING_EVIDENCES -> listOf(Eticketing)
    MenuIdentifier.TICKETING_USE -> listOf(Eticketing)
    MenuIdentifier.TICKETING_BUY -> listOf(Eticketing)
    MenuIdentifier.TICKETING_PROFILES -> listOf(Eticketing)
    MenuIdentifier.TICKETING_EXTERNAL -> listOf()
    MenuIdentifier.TICKETING_SUB_NETWORK -> listOf(Eticketing)
    MenuIdentifier.EQUIPMENTS_ACCESSIBILITY -> listOf()
    MenuIdentifier.ROCKET -> listOf()
    MenuIdentifier.PARTNERS -> listOf()
    MenuIdentifier.NEWSLETTERS -> listOf()
    MenuIdentifier.EVENTS -> listOf()
    MenuIdentifier.TICKETING_3 -> listOf()
    MenuIdentifier.TICKETING_15 -> listOf()
    // `MY_SPACE` further down is the only other entry linked to `IDFM`.
    MenuIdentifier.TICKETING_IDFM -> listOf(IDFM)
    MenuIdentifier.TICKETING_39 -> listOf()
    // This maps to `Authentication` only, whereas `BOOKINGS` also requires `Maas`, and the same
    // split holds between `LINKED_SERVICES_18` and `LINKED_SERVICES`.
    MenuIdentifier.BOOKINGS_18 -> listOf(Authentication)
    MenuIdentifier.LINKED_SERVICES_18 -> listOf(Authentication)
    MenuIdentifier.FEEDBACK_18 -> listOf()
    MenuIdentifier.BETA_18 -> listOf(Authentication)
    MenuIdentifier.MY_SPACE -> listOf(IDFM)
    MenuIdentifier.LAST_VALIDATION_18 -> listOf()
    MenuIdentifier.LAST_PURCHASE_18 -> listOf()
    MenuIdentifier.MEANS_OF_PAYMENT_18 -> listOf()
    MenuIdentifier.PERSONAL_INFO_18 -> listOf()
    MenuIdentifier.SUPPORT_18 -> listOf()
    MenuIdentifier.TRAVEL_PREFERENCES_18 -> listOf()
    MenuIdentifier.LANGUAGE_ACCESSIBILITY_18 -> listOf()
    MenuIdentifier.MY_DEMANDS_18 -> listOf()
    MenuIdentifier.LOCATE_SAV_POINT -> listOf()
    MenuIdentifier.FAQ_18 -> listOf()
    MenuIdentifier.NOTIFICATIONS_18 -> listOf()
    MenuIdentifier.FAVORITES_18 -> listOf()
    // This branch carries the same `Authentication` and `Maas` pair as `BOOKINGS`.
    MenuIdentifier.TAD_TPMR_BOOKING -> listOf(Authentication, Maas)
    // The comma-separated conditions form one branch, so every listed `STORE_WEB_` value yields
    // the single-item list of `StoreWeb`. A new `STORE_WEB_` value must be added to this list to
    // compile.
    MenuIdentifier.STORE_WEB_CATALOG,
    MenuIdentifier.STORE_WEB_ADDRESS,
    MenuIdentifier.STORE_WEB_WALLET,
    MenuIdentifier.STORE_WEB_BANK_ACCOUNTS,
    MenuIdentifier.STORE_WEB_DIRECT_DEBITS,
    MenuIdentifier.STORE_WEB_FINE_REGULARIZATION,
    MenuIdentifier.STORE_WEB_OPEN_PAYMENT,
    MenuIdentifier.STORE_WEB_ORDERS -> listOf(StoreWeb)
}
