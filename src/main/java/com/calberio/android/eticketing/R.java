package com.calberio.android.eticketing;

public final class R {
    private R() {}

    public static final class anim {
        public static final int layout_animation_slide = 2130772012;
        public static final int rotate_once_per_second = 2130772022;
        public static final int slide_down = 2130772026;
        public static final int slide_up = 2130772031;

        private anim() {
        }
    }

    public static final class array {
        public static final int mticket_correspondence_faq_info = 2130903068;
        public static final int mticket_profile_associate_fields = 2130903074;
        public static final int mticket_profile_associate_required_fields = 2130903075;
        public static final int mticket_profile_edit_fields = 2130903076;
        public static final int mticket_profile_edit_required_fields = 2130903077;
        public static final int mticket_profile_registration_fields = 2130903078;
        public static final int mticket_profile_registration_required_fields = 2130903079;
        public static final int mticket_travel_faq_info = 2130903069;
        public static final int mticket_validate_faq_info = 2130903070;

        private array() {}
    }

    public static final class attr {
        public static final int eticketing_primaryColor = 2130969058;

        private attr() {}
    }

    public static final class bool {
        public static final int credit_card_expiration_date_use_pattern = 2131034161;
        public static final int display_one_click_payment_checkbox = 2131034169;
        public static final int eticket_display_compatibility_warning = 2131034181;
        public static final int eticketing_enable_profile_addition = 2131034182;
        public static final int eticketing_has_billing_address = 2131034183;
        public static final int eticketing_has_invoice = 2131034184;
        public static final int eticketing_has_profile_card = 2131034185;
        public static final int eticketing_has_subnetwork = 2131034186;
        public static final int eticketing_home_rocket = 2131034187;
        public static final int eticketing_home_stand_alone = 2131034188;
        public static final int eticketing_ongoing_ticket_unlock_doors = 2131034191;
        public static final int eticketing_portfolio_contract_grouping = 2131034192;
        public static final int eticketing_should_display_correspondence_with_qr = 2131034193;
        public static final int eticketing_should_display_orders_history = 2131034194;
        public static final int eticketing_should_display_portfolio_options = 2131034195;
        public static final int eticketing_should_display_validations_history = 2131034196;
        public static final int eticketing_should_show_qr_code = 2131034197;
        public static final int eticketing_should_warn_buy = 2131034198;
        public static final int eticketing_validate_require_location = 2131034200;
        public static final int has_offline_validation = 2131034250;
        public static final int has_one_click_feature = 2131034251;
        public static final int ongoing_display_qr_code_value = 2131034311;
        public static final int qrcode_allow_handwritten = 2131034329;

        private bool() {}
    }

    public static final class color {
        public static final int backgroundViewColor = 2131099709;
        public static final int billing_address_stroke_color = 2131099730;
        public static final int eticketing_button = 2131099855;
        public static final int eticketing_error = 2131099856;
        public static final int eticketing_grey_shadow = 2131099860;
        public static final int eticketing_ongoing_timer = 2131099861;
        public static final int grey_background_save_card_layout = 2131099904;
        public static final int grey_black_text = 2131099905;
        public static final int grey_border_save_card_layout = 2131099906;
        public static final int grey_dark_lighter = 2131099910;
        public static final int mticket_evidence_status_invalid = 2131100461;
        public static final int mticket_evidence_status_waiting = 2131100462;
        public static final int primary_button_text_color = 2131100654;
        public static final int primary_button_tint_color = 2131100655;
        public static final int selection_button_selector = 2131100770;

        private color() {}
    }

    public static final class dimen {
        public static final int default_margin = 2131165396;
        public static final int ongoing_ticket_pager_height = 2131166058;
        public static final int tab_height = 2131166222;
        public static final int ticket_buy_quantity_button_line_size = 2131166228;
        public static final int ticket_buy_quantity_button_line_width = 2131166229;
        public static final int ticket_image_corner_radius = 2131166231;
        public static final int ticket_image_height = 2131166232;
        public static final int ticket_image_padding = 2131166233;
        public static final int ticket_image_width = 2131166234;
        public static final int ticket_pager_height = 2131166235;
        public static final int ticket_pager_width = 2131166236;
        public static final int ticket_validation_quantity_button_size = 2131166237;
        public static final int timer_radius = 2131166243;
        public static final int timer_size = 2131166244;
        public static final int toolbar_tab_height = 2131166254;
        public static final int valid_ticket_pager_height = 2131166270;
        public static final int viewpager_current_item_horizontal_margin = 2131166271;
        public static final int viewpager_next_item_visible = 2131166272;

