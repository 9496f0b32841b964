package com.calberio.homearoundme;

public final class R {

    public static final class bool {
        public static final int around_me_circled_modes = 2131034123;
        public static final int around_me_copy_address = 2131034124;
        public static final int around_me_display_information_button = 2131034125;
        public static final int around_me_fetch_stoppoint_details = 2131034126;
        public static final int around_me_map_3d_action_enabled = 2131034127;
        public static final int around_me_reload_when_going_back_to_start = 2131034128;
        public static final int aroundme_bottomsheet_detail_indicator_always_visible = 2131034129;
        public static final int has_home_around_me = 2131034239;
        public static final int home_top_logo_scrollable = 2131034271;
        public static final int home_widgets_placeholder_image = 2131034273;
        public static final int use_geocoding_on_proximity = 2131034394;
        public static final int use_proximity_all_call = 2131034396;

        private bool() {
        }
    }

    public static final class color {
        public static final int around_me_bottom_sheet_category_background = 2131099680;
        public static final int around_me_bottom_sheet_category_icon_disabled = 2131099681;
        public static final int around_me_bottom_sheet_category_text = 2131099682;
        public static final int around_me_bottom_sheet_item_background = 2131099683;
        public static final int around_me_bottom_sheet_stroke = 2131099684;
        public static final int around_me_roadblock_color = 2131099685;
        public static final int bottom_sheet_search_color = 2131099752;
        public static final int home_search_bar_close_fab_background = 2131099933;
        public static final int home_search_grey = 2131099934;
        public static final int home_search_text_color = 2131099935;
        public static final int home_status_bar = 2131099936;
        public static final int search_field_divider_color = 2131100747;
        public static final int search_field_map_background_color = 2131100749;
        public static final int sign_up = 2131100772;

        private color() {
        }
    }

