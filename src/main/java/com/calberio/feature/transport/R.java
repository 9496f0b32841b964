package com.calberio.feature.transport;

public final class R {
    private R() {
    }

    public static final class bool {
        public static final int enable_road_alerts_subscriptions = 2131034176;

        private bool() {
        }
    }

    public static final class drawable {
        public static final int ic_gesture_tap_finger_touch_pinch_zoom = 2131231379;
        public static final int ic_plan = 2131231644;
        public static final int vehicle_monitoring_marker = 2131232107;

        private drawable() {
        }
    }

    public static final class id {
        public static final int container = 2131362260;
        public static final int icon = 2131362731;
        public static final int message = 2131363035;
        public static final int number = 2131363242;
        public static final int plan_group_item_access = 2131363339;
        public static final int plan_group_item_info = 2131363340;
        public static final int plan_group_item_name = 2131363341;
        public static final int plan_no_item_image = 2131363342;
        public static final int plan_no_item_text = 2131363343;
        public static final int plan_single_item_download_or_view = 2131363344;
        public static final int plan_single_item_downloading = 2131363345;
        public static final int plan_single_item_info = 2131363346;
        public static final int plan_single_item_name = 2131363347;
        public static final int progress = 2131363397;
        public static final int progress_bar = 2131363402;
        public static final int recyclerView = 2131363446;
        public static final int subscriptionList = 2131363730;
        public static final int usageHint = 2131364041;
        public static final int value = 2131364074;

        private id() {
        }
    }

    public static final class layout {
        public static final int network_plans_fragment = 2131558827;
        public static final int plan_group_item = 2131558874;
        public static final int plan_no_item = 2131558875;
        public static final int plan_single_item = 2131558876;
        public static final int popup_zoom_schematic_plan_layout = 2131558878;
        public static final int roadalert_fragment = 2131558944;
        public static final int roadalert_item_location = 2131558945;
        public static final int roadalert_item_message = 2131558946;

        private layout() {
        }
    }

    public static final class plurals {
        public static final int network_plans_count = 2131820584;
        public static final int plans_download_count = 2131820590;

        private plurals() {
        }
    }

    public static final class string {
        public static final int error_could_not_load_plan = 2131952365;
        public static final int network_plans_jo_2024 = 2131953620;
        public static final int network_plans_local_tab = 2131953621;
        public static final int network_plans_regional_tab = 2131953622;
        public static final int network_plans_schematic_tab = 2131953623;
        public static final int network_plans_title = 2131953626;
        public static final int no_available_plans = 2131953648;
        public static final int no_plans_fragments_found = 2131953673;
        public static final int plan_category_name_with_code = 2131953818;
        public static final int plans_download_detail = 2131953822;
        public static final int plans_download_failed = 2131953823;
        public static final int plans_download_ongoing = 2131953824;
        public static final int roadalerts_error_generic = 2131954095;
        public static final int roadalerts_error_loggedout = 2131954096;
        public static final int roadalerts_login_action = 2131954097;
        public static final int roadalerts_login_redirect_message = 2131954098;
        public static final int roadalerts_no_data = 2131954099;
        public static final int roadalerts_save_success = 2131954100;
        public static final int roadalerts_subtitle = 2131954101;
        public static final int roadalerts_title = 2131954102;
        public static final int vehicle_monitoring_description_error = 2131955105;
        public static final int vehicle_monitoring_title_error = 2131955106;

        private string() {
        }
    }
}