        private dimen() {}
    }

    public static final class drawable {
        public static final int arrow_forward = 2131230910;
        public static final int arrow_shadow_shape = 2131230911;
        public static final int available_contract_count_bg = 2131230914;
        public static final int bg_product_filter_badge = 2131230955;
        public static final int bullet_active = 2131231001;
        public static final int bullet_inactive = 2131231002;
        public static final int dashed_line = 2131231049;
        public static final int default_dot = 2131231050;
        public static final int e_ticket_default = 2131231067;
        public static final int eticketing_ico_previous = 2131231069;
        public static final int eticketing_previous = 2131231070;
        public static final int ic_account_circle_24 = 2131231150;
        public static final int ic_arrow_back_white_24dp = 2131231169;
        public static final int ic_baseline_filter_list_24 = 2131231182;
        public static final int ic_baseline_tune_24 = 2131231187;
        public static final int ic_buy_warning = 2131231219;
        public static final int ic_eticketing_credit_card = 2131231321;
        public static final int ic_locked = 2131231432;
        public static final int ic_payment_error = 2131231630;
        public static final int ic_payment_ok = 2131231631;
        public static final int ic_profile_delete_card = 2131231738;
        public static final int ic_radio_btn = 2131231744;
        public static final int ic_radio_btn_on = 2131231745;
        public static final int ic_radio_btn_profile = 2131231746;
        public static final int ic_radio_btn_profile_checked_24 = 2131231747;
        public static final int ic_radio_btn_profile_unchecked_24 = 2131231748;
        public static final int ic_shopping_cart = 2131231836;
        public static final int ic_switch_profile = 2131231865;
        public static final int ic_validation_confirmation = 2131231894;
        public static final int ico_ban = 2131231909;
        public static final int ico_check = 2131231910;
        public static final int ico_hourglass_blue = 2131231912;
        public static final int ico_hourglass_white_blue = 2131231913;
        public static final int ico_less_white = 2131231914;
        public static final int ico_plus_white = 2131231918;
        public static final int ico_ticket_1 = 2131231920;
        public static final int mticket_ic_no_network = 2131231965;
        public static final int mticket_ic_warning = 2131231966;
        public static final int mticket_option_more = 2131231967;
        public static final int price_background = 2131232034;
        public static final int selected_dot = 2131232079;
        public static final int selection_button_shape = 2131232080;
        public static final int tab_selector = 2131232085;
        public static final int ticket_disabled = 2131232088;
        public static final int ticket_selected = 2131232089;
        public static final int ticket_timer_background = 2131232090;
        public static final int webview_progress_states = 2131232109;

        private drawable() {}
    }