    public static final class dimen {
        public static final int around_me_card_elevation = 2131165275;
        public static final int around_me_category_item_height = 2131165276;
        public static final int around_me_icon_size = 2131165277;
        public static final int around_me_line_height = 2131165278;
        public static final int around_me_map_clustering_zoom_level_to_request_server = 2131165279;
        public static final int around_me_map_zoom_level = 2131165280;
        public static final int around_me_map_zoom_level_to_request_server = 2131165281;
        public static final int around_me_marker_size = 2131165282;
        public static final int around_me_marker_size_poijo = 2131165283;
        public static final int around_me_marker_size_reduced = 2131165284;
        public static final int around_me_marker_zoom_threshold = 2131165285;
        public static final int around_me_recycler_default_padding = 2131165286;
        public static final int around_me_search_top_padding = 2131165287;
        public static final int banner_icon_size = 2131165320;
        public static final int home_fab_max_icon_size = 2131165512;
        public static final int home_search_padding = 2131165523;
        public static final int home_widget_header_icon_margin = 2131165524;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int around_me_card_view_cornered = 2131230905;
        public static final int around_me_card_view_cornered_bottom = 2131230906;
        public static final int around_me_card_view_cornered_top = 2131230908;
        public static final int around_me_card_view_not_cornered = 2131230909;
        public static final int back_arrow_to_cross = 2131230918;
        public static final int banner_notification_background = 2131230919;
        public static final int bg_sign_up_rounded_button = 2131230978;
        public static final int circle_reduce_marker = 2131231016;
        public static final int cross_to_back_arrow = 2131231046;
        public static final int ic_ar_feature = 2131231163;
        public static final int ic_baseline_reorder_24 = 2131231185;
        public static final int ic_content_copy = 2131231259;
        public static final int ic_home_widget_bike_sharing_station_placeholder = 2131231397;
        public static final int ic_home_widget_favorite_lines_placeholer = 2131231398;
        public static final int ic_home_widget_favorite_stops_placeholer = 2131231399;
        public static final int ic_home_widget_saved_roadmap_placeholder = 2131231400;
        public static final int ic_info = 2131231409;
        public static final int ic_layer_dotted = 2131231429;
        public static final int ic_map_filter = 2131231444;
        public static final int ic_map_type_default = 2131231450;
        public static final int ic_roadwork = 2131231778;
        public static final int ic_zoom_in_24 = 2131231908;
        public static final int icon_map_layer_bike = 2131231923;
        public static final int icon_map_layer_lines = 2131231924;
        public static final int icon_map_layer_traffic = 2131231925;
        public static final int icon_map_layer_walk = 2131231926;
        public static final int icon_map_type_default = 2131231927;
        public static final int icon_map_type_satellite = 2131231928;
        public static final int img_home_bottom_sheet_foreground = 2131231934;
        public static final int ripple_bottom_sheet_settings = 2131232043;
        public static final int status_bar_color_transition_primary = 2131232081;
        public static final int status_bar_color_transition_primary_v2 = 2131232082;
        public static final int status_bar_color_transition_white = 2131232083;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action3d = 2131361859;
        public static final int actionCenterPosition = 2131361861;
        public static final int actionMapCompass = 2131361865;
        public static final int actionMapOptions = 2131361866;
        public static final int add = 2131361897;
        public static final int addBarrier = 2131361899;
        public static final int addressInput = 2131361909;
        public static final int aroundMeBottomSheet = 2131361953;
        public static final int aroundMeIndicator = 2131361954;
        public static final int around_me_no_items = 2131361955;
        public static final int around_me_no_items_image = 2131361956;
        public static final int around_me_no_items_text = 2131361957;
        public static final int around_me_recycler_view = 2131361958;
        public static final int aroundme_mode_fab_container = 2131361959;
        public static final int aroundme_mode_icon = 2131361960;
        public static final int aroundme_mode_text = 2131361961;
        public static final int arrow = 2131361971;
        public static final int arwemap = 2131361973;
        public static final int autonomy = 2131361985;
        public static final int back = 2131361989;
        public static final int backButton = 2131361990;
        public static final int banner_card_dismiss = 2131361994;
        public static final int banner_card_icon = 2131361995;
        public static final int banner_card_subtitle = 2131361996;
        public static final int banner_card_title = 2131361997;
        public static final int banner_description = 2131361998;
        public static final int banner_icon = 2131361999;
        public static final int banner_link = 2131362000;
        public static final int banner_link_button = 2131362001;
        public static final int banner_root_layout = 2131362002;
        public static final int banner_title = 2131362003;
        public static final int batteryGroup = 2131362008;
        public static final int batteryIcon = 2131362009;
        public static final int bikes = 2131362021;
        public static final int bottom_divider = 2131362056;
        public static final int bottom_sheet_container = 2131362062;
        public static final int bottom_sheet_recycler_view = 2131362063;
        public static final int bottom_sheet_recycler_view_background = 2131362064;
        public static final int bottom_sheet_recycler_view_background_logo = 2131362065;
        public static final int bottom_sheet_recycler_view_foreground = 2131362066;
        public static final int capacity = 2131362134;
        public static final int cardView = 2131362148;
        public static final int category_recycler_view = 2131362159;
        public static final int constraint_container = 2131362256;
        public static final int container = 2131362260;
        public static final int coordinator = 2131362290;
        public static final int delete = 2131362345;
        public static final int description = 2131362361;
        public static final int detailBottomSheet = 2131362379;
        public static final int detailIndicator = 2131362381;
        public static final int detailPrimaryActionButton = 2131362382;
        public static final int detailPrimaryActionButtonLoading = 2131362383;
        public static final int detail_root_view = 2131362384;
        public static final int disruption = 2131362405;
        public static final int distance = 2131362425;
        public static final int distance_barrier = 2131362427;
        public static final int divider = 2131362430;
        public static final int divider_barrier = 2131362437;
        public static final int editText = 2131362470;
        public static final int endGuideline = 2131362494;
        public static final int floating_action_button = 2131362596;
        public static final int from = 2131362617;
        public static final int goToClickZone = 2131362634;
        public static final int go_now = 2131362637;
        public static final int go_now_divider = 2131362639;
        public static final int header = 2131362668;
        public static final int headerTitle = 2131362671;
        public static final int homeBottomSheet = 2131362692;
        public static final int homeDisruptionNotificationRecycler = 2131362693;
        public static final int homeIndicator = 2131362694;
        public static final int home_buttons = 2131362695;
        public static final int home_buttons_stub = 2131362696;
        public static final int icon = 2131362731;
        public static final int informationButton = 2131362798;
        public static final int item_container = 2131362818;
        public static final int item_progress = 2131362825;
        public static final int kickscooters = 2131362849;
        public static final int large_button = 2131362857;
        public static final int layersFab = 2131362863;
        public static final int lineDisruption = 2131362912;
        public static final int lineIcon = 2131362913;
        public static final int linesRecycler = 2131362928;
        public static final int list = 2131362930;
        public static final int locateMe = 2131362957;
        public static final int map = 2131362979;
        public static final int map_center_point = 2131362983;
        public static final int nbStation = 2131363157;
        public static final int nb_items = 2131363158;
        public static final int nb_items_on_bounds = 2131363159;
        public static final int nb_items_on_bounds_value = 2131363160;
        public static final int nb_items_on_map = 2131363161;
        public static final int nb_items_on_map_value = 2131363162;
        public static final int nb_items_value = 2131363163;
        public static final int nextDeparturesList = 2131363176;
        public static final int noAreas = 2131363194;
        public static final int openMap = 2131363271;
        public static final int optionsList = 2131363278;
        public static final int places = 2131363337;
        public static final int progress = 2131363397;
        public static final int recyclerView = 2131363446;
        public static final int reorder = 2131363465;
        public static final int rootSearchBar = 2131363506;
        public static final int rootView = 2131363507;
        public static final int root_view = 2131363508;
        public static final int scope = 2131363530;
        public static final int searchCard = 2131363542;
        public static final int searchContainer = 2131363544;
        public static final int searchIcon = 2131363546;
        public static final int search_background = 2131363551;
        public static final int search_container_view = 2131363557;
        public static final int search_root_view = 2131363562;
        public static final int secureBikeStands = 2131363579;
        public static final int space = 2131363627;
        public static final int stands = 2131363648;
        public static final int startGuideline = 2131363655;
        public static final int statusBarBackground = 2131363665;
        public static final int stopAreaName = 2131363713;
        public static final int title = 2131363915;
        public static final int to = 2131363930;
        public static final int top_divider = 2131363955;
        public static final int total_places = 2131363958;
        public static final int type = 2131364024;
        public static final int vehicle_count = 2131364079;
        public static final int walk_text = 2131364128;
        public static final int zoom_debug = 2131364156;
        public static final int zoom_debug_card = 2131364157;
        public static final int zoom_level = 2131364158;
        public static final int zoom_level_label = 2131364159;
        public static final int zoom_level_to_request = 2131364160;
        public static final int zoom_level_to_request_value = 2131364161;

