package $fr.cityway.maas.leticket;

public final class R {
  private R() {
  }

  public static final class array {
    public static final int auth_profile_editable_fields = 0x7f030002;
    public static final int mticket_correspondence_faq_info = 0x7f03001c;
    public static final int mticket_profile_associate_fields = 0x7f030022;
    public static final int mticket_profile_associate_required_fields = 0x7f030023;
    public static final int mticket_profile_edit_fields = 0x7f030024;
    public static final int mticket_profile_edit_required_fields = 0x7f030025;
    public static final int mticket_profile_registration_fields = 0x7f030026;
    public static final int mticket_profile_registration_required_fields = 0x7f030027;
    public static final int mticket_travel_faq_info = 0x7f03001d;
    public static final int settings_languages_codes = 0x7f03003c;

    private array() {
    }
  }

  public static final class bool {
    public static final int batch_identify_user = 0x7f050017;
    public static final int built_for_production = 0x7f05001b;
    public static final int enable_http_notification = 0x7f05003f;
    public static final int eticketing_is_user_profile_enabled = 0x7f05004d;
    public static final int eticketing_local_validation_history = 0x7f05004e;
    public static final int eticketing_portfolio_contract_grouping = 0x7f050050;
    public static final int eticketing_should_display_orders_history = 0x7f050052;
    public static final int eticketing_should_display_portfolio_options = 0x7f050053;
    public static final int eticketing_should_display_validations_history = 0x7f050054;
    public static final int eticketing_should_show_qr_code = 0x7f050055;
    public static final int eticketing_subnetwork_enabled = 0x7f050057;
    public static final int has_bike_guiding = 0x7f05006c;
    public static final int has_car_guiding = 0x7f05006f;
    public static final int has_deletable_account = 0x7f050073;
    public static final int has_editable_account = 0x7f050075;
    public static final int has_keycloak_authent = 0x7f050080;
    public static final int has_light_status_bar = 0x7f050083;
    public static final int has_login_mandatory = 0x7f050085;
    public static final int has_offline_validation = 0x7f05008a;
    public static final int has_one_click_feature = 0x7f05008b;
    public static final int has_pt_guiding = 0x7f05008d;
    public static final int has_walk_guiding = 0x7f05009c;
    public static final int pref_school_lines_general_value = 0x7f0500d6;
    public static final int qrcode_allow_handwritten = 0x7f0500d9;

    private bool() {
    }
  }

  public static final class color {
    public static final int launcherBackground = 0x7f060137;
    public static final int networkGradientEnd = 0x7f06036d;
    public static final int networkGradientStart = 0x7f06036e;
    public static final int networkPrimaryColor = 0x7f060370;
    public static final int networkSecondaryColor = 0x7f060371;
    public static final int toolbarBackgroundColor = 0x7f06048c;
    public static final int toolbarForegroundColor = 0x7f06048d;

    private color() {
    }
  }

  public static final class drawable {
    public static final int drawable_splash = 0x7f080159;
    public static final int ic_bg_menu_bottom_logo = 0x7f0801d8;
    public static final int ic_center_bottom_splash_v2 = 0x7f080201;
    public static final int ic_center_splash_v2 = 0x7f080203;
    public static final int ic_launcher_foreground = 0x7f0802c4;
    public static final int ic_onboarding_0 = 0x7f080372;
    public static final int ic_onboarding_1 = 0x7f080373;
    public static final int ic_onboarding_2 = 0x7f080374;
    public static final int ic_toolbar = 0x7f080484;
    public static final int img_center_bottom_splash = 0x7f0804bb;
    public static final int img_center_splash = 0x7f0804bc;
    public static final int img_center_top_splash = 0x7f0804bd;
    public static final int img_left_bottom_splash = 0x7f0804bf;
    public static final int img_left_splash = 0x7f0804c0;
    public static final int img_left_top_splash = 0x7f0804c1;
    public static final int img_right_bottom_splash = 0x7f0804c3;
    public static final int img_right_splash = 0x7f0804c5;
    public static final int img_right_top_splash = 0x7f0804c6;
    public static final int notification_icon = 0x7f080512;

    private drawable() {
    }
  }

  public static final class integer {
    public static final int KEY_NETWORK = 0x7f0b0001;

    public static final int instant_app_id_feature_authent = 0x7f0b0026;

    public static final int instant_app_id_feature_externalTicketing = 0x7f0b0027;

    public static final int instant_app_id_feature_google_commonservices = 0x7f0b0028;

    public static final int instant_app_id_feature_google_location = 0x7f0b0029;

    public static final int instant_app_id_feature_google_maps = 0x7f0b002a;

    public static final int instant_app_id_feature_google_messaging = 0x7f0b002b;

    public static final int instant_app_id_feature_google_mixpanel = 0x7f0b002c;

    public static final int instant_app_id_feature_google_performance = 0x7f0b002d;

    public static final int instant_app_id_feature_google_vision = 0x7f0b002e;

    public static final int instant_app_id_feature_guiding = 0x7f0b002f;

    public static final int instant_app_id_feature_homearoundme = 0x7f0b0030;

    public static final int instant_app_id_feature_homeclusteraroundme = 0x7f0b0031;

    public static final int instant_app_id_feature_maas = 0x7f0b0032;

    public static final int instant_app_id_feature_mixpanel = 0x7f0b0033;

    public static final int instant_app_id_feature_on_boarding = 0x7f0b0034;

    public static final int instant_app_id_feature_qrcode = 0x7f0b0035;

    public static final int instant_app_id_feature_route = 0x7f0b0036;

    public static final int instant_app_id_feature_search = 0x7f0b0037;

    public static final int instant_app_id_feature_ticketing = 0x7f0b0038;

    public static final int instant_app_id_feature_ticketingQRCode = 0x7f0b0039;