    public static final class id {
        public static final int accept_conditions_checkbox = 2131361816;
        public static final int accept_conditions_text = 2131361817;
        public static final int action_view_ongoing = 2131361891;
        public static final int action_view_options = 2131361892;
        public static final int add_profile = 2131361902;
        public static final int address_card = 2131361912;
        public static final int appCompatImageView = 2131361946;
        public static final int associate_profile = 2131361975;
        public static final int barrier = 2131362004;
        public static final int billing_address = 2131362023;
        public static final int billing_address_label = 2131362024;
        public static final int billing_address_not_found = 2131362025;
        public static final int billing_address_text = 2131362026;
        public static final int bottom_shadow = 2131362060;
        public static final int btn_bottom_scan = 2131362082;
        public static final int btn_edit_adress = 2131362084;
        public static final int button = 2131362098;
        public static final int button_add = 2131362108;
        public static final int buy_warning = 2131362118;
        public static final int cardView = 2131362148;
        public static final int card_empty = 2131362153;
        public static final int card_image = 2131362154;
        public static final int cart_badge = 2131362157;
        public static final int check = 2131362182;
        public static final int content_barrier = 2131362285;
        public static final int coordinator_container = 2131362291;
        public static final int credit_card_barrier = 2131362305;
        public static final int credit_card_expiration = 2131362306;
        public static final int credit_card_expire = 2131362307;
        public static final int credit_card_item_container = 2131362308;
        public static final int credit_card_layout = 2131362309;
        public static final int credit_card_number = 2131362310;
        public static final int credit_cards_list = 2131362311;
        public static final int data_bloc = 2131362322;
        public static final int dateInfo = 2131362324;
        public static final int delete_credit_card = 2131362347;
        public static final int description = 2131362361;
        public static final int destination = 2131362369;
        public static final int destination_layout = 2131362372;
        public static final int destination_title = 2131362378;
        public static final int divider = 2131362430;
        public static final int edit = 2131362469;
        public static final int enableOneClickCheckbox = 2131362488;
        public static final int error = 2131362505;
        public static final int error_view = 2131362520;
        public static final int fade = 2131362548;
        public static final int filter = 2131362568;
        public static final int guidelineEnd = 2131362654;
        public static final int guidelineStart = 2131362655;
        public static final int header = 2131362668;
        public static final int hourglass = 2131362706;
        public static final int iconInfo = 2131362735;
        public static final int imageView = 2131362754;
        public static final int include = 2131362780;
        public static final int infoButtonsBarrier = 2131362786;
        public static final int info_correspondence = 2131362793;
        public static final int item_container = 2131362818;
        public static final int legacy_action_view_options = 2131362904;
        public static final int loading = 2131362944;
        public static final int loading_state = 2131362950;
        public static final int mainLayout = 2131362974;
        public static final int message = 2131363035;
        public static final int minus_button = 2131363041;
        public static final int moreInfos = 2131363075;
        public static final int name = 2131363105;
        public static final int nb_passengers = 2131363164;
        public static final int noTicketContent = 2131363207;
        public static final int noTicketHeader = 2131363208;
        public static final int no_credit_card_layout = 2131363210;
        public static final int no_profile = 2131363219;
        public static final int odRecycler = 2131363249;
        public static final int ongoing_tickets_container = 2131363270;
        public static final int origin = 2131363279;
        public static final int origin_layout = 2131363280;
        public static final int origin_title = 2131363281;
        public static final int other_payment_means_container = 2131363283;
        public static final int pageChangeListener = 2131363291;
        public static final int pager = 2131363298;
        public static final int pagerContainer = 2131363299;
        public static final int payment_state_desc = 2131363319;
        public static final int payment_state_img = 2131363320;
        public static final int payment_state_title = 2131363321;
        public static final int plus_button = 2131363348;
        public static final int portfolio_container = 2131363353;
        public static final int price = 2131363372;
        public static final int productName = 2131363387;
        public static final int product_description = 2131363388;
        public static final int product_label = 2131363389;
        public static final int product_quantity_price = 2131363390;
        public static final int products_list = 2131363391;
        public static final int profileId = 2131363393;
        public static final int profile_bloc = 2131363394;
        public static final int profile_icon = 2131363395;
        public static final int profile_name = 2131363396;
        public static final int progress_bar = 2131363402;
        public static final int pull_refresh = 2131363411;
        public static final int pull_to_refresh_layout = 2131363412;
        public static final int quantity = 2131363414;
        public static final int radio = 2131363416;
        public static final int radio_btn = 2131363420;
        public static final int recap_info = 2131363440;
        public static final int recyclerView = 2131363446;
        public static final int register_card_container = 2131363457;
        public static final int register_data_info_text = 2131363458;
        public static final int register_oneclick_text = 2131363460;
        public static final int remaining_time_info = 2131363461;
        public static final int remaining_validations = 2131363462;
        public static final int resume_products_list_container = 2131363477;
        public static final int retrieve_error = 2131363480;
        public static final int retryButton = 2131363481;
        public static final int root = 2131363502;
        public static final int rootScrollView = 2131363505;
        public static final int rowSeparator = 2131363517;
        public static final int separator_products_list = 2131363595;
        public static final int separator_top = 2131363596;
        public static final int shimmer_view_container = 2131363604;
        public static final int show_qrcode = 2131363612;
        public static final int summaryInfo = 2131363734;
        public static final int switchValue = 2131363749;
        public static final int tab_layout = 2131363758;
        public static final int text_barrier = 2131363801;
        public static final int textBound = 2131363788;
        public static final int textView = 2131363795;
        public static final int ticketCaption = 2131363870;
        public static final int ticketExpiration = 2131363871;
        public static final int ticketInfo = 2131363872;
        public static final int ticketName = 2131363873;
        public static final int ticket_description = 2131363875;
        public static final int ticket_icon = 2131363876;
        public static final int ticket_ongoing = 2131363879;
        public static final int ticket_selection = 2131363883;
        public static final int tickets_list = 2131363886;
        public static final int timer_title = 2131363911;
        public static final int title = 2131363915;
        public static final int title_info_profil = 2131363925;
        public static final int toolbar = 2131363939;
        public static final int toolbarTitle = 2131363942;
        public static final int total_price_label = 2131363959;
        public static final int total_price_text = 2131363960;
        public static final int url = 2131364040;
        public static final int validateButton = 2131364068;
        public static final int valid_ticket_layout = 2131364066;
        public static final int validationInfo = 2131364071;
        public static final int validations_container = 2131364072;
        public static final int validations_list = 2131364073;
        public static final int webView = 2131364136;
        public static final int webview_progress = 2131364137;
        public static final int viewPagerListener = 2131364109;