        private id() {
        }
    }

    public static final class integer {
        public static final int around_me_clustering_quad_tree_capacity = 2131427335;
        public static final int around_me_clustering_quad_tree_level = 2131427336;

        private integer() {
        }
    }

    public static final class layout {
        public static final int around_me_accessible_fragment = 2131558439;
        public static final int around_me_accessible_item = 2131558440;
        public static final int around_me_bottom_sheet_fragment = 2131558441;
        public static final int around_me_bottom_sheet_item_bike_park = 2131558442;
        public static final int around_me_bottom_sheet_item_bike_rental_agency = 2131558443;
        public static final int around_me_bottom_sheet_item_bike_sharing_station = 2131558444;
        public static final int around_me_bottom_sheet_item_car_sharing_station = 2131558445;
        public static final int around_me_bottom_sheet_item_category_mode = 2131558446;
        public static final int around_me_bottom_sheet_item_category_recycler_view = 2131558447;
        public static final int around_me_bottom_sheet_item_charging_station = 2131558448;
        public static final int around_me_bottom_sheet_item_free_floating = 2131558449;
        public static final int around_me_bottom_sheet_item_kickscooter_station = 2131558450;
        public static final int around_me_bottom_sheet_item_line_more_lines = 2131558451;
        public static final int around_me_bottom_sheet_item_line_stop_area = 2131558452;
        public static final int around_me_bottom_sheet_item_line_stop_point = 2131558453;
        public static final int around_me_bottom_sheet_item_line_stop_point_lines = 2131558454;
        public static final int around_me_bottom_sheet_item_more_infos = 2131558455;
        public static final int around_me_bottom_sheet_item_park = 2131558456;
        public static final int around_me_bottom_sheet_item_park_and_ride = 2131558457;
        public static final int around_me_bottom_sheet_item_point_of_interest = 2131558458;
        public static final int around_me_bottom_sheet_item_point_of_sale = 2131558459;
        public static final int around_me_bottom_sheet_item_ride_sharing_ad = 2131558460;
        public static final int around_me_bottom_sheet_item_ride_sharing_park = 2131558461;
        public static final int around_me_bottom_sheet_item_ride_sharing_station = 2131558462;
        public static final int around_me_bottom_sheet_item_secure_bike_park = 2131558463;
        public static final int around_me_bottom_sheet_item_stop_point = 2131558464;
        public static final int around_me_bottom_sheet_item_zone_disruption = 2131558465;
        public static final int around_me_bottom_sheet_item_zone_tod = 2131558466;
        public static final int around_me_detail_bottom_sheet_fragment = 2131558467;
        public static final int around_me_detail_bottom_sheet_item_line_stop_point_lines = 2131558468;
        public static final int around_me_detail_bottom_sheet_item_ridesharing_station_lines = 2131558469;
        public static final int around_me_v2_options_fragment = 2131558470;
        public static final int around_me_v2_sublevel_fragment = 2131558471;
        public static final int banner_card_item = 2131558500;
        public static final int banners_item_banner = 2131558501;
        public static final int bottom_sheet_settings_fragment = 2131558517;
        public static final int bottom_sheet_settings_item_disabled = 2131558518;
        public static final int bottom_sheet_settings_item_divider = 2131558519;
        public static final int bottom_sheet_settings_item_enabled = 2131558520;
        public static final int dialog_edit_text = 2131558579;
        public static final int home_bottom_sheet_fragment = 2131558684;
        public static final int home_buttons_layout = 2131558707;
        public static final int home_fragment = 2131558708;
        public static final int home_search_bar = 2131558709;
        public static final int proximity_v2_search_bar = 2131558909;
        public static final int walk_radius_text = 2131559168;
        public static final int zoom_bebug_view = 2131559172;

