/*
 * Gathers the string keys under which app settings and stored state are saved and read, grouped
 * loosely by feature with section comments. Each is a compile-time constant, so its value is
 * inlined wherever it is used. The string value, not the constant name, identifies stored data, so
 * changing a value leaves anything saved under the old string unread.
 */
package com.calberio.core.data.preferences

object PreferenceKeys {
    const val OVERRIDE_CLUSTERING_ZOOM_LEVEL = "pref_override_clustering_zoom_level"
    const val PREF_KEY_USE_SCHOOL_TRIP = "pref_use_school_trip"
    const val PREF_KEY_AVOID_TOLLS = "pref_avoid_tolls"
    const val PREF_WALK_DISTANCE = "pref_walk_distance"
    const val PREF_EXCLUDED_OPERATOR = "pref_excluded_operators"
    const val PREF_KEY_DISPLAY_SCHEDULES_DISABLED_PEOPLE =
        "pref_display_for_disabled_schedules"
    const val PREF_KEY_DISPLAY_AROUNDME_DISABLED_PEOPLE_ON_LAUNCH =
        "pref_display_for_disabled_aroundme_onlaunch"
    const val PREF_KEY_DISPLAY_ACCESSIBILITIES = "pref_display_all_accessibilities"
    const val PREF_KEY_CRITERION = "pref_criterion"
    const val PREF_KEY_SAVE_PRODUCT_FILTER = "pref_key_save_product_filter"
    const val BETA_FEATURES = "pref_beta_features"
    const val BETA_FEATURE_HOME_LIGHT = "pref_beta_feature_home_light"
    const val PREF_REALM_NAME = "pref_realm_name"
    const val PREF_REALM_THEME = "pref_realm_theme"
    /**
     * Unlike most keys here, this value has no prefix and is mixed case; lookups match the exact
     * string, so keep it unchanged.
     */
    const val DEBUG_CLUSTERING_CONFIG = "DebugClusteringConfig"

    const val FIRST_LAUNCH = "is_first_launch"
    const val PREF_FCM_TOKEN = "pref_fcm_token"
    const val FAVORITES_REPO_SYNC_AFTER_UPDATE = "FavoritesShouldSyncAfterUpdatePref"
    const val SHOWN_ONBOARDING_DATE = "shown_onboarding_date"

    const val SHOWN_TICKETING_ONBOARDING_DATE = "shown_onboarding_ticketing_date"
    const val KEY_NETWORK = "KEY_NETWORK"

    /**
     * The stored string carries a suffix that the constant name lacks, and every use of this
     * constant reads and writes under that full value.
     */
    const val KEY_ADDRESS_IP = "KEY_ADDRESS_IP_CUSTOM_2"

    // Locale
    const val PREF_LOCALE = "pref_app_locale_language"

    const val PREF_MAAS_PRO_PROFILE = "pref_maas_pro_profile"

    // Alerting
    const val ALERTING_SUBSCRIBER_ID_PREF = "alerting_subscriber_id_pref"
    const val PUSH_NOTIFICATIONS_INFO_TRAFIC_ENABLED =
        "pref_push_notifications_info_trafic_enabled"
    const val PUSH_OUT_OF_RANGE_IT_DISABLED = "pref_push_out_of_range_it_disabled"
    const val PREF_KEY_BANNED_BANNER_IDS_SET = "key_banned_banner_ids_set"

    // School
    const val PREF_KEY_SCHOOL_GENERAL = "pref_school_lines_general"

    // Push notifier
    const val SENT_TOKEN_TO_SERVER = "sent_toserver"
}