        private id() {}
    }

    public static final class layout {
        public static final int confirm_validation_fragment = 2131558548;
        public static final int credit_card_item = 2131558553;
        public static final int eticketing_webview_fragment = 2131558609;
        public static final int filter_menu_item = 2131558641;
        public static final int filters_fragment = 2131558642;
        public static final int filters_item_divider = 2131558643;
        public static final int filters_item_header = 2131558644;
        public static final int filters_item_switch = 2131558645;
        public static final int home_bottom_sheet_item_ticket = 2131558703;
        public static final int line_billing_address = 2131558735;
        public static final int loading_state = 2131558760;
        public static final int mticket_error_view = 2131558794;
        public static final int od_chooser_fragment = 2131558853;
        public static final int od_chooser_item = 2131558854;
        public static final int od_selection_fragment = 2131558855;
        public static final int ongoing_ticket_fragment = 2131558859;
        public static final int ongoing_tickets_fragment = 2131558860;
        public static final int other_payment_means = 2131558864;
        public static final int payment_confirmation_fragment = 2131558871;
        public static final int payment_deeplink_fragment = 2131558872;
        public static final int portfolio_container_fragment = 2131558880;
        public static final int portfolio_hub_child = 2131558881;
        public static final int products_container_fragment = 2131558900;
        public static final int profile_credit_card_item = 2131558902;
        public static final int profile_credit_cards_fragment = 2131558903;
        public static final int register_payment_means = 2131558915;
        public static final int remaining_time = 2131558917;
        public static final int resume_buy_tickets_fragment = 2131558935;
        public static final int resume_buy_tickets_item = 2131558936;
        public static final int settings_catalog_url_dialog = 2131559058;
        public static final int subnetwork_fragment = 2131559084;
        public static final int subnetwork_line = 2131559085;
        public static final int ticketing_profile_card = 2131559098;
        public static final int ticketing_profile_card_item = 2131559099;
        public static final int ticketing_profile_card_loading_item = 2131559100;
        public static final int ticketing_profile_chooser_item = 2131559101;
        public static final int valid_ticket_item = 2131559153;
        public static final int valid_ticket_item_shimmer = 2131559154;
        public static final int valid_tickets_fragment = 2131559155;
        public static final int validation_history_header = 2131559156;
        public static final int validation_list_item = 2131559157;

        private layout() {}
    }

    public static final class menu {
        public static final int buy_tickets_menu = 2131689474;
        public static final int container_options = 2131689475;
        public static final int valid_tickets = 2131689502;

        private menu() {}
    }