        private layout() {
        }
    }

    public static final class plurals {
        public static final int around_me_capacity = 2131820545;
        public static final int around_me_capacity_bike = 2131820546;
        public static final int around_me_capacity_kickscooter = 2131820547;
        public static final int around_me_capacity_stand = 2131820548;
        public static final int around_me_min = 2131820549;

        private plurals() {
        }
    }

    public static final class string {
        public static final int around_me_accessible_title = 2131951807;
        public static final int around_me_capacity_unknown = 2131951808;
        public static final int around_me_free_floating = 2131951809;
        public static final int around_me_information_button = 2131951810;
        public static final int aroundme_construction = 2131951811;
        public static final int aroundme_options_operators_title = 2131951813;
        public static final int copy_address_success = 2131952128;
        public static final int dialog_bike_sharing_station_favorite_added_description = 2131952223;
        public static final int dialog_bike_sharing_station_favorite_added_title = 2131952224;
        public static final int dialog_bike_sharing_station_favorite_added_too_much_error = 2131952225;
        public static final int home_around_me_mode_filter_rapid_transit = 2131952696;
        public static final int home_around_me_mode_filter_train_rapid_transit = 2131952699;
        public static final int home_bottom_sheet_header_favorite_lines = 2131952710;
        public static final int home_bottom_sheet_header_favorite_stations = 2131952713;
        public static final int home_bottom_sheet_header_favorite_stops = 2131952714;
        public static final int home_bottom_sheet_header_nl = 2131952717;
        public static final int home_bottom_sheet_placeholder_favorite_lines = 2131952725;
        public static final int home_bottom_sheet_placeholder_favorite_roadmap = 2131952726;
        public static final int home_bottom_sheet_placeholder_favorite_stations = 2131952727;
        public static final int home_bottom_sheet_placeholder_favorite_stops = 2131952728;
        public static final int home_cards_settings_description = 2131952731;
        public static final int home_cards_settings_divider = 2131952732;
        public static final int home_cards_settings_title = 2131952733;
        public static final int home_cards_settings_title_description = 2131952734;
        public static final int proximity_detail_bikesharingstation_title_ebikes = 2131953936;
        public static final int proximity_detail_kickscooterstation_title_kickscooters = 2131953940;
        public static final int proximity_detail_unavailable = 2131953943;
        public static final int proximity_mode_aeriallift = 2131953949;
        public static final int proximity_mode_bike = 2131953950;
        public static final int proximity_mode_bikepark = 2131953951;
        public static final int proximity_mode_bikerentalagency = 2131953952;
        public static final int proximity_mode_bikesharing = 2131953926;
        public static final int proximity_mode_bikesharingstation = 2131953953;
        public static final int proximity_mode_carsharing = 2131953954;
        public static final int proximity_mode_constructions = 2131953956;
        public static final int proximity_mode_group_point = 2131953957;
        public static final int proximity_mode_kickscooter = 2131953958;
        public static final int proximity_mode_park = 2131953959;
        public static final int proximity_mode_parkandride = 2131953960;
        public static final int proximity_mode_pointofsale = 2131953961;
        public static final int proximity_mode_ridesharing = 2131953962;
        public static final int proximity_mode_ridesharingpark = 2131953963;
        public static final int proximity_mode_ridesharingstation = 2131953964;
        public static final int proximity_mode_securebikepark = 2131953965;
        public static final int proximity_mode_sharedcar = 2131953966;
        public static final int proximity_mode_stoparea = 2131953967;
        public static final int proximity_mode_tod = 2131953968;
        public static final int proximity_mode_tramway = 2131953969;
        public static final int proximity_mode_trottinette = 2131953970;
        public static final int proximity_mode_unknown = 2131953971;
        public static final int proximity_trip_options_title = 2131953972;
        public static final int proximity_v3_trip_options_enable_all = 2131953973;
        public static final int proximity_v3_trip_options_enabled_modes = 2131953974;
        public static final int proximity_v3_trip_options_map_info = 2131953975;
        public static final int proximity_v3_trip_options_map_info_bike_lanes = 2131953976;
        public static final int proximity_v3_trip_options_map_info_road_traffic = 2131953977;
        public static final int proximity_v3_trip_options_map_info_walk = 2131953978;
        public static final int proximity_v3_trip_options_map_type = 2131953979;
        public static final int proximity_v3_trip_options_map_type_default = 2131953980;
        public static final int proximity_v3_trip_options_map_type_satellite = 2131953981;
        public static final int proximity_v3_walk_time_radius = 2131953982;

        private string() {
        }
    }

    private R() {
    }
}
