package com.calberio.design;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int bottom_sheet_slide_in = 2130771988;
        public static final int bottom_sheet_slide_out = 2130771989;

        private anim() {
        }
    }

    public static final class attr {
        public static final int bottomBarBadgeColor = 2130968697;
        public static final int homeBottomSheetEndGradient = 2130969186;
        public static final int homeBottomSheetStartGradient = 2130969187;
        public static final int internalPadding = 2130969230;
        public static final int lineDisruptionViewStyle = 2130969371;
        public static final int networkGradientEnd = 2130969560;
        public static final int networkGradientStart = 2130969561;
        public static final int networkPrimaryColor = 2130969562;
        public static final int networkSecondaryColor = 2130969563;
        public static final int networkTertiaryColor = 2130969564;
        public static final int tabLayoutIndicatorColor = 2130969830;
        public static final int tabLayoutTextNormalColor = 2130969831;
        public static final int tabLayoutTextSelectedColor = 2130969832;
        public static final int toolbarBackgroundColor = 2130969960;
        public static final int toolbarForegroundColor = 2130969961;
        public static final int toolbarIconColor = 2130969962;
        public static final int viewBuilderButtonLessStyle = 2130970015;
        public static final int viewBuilderButtonMoreStyle = 2130970016;
        public static final int el_duration = 2130969027;
        public static final int el_expanded = 2130969028;
        public static final int el_orientation = 2130969029;
        public static final int layout_expandable = 2130969341;
        public static final int sel_duration = 2130969676;
        public static final int sel_expanded = 2130969677;
        public static final int mode_border_styles = 2130969497;

        private attr() {
        }
    }

    public static final class bool {
        public static final int administrative_center_poi_border_tint_color = 2131034120;
        public static final int airport_poi_border_tint_color = 2131034121;
        public static final int area_of_activity_poi_border_tint_color = 2131034122;
        public static final int bank_poi_border_tint_color = 2131034133;
        public static final int bar_poi_border_tint_color = 2131034134;
        public static final int bike_mode_border_tint_color = 2131034136;
        public static final int bike_rental_agency_poi_border_tint_color = 2131034137;
        public static final int bikesharingstation_mode_border_tint_color = 2131034138;
        public static final int bus_mode_border_tint_color = 2131034140;
        public static final int cafe_poi_border_tint_color = 2131034141;
        public static final int camping_poi_border_tint_color = 2131034142;
        public static final int car_mode_border_tint_color = 2131034146;
        public static final int carsharing_mode_border_tint_color = 2131034148;
        public static final int castle_poi_border_tint_color = 2131034149;
        public static final int cemetory_poi_border_tint_color = 2131034150;
        public static final int cinema_poi_border_tint_color = 2131034151;
        public static final int circus_poi_border_tint_color = 2131034152;
        public static final int city_hall_poi_border_tint_color = 2131034153;
        public static final int clinic_poi_border_tint_color = 2131034155;
        public static final int commerce_poi_border_tint_color = 2131034156;
        public static final int commercial_agency_poi_border_tint_color = 2131034157;
        public static final int consulate_poi_border_tint_color = 2131034159;
        public static final int cultural_center_poi_border_tint_color = 2131034162;
        public static final int e_telecy_station_poi_border_tint_color = 2131034173;
        public static final int employment_poi_border_tint_color = 2131034174;
        public static final int ferry_mode_border_tint_color = 2131034207;
        public static final int festival_hall_poi_border_tint_color = 2131034208;
        public static final int forest_poi_border_tint_color = 2131034212;
        public static final int funicular_mode_border_tint_color = 2131034213;
        public static final int high_school_jd_id_poi_border_tint_color = 2131034269;
        public static final int high_school_poi_border_tint_color = 2131034270;
        public static final int hospital_poi_border_tint_color = 2131034274;
        public static final int hostel_poi_border_tint_color = 2131034275;
        public static final int hotel_poi_border_tint_color = 2131034276;
        public static final int information_point_poi_border_tint_color = 2131034278;
        public static final int library_poi_border_tint_color = 2131034285;
        public static final int metro_mode_border_tint_color = 2131034295;
        public static final int middle_school_jd_id_poi_border_tint_color = 2131034296;
        public static final int middle_school_poi_border_tint_color = 2131034297;
        public static final int mobility_hub_poi_border_tint_color = 2131034298;
        public static final int monument_poi_border_tint_color = 2131034299;
        public static final int museum_poi_border_tint_color = 2131034303;
        public static final int music_poi_border_tint_color = 2131034304;
        public static final int park_mode_border_tint_color = 2131034312;
        public static final int park_poi_border_tint_color = 2131034313;
        public static final int parkandride_mode_border_tint_color = 2131034314;
        public static final int pbike_mode_border_tint_color = 2131034315;
        public static final int place_of_whorship_poi_border_tint_color = 2131034316;
        public static final int place_poi_border_tint_color = 2131034317;
        public static final int point_of_sale_border_tint_color = 2131034318;
        public static final int police_poi_border_tint_color = 2131034319;
        public static final int port_poi_border_tint_color = 2131034320;
        public static final int post_office_poi_border_tint_color = 2131034321;
        public static final int prison_poi_border_tint_color = 2131034328;
        public static final int railshuttle_mode_border_tint_color = 2131034333;
        public static final int rapidtransit_mode_border_tint_color = 2131034334;
        public static final int recreation_center_poi_border_tint_color = 2131034335;
        public static final int rental_agency_poi_border_tint_color = 2131034339;
        public static final int restaurant_poi_border_tint_color = 2131034341;
        public static final int ridesharing_mode_border_tint_color = 2131034342;
        public static final int scholar_poi_border_tint_color = 2131034363;
        public static final int school_poi_border_tint_color = 2131034364;
        public static final int scooter_mode_border_tint_color = 2131034365;
        public static final int screening_center_poi_border_tint_color = 2131034366;
        public static final int secure_bike_park_mode_border_tint_color = 2131034367;
        public static final int service_point_poi_border_tint_color = 2131034368;
        public static final int shopping_mall_poi_border_tint_color = 2131034372;
        public static final int social_services_poi_border_tint_color = 2131034376;
        public static final int sport_complex_poi_border_tint_color = 2131034377;
        public static final int stif_poi_border_tint_color = 2131034378;
        public static final int swimming_pool_poi_border_tint_color = 2131034379;
        public static final int syndicat_initiative_poi_border_tint_color = 2131034381;
        public static final int theater_poi_border_tint_color = 2131034382;
        public static final int ticket_sale_point_poi_border_tint_color = 2131034383;
        public static final int tod_mode_border_tint_color = 2131034384;
        public static final int tourism_office_poi_border_tint_color = 2131034385;
        public static final int touristic_attraction_poi_border_tint_color = 2131034386;
        public static final int train_mode_border_tint_color = 2131034387;
        public static final int train_rapidtransit_mode_border_tint_color = 2131034388;
        public static final int train_station_poi_border_tint_color = 2131034389;
        public static final int tram_mode_border_tint_color = 2131034390;
        public static final int university_poi_border_tint_color = 2131034391;
        public static final int vaccination_center_poi_border_tint_color = 2131034399;
        public static final int walk_mode_border_tint_color = 2131034400;

        private bool() {
        }
    }

    public static final class color {
        public static final int actionButtonColor = 2131099675;
        public static final int anthracite = 2131099679;
        public static final int around_me_bottom_sheet_category_background = 2131099680;
        public static final int around_me_bottom_sheet_category_icon_disabled = 2131099681;
        public static final int around_me_bottom_sheet_category_text = 2131099682;
        public static final int around_me_bottom_sheet_item_background = 2131099683;
        public static final int around_me_bottom_sheet_stroke = 2131099684;
        public static final int backgroundSolidColor = 2131099708;
        public static final int battery_green_level = 2131099720;
        public static final int beta_label = 2131099721;
        public static final int bg_schedule_search_card_stroke_color = 2131099724;
        public static final int bike_mode_border_color_override = 2131099728;
        public static final int bikesharingstation_mode_border_color_override = 2131099729;
        public static final int black = 2131099731;
        public static final int black_80 = 2131099732;
        public static final int black_alpha = 2131099733;
        public static final int black_light = 2131099734;
        public static final int black_semi_transparent = 2131099736;
        public static final int bottom_bar_background_color = 2131099743;
        public static final int bottom_bar_selected_color = 2131099744;
        public static final int bottom_bar_unselected_color = 2131099745;
        public static final int bottom_sheet_indicator_dark = 2131099747;
        public static final int bottom_sheet_indicator_light = 2131099748;
        public static final int bottom_sheet_journey_from_to = 2131099749;
        public static final int bottom_sheet_next_departure = 2131099750;
        public static final int buttonCtaSecondaryBackground = 2131099765;
        public static final int buttonCtaSecondaryBorder = 2131099766;
        public static final int button_banner_background = 2131099767;
        public static final int button_disabled_plain = 2131099768;
        public static final int car_mode_border_tint_color_override = 2131099778;
        public static final int carsharing_mode_border_color_override = 2131099786;
        public static final int date_input_outline = 2131099801;
        public static final int delete_button_color = 2131099802;
        public static final int divider_primary_menu_item = 2131099850;
        public static final int favorite = 2131099869;
        public static final int favorite_disabled = 2131099871;
        public static final int favorite_enabled = 2131099872;
        public static final int favorite_line_disruption_disabled = 2131099879;
        public static final int favorite_line_disruption_enabled = 2131099880;
        public static final int favorite_line_item = 2131099881;
        public static final int favorite_notifications = 2131099882;
        public static final int favorite_notifications_disabled = 2131099883;
        public static final int forceUpdateButtonColor = 2131099889;
        public static final int grey_100 = 2131099897;
        public static final int grey_200 = 2131099898;
        public static final int grey_300 = 2131099899;
        public static final int grey_400 = 2131099900;
        public static final int grey_500 = 2131099901;
        public static final int grey_700 = 2131099902;
        public static final int grey_button_unselected = 2131099907;
        public static final int grey_dark = 2131099908;
        public static final int grey_dark_light = 2131099909;
        public static final int grey_divider = 2131099911;
        public static final int grey_is = 2131099912;
        public static final int grey_light = 2131099913;
        public static final int grey_opacity60 = 2131099914;
        public static final int greyish_brown = 2131099917;
        public static final int guiding_around_me_color = 2131099919;
        public static final int homeBottomSheetEndGradient = 2131099925;
        public static final int homeBottomSheetStartGradient = 2131099926;
        public static final int home_bottom_sheet_end_gradient = 2131099927;
        public static final int home_bottom_sheet_start_gradient = 2131099928;
        public static final int home_search_bar_close_fab_background = 2131099933;
        public static final int home_search_grey = 2131099934;
        public static final int home_search_text_color = 2131099935;
        public static final int home_status_bar = 2131099936;
        public static final int icon_map_position_color = 2131099938;
        public static final int is_blue = 2131099942;
        public static final int is_green = 2131099945;
        public static final int is_green_dark = 2131099946;
        public static final int is_magenta = 2131099947;
        public static final int is_orange = 2131099948;
        public static final int is_red = 2131099949;
        public static final int is_red_light = 2131099950;
        public static final int is_selection = 2131099951;
        public static final int is_yellow = 2131099953;
        public static final int light_background = 2131099960;
        public static final int list_divider_color = 2131099963;
        public static final int map_marker_badge_backround = 2131100298;
        public static final int map_marker_empty_badge_backround = 2131100299;
        public static final int menuStatusBarBackgroundColor = 2131100404;
        public static final int metro_mode_border_color_override = 2131100406;
        public static final int mode_aeriallift = 2131100407;
        public static final int mode_aeriallift_timeline = 2131100408;
        public static final int mode_bike = 2131100409;
        public static final int mode_bike_park = 2131100410;
        public static final int mode_bike_rental_agency = 2131100411;
        public static final int mode_bike_timeline = 2131100412;
        public static final int mode_bikesharing = 2131100413;
        public static final int mode_bikesharingstation = 2131100414;
        public static final int mode_bikesharingstation_timeline = 2131100415;
        public static final int mode_bus = 2131100416;
        public static final int mode_bus_timeline = 2131100417;
        public static final int mode_car = 2131100418;
        public static final int mode_car_timeline = 2131100419;
        public static final int mode_carsharingstation = 2131100420;
        public static final int mode_charging_station = 2131100421;
        public static final int mode_coach = 2131100422;
        public static final int mode_coach_timeline = 2131100423;
        public static final int mode_ferry = 2131100424;
        public static final int mode_ferry_timeline = 2131100425;
        public static final int mode_flight = 2131100426;
        public static final int mode_foreground_drawable_color = 2131100427;
        public static final int mode_funicular = 2131100428;
        public static final int mode_funicular_timeline = 2131100429;
        public static final int mode_kickscooter = 2131100430;
        public static final int mode_metro = 2131100431;
        public static final int mode_metro_timeline = 2131100432;
        public static final int mode_park = 2131100433;
        public static final int mode_parkandride = 2131100434;
        public static final int mode_public_transport = 2131100435;
        public static final int mode_railshuttle = 2131100436;
        public static final int mode_railshuttle_timeline = 2131100437;
        public static final int mode_rer = 2131100438;
        public static final int mode_rer_timeline = 2131100439;
        public static final int mode_ridesharing = 2131100440;
        public static final int mode_ridesharing_park = 2131100441;
        public static final int mode_ridesharing_timeline = 2131100442;
        public static final int mode_ridesharingstation = 2131100443;
        public static final int mode_scooter = 2131100444;
        public static final int mode_secure_bike_park = 2131100445;
        public static final int mode_taxi = 2131100446;
        public static final int mode_tod = 2131100447;
        public static final int mode_tod_timeline = 2131100448;
        public static final int mode_train = 2131100449;
        public static final int mode_train_rapidtransit = 2131100450;
        public static final int mode_train_rapidtransit_timeline = 2131100451;
        public static final int mode_train_timeline = 2131100452;
        public static final int mode_tramway = 2131100453;
        public static final int mode_tramway_timeline = 2131100454;
        public static final int mode_viastep = 2131100455;
        public static final int mode_vtc = 2131100456;
        public static final int mode_waiting = 2131100457;
        public static final int mode_walk = 2131100458;
        public static final int mode_walk_route_tabs = 2131100459;
        public static final int mtrl_bottom_nav_item_tint = 2131100463;
        public static final int mtrl_box_stroke_color = 2131100464;
        public static final int mtrl_btn_bg_primary_color_selector = 2131100466;
        public static final int mtrl_btn_text_not_important_color_selector = 2131100473;
        public static final int mtrl_btn_text_primary_color_selector = 2131100474;
        public static final int mtrl_btn_text_white_color_selector = 2131100475;
        public static final int mtrl_stroke_color_selector = 2131100509;
        public static final int networkGradientEnd = 2131100525;
        public static final int networkGradientStart = 2131100526;
        public static final int networkOnPrimaryColor = 2131100527;
        public static final int networkPrimaryColor = 2131100528;
        public static final int networkSecondaryColor = 2131100529;
        public static final int networkTertiaryColor = 2131100530;
        public static final int netxDepartureGlassBg = 2131100533;
        public static final int nextDeparturePrimary = 2131100534;
        public static final int nextDepartureSecondary = 2131100535;
        public static final int park_mode_border_color_override = 2131100565;
        public static final int parkandride_mode_border_color_override = 2131100566;
        public static final int pbike_mode_border_color_override = 2131100567;
        public static final int planIconColor = 2131100569;
        public static final int poi_border_light_grey = 2131100577;
        public static final int poi_company = 2131100588;
        public static final int poi_default = 2131100592;
        public static final int poi_event = 2131100596;
        public static final int poi_kick_scooter_station = 2131100606;
        public static final int poi_point_of_sale = 2131100619;
        public static final int poi_site = 2131100633;
        public static final int point_of_sale_border_color_override = 2131100648;
        public static final int primaryBottomBarIconTint = 2131100651;
        public static final int primary_button_background_color = 2131100652;
        public static final int primary_button_content_color = 2131100653;
        public static final int railshuttle_mode_border_color_override = 2131100666;
        public static final int rapidtransit_mode_border_color_override = 2131100667;
        public static final int real_time_green = 2131100668;
        public static final int real_time_orange = 2131100669;
        public static final int real_time_red = 2131100670;
        public static final int realtime_view_realtime_border_color = 2131100671;
        public static final int realtime_view_realtime_color = 2131100672;
        public static final int realtime_view_theoretic_border_color = 2131100673;
        public static final int realtime_view_theoretic_color = 2131100674;
        public static final int red_error = 2131100679;
        public static final int ridesharing_mode_border_color_override = 2131100686;
        public static final int roadAlertsButtonColor = 2131100689;
        public static final int road_map_more_info_button_color = 2131100690;
        public static final int roadmap_download_plan_button_background_color = 2131100693;
        public static final int roadmap_download_plan_button_text_color = 2131100694;
        public static final int roadmap_item_background_primary = 2131100695;
        public static final int roadmap_item_background_secondary = 2131100696;
        public static final int rocket_service_external_ticketing = 2131100712;
        public static final int route_traffic_congested = 2131100730;
        public static final int route_traffic_heavy = 2131100731;
        public static final int route_traffic_smooth = 2131100732;
        public static final int schedules_border_color = 2131100733;
        public static final int schedules_hint_color = 2131100735;
        public static final int schedules_tab_background_color = 2131100738;
        public static final int schedules_tab_indicator_color = 2131100739;
        public static final int scooter_mode_border_color_override = 2131100740;
        public static final int searchToolbarIconColor = 2131100741;
        public static final int search_address = 2131100742;
        public static final int search_city = 2131100744;
        public static final int search_company = 2131100745;
        public static final int search_field_background_color = 2131100746;
        public static final int search_field_items_color = 2131100748;
        public static final int search_hint_color = 2131100750;
        public static final int search_site = 2131100756;
        public static final int search_text_color = 2131100757;
        public static final int secondaryActionBackgroundColor = 2131100759;
        public static final int secondary_action_btn_stroke_color_selector = 2131100760;
        public static final int secondary_action_btn_text_color_selector = 2131100761;
        public static final int secondary_action_button_background = 2131100762;
        public static final int secondary_action_button_stroke = 2131100763;
        public static final int secondary_action_stroke_color = 2131100764;
        public static final int secure_bike_park_mode_border_color_override = 2131100769;
        public static final int service_icon_border_color = 2131100771;
        public static final int sign_up = 2131100772;
        public static final int splash_screen_color = 2131100774;
        public static final int statusbar_grey = 2131100775;
        public static final int tabLayoutIndicatorColor = 2131100788;
        public static final int tabLayoutTextNormalColor = 2131100789;
        public static final int tabLayoutTextSelectedColor = 2131100790;
        public static final int text_body2_color_selector = 2131100798;
        public static final int text_body3_grey_color_selector = 2131100799;
        public static final int text_color_lightgrey = 2131100800;
        public static final int text_input_stroke_color = 2131100801;
        public static final int timesheet_column_item = 2131100805;
        public static final int timesheet_header_color = 2131100806;
        public static final int toolbarBackgroundColor = 2131100812;
        public static final int toolbarForegroundColor = 2131100813;
        public static final int toolbarIconColor = 2131100814;
        public static final int toolbarSubTitleColor = 2131100815;
        public static final int train_mode_border_color_override = 2131100818;
        public static final int train_rapidtransit_mode_border_color_override = 2131100819;
        public static final int transparent = 2131100820;
        public static final int transparent_80 = 2131100821;
        public static final int trip_accepted_color = 2131100822;
        public static final int user_favorite = 2131100827;
        public static final int user_position = 2131100829;
        public static final int warm_grey = 2131100839;
        public static final int white = 2131100840;
        public static final int white_alpha_50 = 2131100841;
        public static final int white_opacity60 = 2131100842;
        public static final int white_semi_transparent = 2131100843;
        public static final int widgetEndGradient = 2131100844;

        private color() {
        }
    }

    public static final class dimen {
        public static final int base_button_height = 2131165333;
        public static final int bg_card_corner_radius = 2131165336;
        public static final int bg_schedule_search_card_stroke_width = 2131165337;
        public static final int button_padding = 2131165356;
        public static final int button_primary_action_min_height = 2131165357;
        public static final int download_plan_button_corner_radius = 2131165459;
        public static final int exit_icon_padding = 2131165463;
        public static final int exit_icon_size = 2131165464;
        public static final int home_bottom_sheet_card_radius = 2131165505;
        public static final int home_bottom_sheet_item_card_min_height = 2131165506;
        public static final int home_bottom_sheet_item_card_padding = 2131165507;
        public static final int home_bottom_sheet_item_icon_padding_end = 2131165508;
        public static final int list_divider_height = 2131165541;
        public static final int mode_height = 2131165816;
        public static final int mtrl_shape_corner_size_large_component = 2131165973;
        public static final int mtrl_shape_corner_size_medium_component = 2131165974;
        public static final int mtrl_shape_corner_size_small_component = 2131165975;
        public static final int network_spacing_extra_small = 2131166016;
        public static final int network_spacing_large = 2131166017;
        public static final int network_spacing_medium = 2131166018;
        public static final int network_spacing_small = 2131166019;
        public static final int outlined_box_corner_radius = 2131166059;
        public static final int recycler_height_padding = 2131166111;
        public static final int recycler_start_padding = 2131166112;
        public static final int register_card_size = 2131166114;
        public static final int register_edittext_size = 2131166115;
        public static final int register_input_padding = 2131166116;
        public static final int register_item_heignt = 2131166117;
        public static final int register_label_size = 2131166118;
        public static final int register_textview_size = 2131166119;
        public static final int registration_title_size = 2131166120;
        public static final int route_toolbar_button_size = 2131166155;
        public static final int route_toolbar_corner_radius = 2131166156;
        public static final int search_bar_corner_radius = 2131166159;
        public static final int setting_item_description_text_size = 2131166163;
        public static final int setting_item_header_text_size = 2131166164;
        public static final int setting_item_main_text_size = 2131166165;
        public static final int toolbar_fromto_items_margin = 2131166252;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_change_direction = 2131230937;
        public static final int bg_network_color_selectable = 2131230951;
        public static final int bg_result_item_header = 2131230958;
        public static final int bg_rounded_card = 2131230960;
        public static final int bg_rounded_card_radius_16 = 2131230961;
        public static final int bg_rounded_card_radius_8_selectable = 2131230969;
        public static final int bg_schedule_search_card = 2131230975;
        public static final int drawable_splash = 2131231065;
        public static final int ic_checked = 2131231242;
        public static final int ic_cross_rounded = 2131231270;
        public static final int ic_keyboard_arrow_up_black_24dp = 2131231418;
        public static final int ic_mode_edit_black_24dp = 2131231513;
        public static final int ic_new_journey = 2131231591;
        public static final int ic_overflow_menu = 2131231614;
        public static final int ic_red_cross_circle = 2131231758;
        public static final int ic_ring_active = 2131231771;
        public static final int ic_search_results_header_logo = 2131231824;
        public static final int ic_walk_indicator = 2131231898;
        public static final int img_splash = 2131231943;
        public static final int no_favorites = 2131232010;
        public static final int round_profile_edit_item = 2131232062;
        public static final int around_me_card_view_cornered_stroke = 2131230907;
        public static final int circle_poi_layer = 2131231015;
        public static final int divider = 2131231057;
        public static final int ic_banner_circle_info = 2131231175;
        public static final int ic_banner_circle_check = 2131231173;
        public static final int ic_banner_circle_warning = 2131231177;
        public static final int ic_baseline_chevron_right_24 = 2131231180;
        public static final int ic_baseline_today_24 = 2131231186;
        public static final int ic_fav_journey = 2131231356;
        public static final int ic_notifications_mute = 2131231598;
        public static final int ic_notifications_off = 2131231600;
        public static final int ic_notifications_on = 2131231601;
        public static final int ic_poi_white_24dp = 2131231721;
        public static final int ic_route_option = 2131231799;
        public static final int ic_search_white_24dp = 2131231826;
        public static final int ic_traffic_fav = 2131231878;
        public static final int ic_valid = 2131231893;
        public static final int ic_info_black_24dp = 2131231410;
        public static final int ic_keyboard_arrow_right_black_24dp = 2131231417;
        public static final int ic_keyboard_arrow_down_black_24dp = 2131231415;
        public static final int ic_keyboard_arrow_left_black_24dp = 2131231416;
        public static final int ic_add_fav_off = 2131231153;
        public static final int ic_add_fav_on = 2131231154;
        public static final int ic_route_refresh = 2131231800;
        public static final int ic_exit_app_black_24dp = 2131231325;
        public static final int ic_gps_fixed_black_24dp = 2131231381;
        public static final int ic_gps_not_centered = 2131231382;
        public static final int ic_history_clock_loop = 2131231389;
        public static final int ic_history_clock = 2131231388;
        public static final int ic_arrow_forward_black_24dp = 2131231172;
        public static final int ic_arrow_back_white_24dp = 2131231169;
        public static final int ic_edit_24dp = 2131231310;
        public static final int ic_download = 2131231305;
        public static final int ic_map_2d = 2131231440;
        public static final int ic_map_3d = 2131231441;
        public static final int ic_map_compass = 2131231443;
        public static final int notification_icon = 2131232018;
        public static final int ic_swap_vert_black_24dp = 2131231863;
        public static final int ic_place_arrival = 2131231638;
        public static final int ic_place_departure_outlined = 2131231641;
        public static final int ic_place_departure = 2131231640;
        public static final int ic_kpi_journeys = 2131231425;
        public static final int ic_kpi_co2 = 2131231423;
        public static final int ic_kpi_cost = 2131231424;
        public static final int ic_close_white_24dp = 2131231253;
        public static final int ic_place_end_legacy = 2131231642;
        public static final int ic_place_start_legacy = 2131231643;
        public static final int ic_ring_grey = 2131231772;

        private drawable() {
        }
    }

    public static final class id {
        public static final int body = 2131362036;
        public static final int border_horizontal = 2131362043;
        public static final int checkGtu = 2131362184;
        public static final int circle = 2131362191;
        public static final int endDrawable = 2131362493;
        public static final int endGuideline = 2131362494;
        public static final int gtuBody = 2131362652;
        public static final int hint = 2131362687;
        public static final int horizontal = 2131362698;
        public static final int loading = 2131362944;
        public static final int none = 2131363224;
        public static final int rootLayout = 2131363504;
        public static final int round_rectangle = 2131363511;
        public static final int startDrawable = 2131363653;
        public static final int startGuideline = 2131363655;
        public static final int text = 2131363786;
        public static final int title = 2131363915;
        public static final int vertical = 2131364091;
        public static final int animation = 2131361940;

        private id() {
        }
    }

    public static final class integer {
        public static final int roadmap_v2_expandable_anim_duration = 2131427474;
        public static final int roadmap_v2_expandable_anim_duration_small = 2131427475;

        private integer() {
        }
    }

    public static final class layout {
        public static final int alert_dialog_with_anim_header = 2131558436;
        public static final int hint_text_view = 2131558683;

        private layout() {
        }
    }

    public static final class raw {
        public static final int anim_account_creation = 2131886080;
        public static final int anim_add_phone = 2131886081;
        public static final int anim_alert = 2131886082;
        public static final int anim_failure = 2131886085;
        public static final int anim_features = 2131886086;
        public static final int anim_link_account = 2131886087;
        public static final int anim_loader = 2131886088;
        public static final int anim_loader_inline = 2131886089;
        public static final int anim_loader_inline_with_pill = 2131886090;
        public static final int anim_loading_location = 2131886091;
        public static final int anim_success = 2131886092;
        public static final int anim_waiting = 2131886093;

        private raw() {
        }
    }

    public static final class string {
        public static final int administrative_center_icon_style = 2131951779;
        public static final int airport_icon_style = 2131951783;
        public static final int area_of_activity_icon_style = 2131951805;
        public static final int bank_icon_style = 2131951876;
        public static final int bar_icon_style = 2131951877;
        public static final int bike_mode_icon_style = 2131951884;
        public static final int bike_rental_agency_icon_style = 2131951889;
        public static final int bikesharingstation_mode_icon_style = 2131951901;
        public static final int bus_mode_icon_style = 2131951956;
        public static final int cafe_icon_style = 2131951960;
        public static final int camping_icon_style = 2131951961;
        public static final int car_mode_icon_style = 2131951970;
        public static final int carsharing_mode_icon_style = 2131951979;
        public static final int castle_icon_style = 2131951980;
        public static final int cemetory_icon_style = 2131951981;
        public static final int cinema_icon_style = 2131952022;
        public static final int circus_icon_style = 2131952023;
        public static final int city_hall_icon_style = 2131952025;
        public static final int clinic_icon_style = 2131952030;
        public static final int commerce_icon_style = 2131952050;
        public static final int commercial_agency_icon_style = 2131952051;
        public static final int consulate_icon_style = 2131952107;
        public static final int cultural_center_icon_style = 2131952166;
        public static final int e_telecy_station_icon_style = 2131952292;
        public static final int employment_icon_style = 2131952334;
        public static final int ferry_mode_icon_style = 2131952495;
        public static final int festival_hall_icon_style = 2131952496;
        public static final int forest_icon_style = 2131952512;
        public static final int funicular_mode_icon_style = 2131952540;
        public static final int high_school_icon_style = 2131952669;
        public static final int high_school_jd_id_icon_style = 2131952670;
        public static final int hospital_icon_style = 2131952760;
        public static final int hostel_icon_style = 2131952761;
        public static final int hotel_icon_style = 2131952762;
        public static final int information_point_icon_style = 2131952785;
        public static final int library_icon_style = 2131952828;
        public static final int metro_mode_icon_style = 2131953310;
        public static final int middle_school_icon_style = 2131953311;
        public static final int middle_school_jd_id_icon_style = 2131953312;
        public static final int mobility_hub_icon_style = 2131953324;
        public static final int monument_icon_style = 2131953378;
        public static final int museum_icon_style = 2131953551;
        public static final int music_icon_style = 2131953552;
        public static final int park_icon_style = 2131953762;
        public static final int park_mode_icon_style = 2131953763;
        public static final int parkandride_mode_icon_style = 2131953765;
        public static final int pbike_mode_icon_style = 2131953797;
        public static final int place_icon_style = 2131953814;
        public static final int place_of_whorship_icon_style = 2131953815;
        public static final int point_of_sale_icon_style = 2131953834;
        public static final int police_icon_style = 2131953836;
        public static final int port_icon_style = 2131953839;
        public static final int post_office_icon_style = 2131953848;
        public static final int prison_icon_style = 2131953900;
        public static final int railshuttle_mode_icon_style = 2131953999;
        public static final int rapidtransit_mode_icon_style = 2131954002;
        public static final int recreation_center_icon_style = 2131954008;
        public static final int rental_agency_icon_style = 2131954031;
        public static final int restaurant_icon_style = 2131954070;
        public static final int ridesharing_mode_icon_style = 2131954087;
        public static final int scholar_icon_style = 2131954325;
        public static final int school_icon_style = 2131954327;
        public static final int scooter_mode_icon_style = 2131954328;
        public static final int screening_center_icon_style = 2131954330;
        public static final int secure_bike_park_mode_icon_style = 2131954374;
        public static final int service_point_icon_style = 2131954393;
        public static final int shopping_mall_icon_style = 2131954424;
        public static final int social_services_icon_style = 2131954463;
        public static final int sport_complex_icon_style = 2131954477;
        public static final int stif_icon_style = 2131954520;
        public static final int swimming_pool_icon_style = 2131954610;
        public static final int syndicat_initiative_icon_style = 2131954612;
        public static final int theater_icon_style = 2131954628;
        public static final int ticket_sale_point_icon_style = 2131954636;
        public static final int tod_mode_icon_style = 2131954760;
        public static final int tourism_office_icon_style = 2131954875;
        public static final int touristic_attraction_icon_style = 2131954876;
        public static final int train_mode_icon_style = 2131954885;
        public static final int train_rapidtransit_mode_icon_style = 2131954886;
        public static final int train_station_icon_style = 2131954887;
        public static final int tram_mode_icon_style = 2131954888;
        public static final int university_icon_style = 2131954972;
        public static final int vaccination_center_icon_style = 2131955097;
        public static final int walk_mode_icon_style = 2131955146;

        private string() {
        }
    }

    public static final class style {
        public static final int AlertDialogButtonBarButtonStyle = 2132017157;
        public static final int AlertDialogCustomBirthdate = 2132017158;
        public static final int AlertDialogNetworkColor = 2132017159;
        public static final int AlertDialogShapeAppearance = 2132017160;
        public static final int AlertDialogStyle = 2132017161;
        public static final int AlertDialogTitleText = 2132017162;
        public static final int Animation_App_BottomSheet_Modal = 2132017169;
        public static final int AppTheme = 2132017183;
        public static final int AppTheme_textAppearance = 2132017184;
        public static final int AppTheme_textAppearance_Body2 = 2132017185;
        public static final int AppTheme_textAppearance_Body3 = 2132017186;
        public static final int AppTheme_textAppearance_Caption = 2132017187;
        public static final int AppTheme_textAppearance_Caption2 = 2132017188;
        public static final int AppTheme_textAppearance_Headline6 = 2132017189;
        public static final int AppearanceBottomSheetDialog = 2132017192;
        public static final int App_TabLayout_Text = 2132017181;
        public static final int BirthdatePickerAppearance = 2132017489;
        public static final int DatePickerDialogTheme = 2132017513;
        public static final int DividerTimePicker = 2132017517;
        public static final int InputTextAppearanceEnable = 2132017533;
        public static final int LineDisruptionViewStyle = 2132017536;
        public static final int RecyclerView = 2132017623;
        public static final int RecyclerView_Item = 2132017624;
        public static final int ShapeAppearance_App_Button_Circle = 2132017665;
        public static final int SplashTheme = 2132017714;
        public static final int TextAppearance = 2132017733;
        public static final int TextAppearance_App_Body1 = 2132017734;
        public static final int TextAppearance_App_Body1_Bold = 2132017735;
        public static final int TextAppearance_App_Body2 = 2132017736;
        public static final int TextAppearance_App_Body2_Bold = 2132017737;
        public static final int TextAppearance_App_Body2_WarmGrey = 2132017738;
        public static final int TextAppearance_App_Body3 = 2132017739;
        public static final int TextAppearance_App_Body3_Grey = 2132017740;
        public static final int TextAppearance_App_Body3_Medium = 2132017741;
        public static final int TextAppearance_App_Body3_Medium_Grey = 2132017742;
        public static final int TextAppearance_App_Button = 2132017743;
        public static final int TextAppearance_App_Button_Emphasised = 2132017744;
        public static final int TextAppearance_App_Button_NotImportant = 2132017745;
        public static final int TextAppearance_App_Caption = 2132017746;
        public static final int TextAppearance_App_Caption_Light = 2132017747;
        public static final int TextAppearance_App_Caption_Medium = 2132017748;
        public static final int TextAppearance_App_Headline1 = 2132017749;
        public static final int TextAppearance_App_Headline2 = 2132017750;
        public static final int TextAppearance_App_Headline3 = 2132017751;
        public static final int TextAppearance_App_Headline4 = 2132017752;
        public static final int TextAppearance_App_Headline5 = 2132017753;
        public static final int TextAppearance_App_Headline6 = 2132017754;
        public static final int TextAppearance_App_Overline = 2132017755;
        public static final int TextAppearance_App_Subtitle1 = 2132017756;
        public static final int TextAppearance_App_Subtitle2 = 2132017757;
        public static final int TextAppearance_ResultItem = 2132017891;
        public static final int TextAppearance_ResultItem_HeaderBig = 2132017892;
        public static final int TextAppearance_ResultItem_HeaderSmall = 2132017893;
        public static final int TextAppearance_Settings = 2132017894;
        public static final int TextAppearance_Settings_Description = 2132017895;
        public static final int TextAppearance_Settings_Header = 2132017896;
        public static final int TextAppearance_Settings_Header_Toolbar = 2132017897;
        public static final int TextAppearance_Settings_Main = 2132017898;
        public static final int TextAppearance_Toolbar_Normal = 2132017901;
        public static final int TextAppearence_App_TextInputLayout = 2132017906;
        public static final int ThemeOverlay_App_BottomSheetDialog = 2132018018;
        public static final int TitleToolBar = 2132018163;
        public static final int ViewBuilder_MaterialButton_Date = 2132018168;
        public static final int ViewBuilder_MaterialButton_Less_Icon = 2132018169;
        public static final int ViewBuilder_MaterialButton_More_Icon = 2132018170;
        public static final int Widget_App_BottomSheet_Modal = 2132018171;
        public static final int Widget_App_Button_Emphasised = 2132018173;
        public static final int Widget_App_Button_NotElevated = 2132018174;
        public static final int Widget_App_Button_OutlinedButton_Emphasised = 2132018175;
        public static final int Widget_App_Button_OutlinedButton_NotImportant = 2132018176;
        public static final int Widget_App_Button_TextButton_Icon = 2132018178;
        public static final int Widget_App_Button_UnelevatedButton = 2132018179;
        public static final int Widget_App_TextInputLayout_OutlinedBox = 2132018180;
        public static final int Widget_MyApp_HeaderBar_Spinner = 2132018539;
        public static final int textViewStyle = 2132018551;
        public static final int TextAppearance_Toolbar = 2132017900;
        public static final int AppThemeCalbeRio_SearchView = 2132017191;
        public static final int AppThemeCalbeRio = 2132017190;
        public static final int MaterialAlertDialogTheme = 2132017558;
        public static final int ShapeAppearance_App_LargeComponent = 2132017666;
        public static final int ShapeAppearance_App_MediumComponent = 2132017667;
        public static final int ShapeAppearance_App_SmallComponent = 2132017668;
        public static final int Widget_App_Button = 2132018172;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ExpandableLayout = {R.attr.el_duration, R.attr.el_expanded, R.attr.el_orientation, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, R.attr.layout_expandable};
        public static final int ExpandableLayout_el_duration = 0;
        public static final int ExpandableLayout_el_expanded = 1;
        public static final int ExpandableLayout_el_orientation = 2;
        public static final int ExpandableLayout_expandable_animation = 3;
        public static final int ExpandableLayout_expandable_duration = 4;
        public static final int ExpandableLayout_expandable_isExpanded = 5;
        public static final int ExpandableLayout_expandable_parentLayout = 6;
        public static final int ExpandableLayout_expandable_secondLayout = 7;
        public static final int ExpandableLayout_expandable_showSpinner = 8;
        public static final int ExpandableLayout_expandable_spinner = 9;
        public static final int ExpandableLayout_expandable_spinner_animate = 10;
        public static final int ExpandableLayout_expandable_spinner_color = 11;
        public static final int ExpandableLayout_expandable_spinner_gravity = 12;
        public static final int ExpandableLayout_expandable_spinner_margin = 13;
        public static final int ExpandableLayout_expandable_spinner_rotation = 14;
        public static final int ExpandableLayout_expandable_spinner_size = 15;
        public static final int ExpandableLayout_layout_expandable = 16;
        public static final int[] HintTextView = {android.R.attr.layout_height, android.R.attr.text, android.R.attr.hint, android.R.attr.height, android.R.attr.insetLeft, android.R.attr.drawableStart, android.R.attr.drawableEnd, android.R.attr.strokeColor, android.R.attr.strokeWidth, R.attr.internalPadding};
        public static final int HintTextView_android_hint = 2;
        public static final int HintTextView_android_text = 1;
        public static final int HintTextView_android_layout_height = 0;
        public static final int HintTextView_android_height = 3;
        public static final int HintTextView_android_insetLeft = 4;
        public static final int HintTextView_android_drawableStart = 5;
        public static final int HintTextView_android_drawableEnd = 6;
        public static final int HintTextView_android_strokeColor = 7;
        public static final int HintTextView_android_strokeWidth = 8;
        public static final int HintTextView_internalPadding = 9;
        public static final int[] LineDisruptionLayout = {R.attr.lineDisruptionViewStyle};
        public static final int LineDisruptionLayout_lineDisruptionViewStyle = 0;
        public static final int[] StopsExpandableLayout = {R.attr.sel_duration, R.attr.sel_expanded};
        public static final int StopsExpandableLayout_sel_duration = 0;
        public static final int StopsExpandableLayout_sel_expanded = 1;

        private styleable() {
        }
    }
}