    public static final class plurals {
        public static final int eticket_widget_label_number_of_eticketsvalue = 2131820563;
        public static final int mTicket_available_tickets_cell_availablevalue = 2131820566;
        public static final int mTicket_available_tickets_cell_locked_messagevalue = 2131820567;
        public static final int mTicket_selected_tickets_validate = 2131820568;
        public static final int mTicket_selection_summary_selected_ticketsvalue = 2131820569;
        public static final int mticket_catalog_alert_max_number_of_product_messagevalue = 2131820571;
        public static final int mticket_confirm_validation_ticket_selected = 2131820572;
        public static final int mticket_ongoing_locked = 2131820573;
        public static final int mticket_remaining_days = 2131820574;
        public static final int mticket_remaining_hours = 2131820575;
        public static final int mticket_validated_at = 2131820576;
        public static final int mticket_validated_at_date = 2131820577;
        public static final int mticket_validated_correspondences = 2131820578;
        public static final int mticket_validated_tickets = 2131820579;
        public static final int mticket_remaining_validations = 2131820580;
        public static final int mticket_wallet_number_of_travels = 2131820581;

        private plurals() {}
    }

    public static final class string {
        public static final int cgv_link = 2131951983;
        public static final int credit_card_expiration_date_pattern = 2131952140;
        public static final int credit_card_number_pattern = 2131952141;
        public static final int eticket_basket_warning = 2131952408;
        public static final int eticket_warning_message = 2131952411;
        public static final int eticket_warning_title = 2131952412;
        public static final int eticketing_billing_address = 2131952413;
        public static final int history_ticket_validated_label = 2131952673;
        public static final int mTicket_alert_tickets_number_validation = 2131952873;
        public static final int mTicket_available_tickets_confirm_validation_title = 2131952874;
        public static final int mTicket_available_tickets_no_tickets_placeholder_buy_tickets_button = 2131952875;
        public static final int mTicket_available_tickets_no_tickets_placeholder_buy_tickets_info_label = 2131952876;
        public static final int mTicket_basket_address_edit = 2131952877;
        public static final int mTicket_basket_address_not_found = 2131952878;
        public static final int mTicket_buy_tickets_terms_of_service_button = 2131952879;
        public static final int mTicket_change_profil = 2131952954;
        public static final int mTicket_choose_profile = 2131952955;
        public static final int mTicket_confirm_validation_description_label = 2131952880;
        public static final int mTicket_confirm_validation_title_label = 2131952881;
        public static final int mTicket_contract_validation_error_bad_location = 2131952956;
        public static final int mTicket_end_of_validity = 2131952882;
        public static final int mTicket_error_access_forbidden = 2131952957;
        public static final int mTicket_error_anti_passback = 2131952958;
        public static final int mTicket_error_door_unavailable = 2131952959;
        public static final int mTicket_error_multi_validation = 2131952960;
        public static final int mTicket_error_tag_invalid = 2131952961;
        public static final int mTicket_help_cant_validate_title = 2131952883;
        public static final int mTicket_help_close_button = 2131952884;
        public static final int mTicket_help_take_correspondence_title = 2131952885;
        public static final int mTicket_help_travel_guide_title = 2131952886;
        public static final int mTicket_in_use_tickets_open_doors_error_geofencing = 2131952887;
        public static final int mTicket_invoice = 2131952888;
        public static final int mTicket_locked_message = 2131952889;
        public static final int mTicket_network_invalid = 2131952967;
        public static final int mTicket_no_profile = 2131952968;
        public static final int mTicket_no_profile_title = 2131952969;
        public static final int mTicket_offer_deactivated = 2131952970;
        public static final int mTicket_orders_history_empty = 2131952890;
        public static final int mTicket_orders_history_title = 2131952891;
        public static final int mTicket_pages_buy_ticket = 2131952892;
        public static final int mTicket_pages_use_ticket = 2131952893;
        public static final int mTicket_payment_error_next_btn = 2131952894;
        public static final int mTicket_payment_error_subtitle = 2131952895;
        public static final int mTicket_payment_error_title = 2131952896;
        public static final int mTicket_payment_method_card_removal = 2131952904;
        public static final int mTicket_payment_method_empty = 2131952905;
        public static final int mTicket_payment_method_header_title = 2131952906;
        public static final int mTicket_payment_resume_accept_cgu = 2131952897;
        public static final int mTicket_payment_resume_cgu = 2131952898;
        public static final int mTicket_payment_resume_pay = 2131952899;
        public static final int mTicket_payment_resume_total_order = 2131952900;
        public static final int mTicket_payment_screen_title = 2131952907;
        public static final int mTicket_payment_solution_other = 2131952908;
        public static final int mTicket_payment_solution_save = 2131952909;
        public static final int mTicket_payment_solution_save_desc = 2131952910;
        public static final int mTicket_payment_solution_save_infos = 2131952911;
        public static final int mTicket_payment_success_next_btn = 2131952901;
        public static final int mTicket_payment_success_subtitle = 2131952902;
        public static final int mTicket_payment_success_title = 2131952903;
        public static final int mTicket_position_needed_description = 2131952971;
        public static final int mTicket_position_needed_title = 2131952972;
        public static final int mTicket_press_again = 2131952912;
        public static final int mTicket_product_filters_memorize = 2131952913;
        public static final int mTicket_product_filters_title = 2131952914;
        public static final int mTicket_profile = 2131952973;
        public static final int mTicket_profile_add_traveler = 2131952974;
        public static final int mTicket_profile_add_traveler_success_message = 2131952975;
        public static final int mTicket_profile_add_traveler_success_title = 2131952976;
        public static final int mTicket_profile_associate_traveler = 2131952977;
        public static final int mTicket_profile_associate_traveler_error = 2131952978;
        public static final int mTicket_profile_associate_traveler_error_message = 2131952979;
        public static final int mTicket_profile_associate_traveler_success_message = 2131952980;
        public static final int mTicket_profile_update_traveler = 2131952981;
        public static final int mTicket_profile_update_traveler_success_message = 2131952982;
        public static final int mTicket_profile_update_traveler_success_title = 2131952983;
        public static final int mTicket_selected_for_validation_number_of_tickets = 2131952915;
        public static final int mTicket_selected_tickets_selected = 2131952916;
        public static final int mTicket_selection_multi_alert_message = 2131952917;
        public static final int mTicket_selection_multi_alert_title = 2131952918;
        public static final int mTicket_subnetwork_title = 2131952919;
        public static final int mTicket_take_correspondence_button = 2131952984;
        public static final int mTicket_ticket_details_remaining_time = 2131952920;
        public static final int mTicket_ticket_history_no_history = 2131952921;
        public static final int mTicket_ticket_in_use_how_to_take_correspondence = 2131952922;
        public static final int mTicket_tickets = 2131952923;
        public static final int mTicket_tickets_catalog_buy_button = 2131952925;
        public static final int mTicket_tickets_catalog_buy_button_quantity = 2131952926;
        public static final int mTicket_tickets_catalog_od_button_add = 2131952927;
        public static final int mTicket_tickets_catalog_od_button_define = 2131952928;
        public static final int mTicket_tickets_catalog_od_destination_label = 2131952929;
        public static final int mTicket_tickets_catalog_od_destination_title = 2131952930;
        public static final int mTicket_tickets_catalog_od_destination_value = 2131952931;
        public static final int mTicket_tickets_catalog_od_origin_label = 2131952932;
        public static final int mTicket_tickets_catalog_od_origin_title = 2131952933;
        public static final int mTicket_tickets_catalog_od_origin_value = 2131952934;
        public static final int mTicket_tickets_history_title = 2131952935;
        public static final int mTicket_tickets_in_use_title = 2131952936;
        public static final int mTicket_tickets_in_use_your_validations = 2131952937;
        public static final int mTicket_tickets_title = 2131952985;
        public static final int mTicket_today = 2131952938;
        public static final int mTicket_user_profil_payment_method_delete_error = 2131952939;
        public static final int mTicket_user_profil_payment_method_delete_success = 2131952940;
        public static final int mTicket_user_profil_payment_method_retrieve_error = 2131952941;
        public static final int mTicket_user_profil_payment_method_tab_title = 2131952942;
        public static final int mTicket_validation_forbidden = 2131952943;
        public static final int mTicket_validation_location_out_of_range = 2131952986;
        public static final int mTicket_validation_offline_alert = 2131952944;
        public static final int mTicket_validation_offline_alert_message = 2131952945;
        public static final int mTicket_validation_offline_alert_title = 2131952946;
        public static final int mTicket_validation_offline_app_not_allowed_alert = 2131952947;
        public static final int mTicket_validation_offline_forbidden_alert = 2131952948;
        public static final int mTicket_validation_offline_forbidden_alert_message = 2131952949;
        public static final int mTicket_validation_offline_forbidden_alert_title = 2131952950;
        public static final int mTicket_validation_offline_product_not_allowed_alert = 2131952951;
        public static final int mTicket_validation_qrcode_description = 2131952952;
        public static final int mTicket_yesterday = 2131952953;
        public static final int mTicket_generic_error = 2131952966;
        public static final int mticket_service_down = 2131953417;
        public static final int mticket_service_down_description = 2131953418;
        public static final int mticket_service_not_available = 2131953419;
        public static final int mticket_service_not_available_description = 2131953420;
        public static final int mticket_validate = 2131953424;
        public static final int mticket_validate_qrcode = 2131953425;
        public static final int mticket_selected_resume = 2131953415;
        public static final int mticket_ticket_image_descriptor = 2131953422;
        public static final int mticket_ticket_selection = 2131953423;
        public static final int mticket_not_connected_error_title = 2131953404;
        public static final int mticket_not_connected_error_message = 2131953403;
        public static final int mticket_server_error = 2131953416;
        public static final int mticket_not_on_this_support = 2131953455;
        public static final int mticket_retry = 2131953413;
        public static final int mticket_confirm_correspondence_page_title = 2131953392;
        public static final int mticket_confirm_validation_page_title = 2131953394;
        public static final int mticket_validation_show_qrcode_title = 2131953490;
        public static final int mticket_validation_show_qrcode_description = 2131953488;
        public static final int mticket_validation_show_qrcode_helper = 2131953489;
        public static final int mticket_product_add_document = 2131953459;
        public static final int mticket_product_description_document_title = 2131953460;
        public static final int mticket_product_evidences_description = 2131953479;
        public static final int mticket_product_evidences_title = 2131953480;
        public static final int mticket_contract_description_selector_count_title = 2131953437;
        public static final int mticket_contract_expiration_label = 2131953438;
        public static final int mticket_contract_from_origin = 2131953439;
        public static final int mticket_contract_from_to_date = 2131953440;
        public static final int mticket_contract_support_city = 2131953441;
        public static final int mticket_contract_support_id_label = 2131953442;
        public static final int mticket_contract_to_date = 2131953443;
        public static final int mticket_contract_to_destination = 2131953444;
        public static final int mticket_contract_validation_invalid_data = 2131953447;
        public static final int mticket_contract_validation_error_expired = 2131953445;
        public static final int mticket_contract_validation_error_not_found = 2131953446;
        public static final int mticket_validate_qrcode_text = 2131953426;
        public static final int mticket_catalog_alert_max_number_of_product_title = 2131953391;
        public static final int mticket_catalog_alert_max_number_of_product_message = 2131953390;
        public static final int mticket_buy_all_text = 2131953431;
        public static final int mticket_cart_expired_error = 2131953432;