    public static final int menu_configuration_version = 0x7f0b0068;

    public static final int mticket_qrcode_refresh_qrcode_rate = 0x7f0b0069;

    public static final int on_boarding_items_count = 0x7f0b0085;

    private integer() {
    }
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f100000;
    public static final int ic_launcher_round = 0x7f100002;

    private mipmap() {
    }
  }

  public static final class plurals {
    public static final int eticket_widget_label_number_of_eticketsvalue = 0x7f110013;

    public static final int mTicket_available_tickets_cell_availablevalue = 0x7f110016;

    public static final int mTicket_available_tickets_cell_locked_messagevalue = 0x7f110017;

    public static final int mTicket_selection_summary_selected_ticketsvalue = 0x7f110019;

    public static final int mticket_confirm_validation_ticket_selected = 0x7f11001c;

    private plurals() {
    }
  }

  public static final class string {
    public static final int app_name = 0x7f1300b8;

    public static final int authentication_sso_login_button = 0x7f1300f1;

    public static final int authentication_sso_login_title = 0x7f1300f2;

    public static final int authentication_sso_main_login_hint = 0x7f1300f3;

    public static final int authentication_sso_main_register_hint = 0x7f1300f4;

    public static final int authentication_sso_main_register_link = 0x7f1300f5;

    public static final int available_tickets = 0x7f1300ff;

    public static final int cgv_link = 0x7f13016f;

    public static final int change_ticket_warning_message = 0x7f13017c;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f1301ae;

    public static final int contact_link = 0x7f1301f7;

    public static final int default_web_client_id = 0x7f130240;

    public static final int e_ticket = 0x7f1302a5;

    public static final int eticket_basket_warning = 0x7f130318;

    public static final int eticket_not_connected_error_message = 0x7f130319;

    public static final int external_ticketing_url = 0x7f130330;

    public static final int firebase_database_url = 0x7f130379;

    public static final int gcm_defaultSenderId = 0x7f1303a4;

    public static final int google_api_key = 0x7f1303b6;

    public static final int google_app_id = 0x7f1303b7;

    public static final int google_crash_reporting_api_key = 0x7f1303b8;

    public static final int google_storage_bucket = 0x7f1303bb;

    public static final int home_bottom_eticket_title = 0x7f130441;

    public static final int home_ticketing_count_display = 0x7f130469;

    public static final int keycloak_client_id = 0x7f1304ab;

    public static final int mTicket_available_tickets_no_tickets_placeholder_buy_tickets_button = 0x7f1304eb;

    public static final int mTicket_available_tickets_no_tickets_placeholder_buy_tickets_info_label = 0x7f1304ec;

    public static final int mTicket_confirm_validation_description_label = 0x7f1304f0;

    public static final int mTicket_help_take_correspondence_title = 0x7f1304f5;

    public static final int mTicket_pages_buy_ticket = 0x7f1304fc;

    public static final int mTicket_pages_use_ticket = 0x7f1304fd;

    public static final int mTicket_payment_resume_accept_cgu = 0x7f130501;

    public static final int mTicket_payment_success_next_btn = 0x7f130505;

    public static final int mTicket_payment_success_subtitle = 0x7f130506;

    public static final int mTicket_payment_success_title = 0x7f130507;

    public static final int mTicket_ticket_in_use_how_to_take_correspondence = 0x7f13051a;

    public static final int mTicket_tickets_applink_title = 0x7f13051c;

    public static final int mTicket_tickets_title = 0x7f130559;

    public static final int mTicket_validation_forbidden = 0x7f13052f;

    public static final int menu_contact_mail = 0x7f130641;

    public static final int menu_item_deeplink = 0x7f130652;

    public static final int menu_item_etickets = 0x7f130656;

    public static final int menu_item_feedback = 0x7f130659;

    public static final int menu_item_le_pilote_itinerary = 0x7f13063b;

    public static final int menu_item_ticketing = 0x7f13068c;

    public static final int mixpanel_token = 0x7f1306ab;

    public static final int mticket_no_ticket_available_header = 0x7f1306f8;

    public static final int mticket_no_ticket_user_not_logged_content = 0x7f1306f9;

    public static final int mticket_not_connected_error_message = 0x7f1306fb;

    public static final int mticket_ongoing_locked = 0x7f1306fd;

    public static final int mticket_scan_qr_code = 0x7f130706;

    public static final int mticket_show_qrcode = 0x7f13070d;

    public static final int mticket_wallet_details_use = 0x7f130755;

    public static final int nav_buy_eticket = 0x7f13079a;

    public static final int no_ticket_available_content = 0x7f13080f;

    public static final int no_ticket_user_not_logged_content = 0x7f130810;

    public static final int onboarding_description_page0 = 0x7f130832;

    public static final int onboarding_description_page1 = 0x7f130833;

    public static final int onboarding_description_page2 = 0x7f130834;

    public static final int onboarding_title_page0 = 0x7f130841;

    public static final int onboarding_title_page1 = 0x7f130842;

    public static final int onboarding_title_page2 = 0x7f130843;

    public static final int payment = 0x7f130882;

    public static final int privacy_policy_key = 0x7f1308ee;

    public static final int project_id = 0x7f1308fb;

    public static final int server_address_initial = 0x7f130ad8;

    public static final int signup_password_min_char_error = 0x7f130b12;

    public static final int splash_app_name_61 = 0x7f130b29;

    public static final int ticket_name = 0x7f130bcb;

    public static final int ticketing_external_url = 0x7f130bcd;

    public static final int user_profile_delete_account_alert_message = 0x7f130d66;

    public static final int user_profile_title = 0x7f130d80;

    public static final int validation_gesture_type = 0x7f130d9e;

    private string() {
    }
  }
}