        public static final int mticket_cgu_placeholder = 2131953436;
        public static final int mticket_catalog_empty = 2131953433;
        public static final int mticket_catalog_empty_title = 2131953434;

        public static final int price_format = 2131953897;

        public static final int mticket_credit_card_number = 2131953396;
        public static final int mticket_credit_card_expiration_date = 2131953395;
        public static final int mticket_open_doors = 2131953406;

        public static final int mticket_login = 2131953398;

        public static final int mticket_eticketing_waiting = 2131953397;

        public static final int qr_no = 2131953986;

        public static final int mticket_cgu = 2131953435;

        public static final int mticket_portfolio_accept_cgu = 2131953456;
        public static final int mticket_portfolio_denied_cgu = 2131953457;

        public static final int mticket_enrollment_error_update_info = 2131953452;
        public static final int mticket_enrollment_error_missing_info = 2131953450;
        public static final int mticket_enrollment_error_birthday_required = 2131953449;
        public static final int mticket_enrollment_error_too_many_devices = 2131953451;

        public static final int mticket_price_with_taxes = 2131953407;
        public static final int mticket_show_qrcode = 2131953421;
        public static final int mticket_profile_not_found_message = 2131953482;
        public static final int mticket_profile_number = 2131953483;
        public static final int mticket_profile_label_explain = 2131953481;

        public static final int mticket_validation_options_label = 2131953487;
        public static final int mticket_submit_documents = 2131953486;
        public static final int mticket_product_evidence_upload_success_title = 2131953478;

        public static final int mticket_product_evidence_add = 2131953461;
        public static final int mticket_evidence_take_photo = 2131953454;
        public static final int mticket_evidence_choose_document = 2131953453;
        public static final int mticket_product_evidence_replace = 2131953469;

        public static final int mticket_product_evidence_list_title = 2131953468;
        public static final int mticket_product_evidence_expiration_date = 2131953466;
        public static final int mticket_product_evidence_status_waiting = 2131953473;
        public static final int mticket_product_evidence_status_not_uploaded = 2131953470;
        public static final int mticket_product_evidence_status_not_uploaded_no_name = 2131953471;

        public static final int mticket_product_evidence_status_refused = 2131953472;
        public static final int mticket_product_evidence_upload = 2131953474;
        public static final int mticket_product_evidence_upload_error = 2131953475;
        public static final int mticket_product_evidence_upload_success_no_value = 2131953476;
        public static final int mticket_product_evidence_upload_success_subtitle = 2131953477;
        public static final int mticket_product_evidence_add_size_error = 2131953462;
        public static final int mticket_product_evidence_allowed_formats = 2131953463;
        public static final int mticket_product_evidence_empty_message = 2131953464;
        public static final int mticket_product_evidence_empty_title = 2131953465;
        public static final int mticket_product_evidence_expired_date = 2131953467;

        public static final int mticket_accessibility_add_item = 2131953385;
        public static final int mticket_accessibility_remove_item = 2131953386;
        public static final int mticket_accessibility_resumeproduct = 2131953427;
        public static final int mticket_accessibility_selected_quantity = 2131953387;
        public static final int mticket_basket_address_add = 2131953429;
        public static final int mticket_basket_billing_address = 2131953388;
        public static final int mticket_basket_total = 2131953389;
        public static final int mticket_confirm_validation_button = 2131953393;
        public static final int mticket_document_identityDocument = 2131953448;
        public static final int mticket_menu_product_options_title = 2131953399;
        public static final int mticket_no_ticket_available_header = 2131953400;
        public static final int mticket_no_ticket_user_not_logged_content = 2131953401;
        public static final int mticket_no_ticket_user_not_logged_header = 2131953402;
        public static final int mticket_price_format = 2131953458;
        public static final int mticket_scan_qr_code = 2131953414;
        public static final int mticket_wallet_buy = 2131953491;
        public static final int mticket_wallet_details_availabletravels = 2131953492;
        public static final int mticket_wallet_details_use = 2131953493;
        public static final int mticket_wallet_phone_header = 2131953494;
        public static final int smsTicket_cgv = 2131954460;
        public static final int supportId = 2131954603;
        public static final int ticketing_scan_to_validate = 2131954638;
        public static final int ticketing_scan_to_validate_description = 2131954639;
        public static final int ticketing_scan_to_validate_or_input = 2131954640;

        private string() {}
    }

    public static final class style {
        public static final int BuyTicketsCardViewText = 2132017499;
        public static final int BuyTicketsCardViewTextBold = 2132017500;
        public static final int BuyTicketsCardViewTextPrice = 2132017501;
        public static final int BuyTicketsHistoryPrice = 2132017502;
        public static final int BuyTicketsHistoryText = 2132017503;
        public static final int LinkButtonTheme = 2132017538;
        public static final int NoTicketTextAppearance = 2132017567;
        public static final int OngoingTicketTextAppearance = 2132017572;
        public static final int OngoingTicketTimeTextAppearance = 2132017573;
        public static final int SelectionButtonTheme = 2132017661;
        public static final int SwitchFilterAppearance = 2132017730;
        public static final int TabsTextAppearance = 2132017732;
        public static final int TicketInfoTextAppearance = 2132018126;
        public static final int TicketInfoTextAppearance_Bold = 2132018127;
        public static final int TicketInfoTextAppearance_Thin = 2132018128;
        public static final int TicketingTheme = 2132018129;
        public static final int TicketingTheme_Button_Help = 2132018130;
        public static final int TicketingTheme_Primary_Button_Colored = 2132018132;

        private style() {
        }
    }
}
