package com.calberio.route;

public final class R {
  private R() {
  }

  public static final class array {
    public static final int pref_bike_speed_types = 0x7f03002c;

    public static final int pref_bike_speed_types_values = 0x7f03002d;

    public static final int pref_criterion = 0x7f03002e;

    public static final int pref_criterion_values = 0x7f03002f;

    public static final int pref_walk_speed_types = 0x7f030031;

    public static final int pref_walk_speed_types_values = 0x7f030032;

    private array() {
    }
  }

  public static final class bool {
    public static final int display_co2_emissions = 0x7f050035;

    public static final int display_estimated_time = 0x7f050037;

    public static final int display_full_time_route_tab = 0x7f050038;

    public static final int journey_results_show_car_duration = 0x7f0500aa;

    public static final int load_journey_options_configuration = 0x7f0500b1;

    public static final int route_date_picker_use_selected_date = 0x7f0500f4;

    public static final int route_display_tab_duration = 0x7f0500f5;

    public static final int route_select_departure_arrival_on_picker = 0x7f0500f7;

    public static final int route_tab_use_mode_tint = 0x7f0500f8;

    private bool() {
    }
  }

  public static final class color {
    public static final int item_background = 0x7f060132;

    public static final int item_line_tint = 0x7f060133;

    public static final int next_departure_icon_realtime = 0x7f06037a;

    public static final int price_background = 0x7f0603ea;

    public static final int result_item_label_color = 0x7f06040b;

    public static final int result_item_label_text_color = 0x7f06040c;

    public static final int route_divider = 0x7f06042a;

    public static final int route_dynamic_ridesharing_color = 0x7f06042b;

    public static final int route_settings_color = 0x7f06042c;

    public static final int route_tab_layout_mode_selected_tint = 0x7f06042d;

    public static final int route_tab_layout_mode_unselected = 0x7f06042e;

    public static final int route_tab_layout_mode_unselected_tint = 0x7f06042f;

    public static final int route_tab_layout_ring_unselected = 0x7f060430;

    public static final int route_tab_layout_selector = 0x7f060431;

    public static final int route_tab_layout_tabs = 0x7f060432;

    public static final int route_taxi_company_text_color = 0x7f060433;

    public static final int route_taxi_driver_name_color = 0x7f060434;

    public static final int route_taxi_icon_text_color = 0x7f060435;

    public static final int route_taxi_list_background = 0x7f060436;

    public static final int route_taxi_list_title_color = 0x7f060437;

    public static final int route_taxi_location_text_color = 0x7f060438;

    public static final int route_toolbar_title = 0x7f060439;

    public static final int time_update_button_color = 0x7f060484;

    private color() {
    }
  }

  public static final class dimen {
    public static final int header_section_margin_top = 0x7f07012b;

    public static final int result_item_car_margin_top = 0x7f0703a9;

    public static final int result_item_co2_margin_end = 0x7f0703aa;

    public static final int result_item_co2_margin_top = 0x7f0703ab;

    public static final int result_item_date_margin_top = 0x7f0703ac;

    public static final int result_item_distance_margin_top = 0x7f0703ad;

    public static final int result_item_duration_margin_top = 0x7f0703ae;

    public static final int result_item_walk_icon_size = 0x7f0703af;

    public static final int result_item_walk_margin_top = 0x7f0703b0;

    public static final int result_list_padding_bottom = 0x7f0703b1;

    public static final int route_toolbar_button_size = 0x7f0703cb;

    public static final int toolbar_tab_height = 0x7f07042e;

    public static final int toolbar_tab_layout_height = 0x7f07042f;

    public static final int top_divider_height = 0x7f07043c;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int avoid_item_background = 0x7f0800c5;

    public static final int ic_arrow_forward_black_24dp = 0x7f0801c4;

    public static final int ic_error = 0x7f080253;

    public static final int ic_greenhouse_gases = 0x7f080297;

    public static final int ic_interruption = 0x7f0802b6;

    public static final int ic_keyboard_arrow_up_black_24dp = 0x7f0802ba;

    public static final int ic_phone_in_talk_black_24dp = 0x7f080392;

    public static final int ic_ring_unselected = 0x7f08041e;

    public static final int ic_ring_white = 0x7f08041f;

    public static final int ic_taxi_location = 0x7f08047e;

    public static final int multivia_item_divider = 0x7f080505;

    public static final int result_item_label_background = 0x7f080529;

    public static final int result_item_line_mode_circle = 0x7f08052a;

    public static final int rounded_bg = 0x7f080547;

    public static final int route_swap_button_background = 0x7f080549;

    public static final int route_tab_indicator = 0x7f08054a;

    public static final int taxi_rounded_button = 0x7f080556;

    private drawable() {
    }
  }

  public static final class id {
    public static final int action_text = 0x7f0a0062;

    public static final int animation_view = 0x7f0a0096;

    public static final int arrival_layout = 0x7f0a00b0;

    public static final int arrival_text = 0x7f0a00b1;

    public static final int arriveEarlierButton = 0x7f0a00b2;

    public static final int arrow = 0x7f0a00b3;

    public static final int avoidGroup = 0x7f0a00c2;

    public static final int avoidRecycler = 0x7f0a00c3;

    public static final int bottomBarrier = 0x7f0a00fd;

    public static final int callButton = 0x7f0a014c;

    public static final int carDuration = 0x7f0a0158;

    public static final int carDurationGroup = 0x7f0a0159;

    public static final int carIcon = 0x7f0a015a;

    public static final int centerHorizontalGuideline = 0x7f0a0174;

    public static final int clearIcon = 0x7f0a019e;

    public static final int closeGuideline = 0x7f0a01a5;

    public static final int co2 = 0x7f0a01a8;

    public static final int co2Icon = 0x7f0a01a9;

    public static final int co2_description = 0x7f0a01ab;

    public static final int container = 0x7f0a01d4;

    public static final int criterion = 0x7f0a020a;

    public static final int departure_layout = 0x7f0a0234;

    public static final int departure_text = 0x7f0a0235;

    public static final int description = 0x7f0a0239;

    public static final int disruptionIcon = 0x7f0a0266;

    public static final int disruptions_card = 0x7f0a0272;

    public static final int disruptions_expandable = 0x7f0a0273;

    public static final int disruptions_header = 0x7f0a0274;

    public static final int disruptions_header_arrow = 0x7f0a0275;

    public static final int disruptions_root = 0x7f0a0277;

    public static final int distance = 0x7f0a0279;

    public static final int distanceIcon = 0x7f0a027a;

    public static final int divider = 0x7f0a027e;

    public static final int dividerAvoid = 0x7f0a0280;

    public static final int divider_bottom = 0x7f0a0286;

    public static final int divider_top = 0x7f0a0287;

    public static final int driverName = 0x7f0a029c;

    public static final int driver_on_road_text = 0x7f0a029d;

    public static final int durationBarrier = 0x7f0a029f;

    public static final int duration_text = 0x7f0a02a0;

    public static final int enDate = 0x7f0a02b6;

    public static final int enableAll = 0x7f0a02b7;

    public static final int endGuideline = 0x7f0a02be;

    public static final int errorButton = 0x7f0a02ca;

    public static final int errorGroupView = 0x7f0a02cd;

    public static final int errorImage = 0x7f0a02ce;

    public static final int errorLayout = 0x7f0a02d0;

    public static final int errorText = 0x7f0a02d3;

    public static final int errorTextView = 0x7f0a02d5;

    public static final int explanationLink = 0x7f0a02ea;

    public static final int flextimeClose = 0x7f0a031c;

    public static final int flextimeCloseClickZone = 0x7f0a031d;

    public static final int flextimeContainer = 0x7f0a031e;

    public static final int flextimeContainerRoot = 0x7f0a031f;

    public static final int flextimeContent = 0x7f0a0320;

    public static final int flextimeTitle = 0x7f0a0321;

    public static final int goLaterButton = 0x7f0a0348;

    public static final int group_results = 0x7f0a0359;

    public static final int guideline = 0x7f0a035d;

    public static final int guidelineTop = 0x7f0a0360;

    public static final int header = 0x7f0a036c;

    public static final int hourDurationDescription = 0x7f0a038e;

    public static final int hourDurationValue = 0x7f0a038f;

    public static final int icLocation = 0x7f0a039d;

    public static final int icon = 0x7f0a03ab;

    public static final int image = 0x7f0a03bd;

    public static final int info_layout = 0x7f0a03ea;

    public static final int informationLink = 0x7f0a03ef;

    public static final int informationLinkSeparator = 0x7f0a03f0;

    public static final int itemLineRoot = 0x7f0a0401;

    public static final int lineIcon = 0x7f0a0461;

    public static final int list = 0x7f0a0472;

    public static final int mainSwitch = 0x7f0a049f;

    public static final int menu_item_icon = 0x7f0a04d6;

    public static final int minuteDurationDescription = 0x7f0a04e2;

    public static final int minuteDurationValue = 0x7f0a04e3;

    public static final int mode = 0x7f0a04ef;

    public static final int modeIcon = 0x7f0a04f0;

    public static final int modeName = 0x7f0a04f1;

    public static final int more = 0x7f0a04ff;

    public static final int nbSeats = 0x7f0a0554;

    public static final int no_taxi = 0x7f0a0595;

    public static final int priceDescription = 0x7f0a062d;

    public static final int priceValue = 0x7f0a062f;

    public static final int progressBar = 0x7f0a0646;

    public static final int promoDescription = 0x7f0a064f;

    public static final int realTimePrefix = 0x7f0a0661;

    public static final int realtime = 0x7f0a0667;

    public static final int realtimeBarrier = 0x7f0a0669;

    public static final int recyclerView = 0x7f0a0676;

    public static final int recyclerViewContainer = 0x7f0a0677;

    public static final int refreshButton = 0x7f0a067a;

    public static final int resultRoot = 0x7f0a0693;

    public static final int rootLayout = 0x7f0a06b0;

    public static final int routeRootView = 0x7f0a06b9;

    public static final int route_criterion_label = 0x7f0a06ba;

    public static final int route_settings = 0x7f0a06bb;

    public static final int sectionRoot = 0x7f0a06f9;

    public static final int serviceName = 0x7f0a070d;

    public static final int space = 0x7f0a072b;

    public static final int spacer = 0x7f0a072f;

    public static final int startDate = 0x7f0a0744;

    public static final int startEnd = 0x7f0a0746;

    public static final int startGuideline = 0x7f0a0747;

    public static final int step_alert_traffic_header_label = 0x7f0a0758;

    public static final int step_disruption_icon = 0x7f0a075f;

    public static final int step_disruption_text = 0x7f0a0761;

    public static final int step_disruption_title = 0x7f0a0762;

    public static final int steps = 0x7f0a077a;

    public static final int stickyActionsContainer = 0x7f0a077c;

    public static final int stopName = 0x7f0a0782;

    public static final int swipeRefreshRoute = 0x7f0a079f;

    public static final int switchValue = 0x7f0a07a5;

    public static final int tabLayout = 0x7f0a07aa;

    public static final int tabLayoutGroup = 0x7f0a07ab;

    public static final int tabRoot = 0x7f0a07ad;

    public static final int taxiCompanyName = 0x7f0a07c4;

    public static final int taxiIcon = 0x7f0a07c5;

    public static final int taxiLocation = 0x7f0a07c6;

    public static final int taxiTripTitle = 0x7f0a07c7;

    public static final int taxiTripsList = 0x7f0a07c8;

    public static final int timeCenterHorizontalGuideline = 0x7f0a0836;

    public static final int title = 0x7f0a084b;

    public static final int updateJourneyTimeDivider = 0x7f0a08c4;

    public static final int validate = 0x7f0a08e3;

    public static final int value = 0x7f0a08e4;

    public static final int valueSwitch = 0x7f0a08e5;

    public static final int viaButton = 0x7f0a08fe;

    public static final int viaDescription = 0x7f0a08ff;

    public static final int viaDuration = 0x7f0a0900;

    public static final int viaItemsMaxReachedLabel = 0x7f0a0901;

    public static final int viaLabel = 0x7f0a0902;

    public static final int viaRemove = 0x7f0a0903;

    public static final int viaTitle = 0x7f0a0904;

    public static final int viaValue = 0x7f0a0905;

    public static final int viewPager = 0x7f0a090c;

    public static final int walkDuration = 0x7f0a091c;

    public static final int walkDurationGroup = 0x7f0a091d;

    public static final int walkIcon = 0x7f0a091e;

    private id() {
    }
  }

  public static final class integer {
    public static final int default_bike_speed = 0x7f0b001b;

    public static final int default_walk_duration = 0x7f0b001d;

    public static final int default_walk_speed = 0x7f0b001e;

    private integer() {
    }
  }

  public static final class layout {
    public static final int available_driver_item_layout = 0x7f0d0060;

    public static final int available_taxi_fragment = 0x7f0d0061;

    public static final int avoid_item_line = 0x7f0d0062;

    public static final int avoid_item_stop = 0x7f0d0063;

    public static final int disruption_item = 0x7f0d00b7;

    public static final int journey_operator_mode_settings_fragment = 0x7f0d0140;

    public static final int journey_settings_fragment = 0x7f0d0141;

    public static final int multivia_fragment = 0x7f0d01a9;

    public static final int multivia_step_item = 0x7f0d01aa;

    public static final int result_fragment = 0x7f0d0208;

    public static final int result_item = 0x7f0d0209;

    public static final int result_item_default_layout = 0x7f0d020a;

    public static final int result_item_disruptions = 0x7f0d020b;

    public static final int result_item_error = 0x7f0d020c;

    public static final int result_item_header = 0x7f0d020d;

    public static final int result_item_information = 0x7f0d020e;

    public static final int result_item_line_layout = 0x7f0d020f;

    public static final int result_item_operator_layout = 0x7f0d0210;

    public static final int result_item_ridesharing_ad = 0x7f0d0211;

    public static final int result_item_ridesharing_ad_dynamic = 0x7f0d0212;

    public static final int result_item_section = 0x7f0d0213;

    public static final int result_item_separator_image = 0x7f0d0214;

    public static final int result_item_taxi_layout = 0x7f0d0215;

    public static final int result_item_vtc_operator_layout = 0x7f0d0216;

    public static final int route_fragment = 0x7f0d0272;

    public static final int route_journey_info_view = 0x7f0d0273;

    public static final int route_settings_menu_item = 0x7f0d0274;

    public static final int route_tab_layout = 0x7f0d0275;

    public static final int route_time_sticky_actions = 0x7f0d0276;

    public static final int subscriptions_item_category = 0x7f0d02ae;

    public static final int subscriptions_item_empty = 0x7f0d02af;

    public static final int subscriptions_item_header = 0x7f0d02b0;

    public static final int subscriptions_item_header_enable_all = 0x7f0d02b1;

    public static final int subscriptions_item_value = 0x7f0d02b2;

    public static final int subscriptions_settings_fragment = 0x7f0d02b3;

    public static final int subscriptions_settings_sublevel_fragment = 0x7f0d02b4;

    public static final int via_fragment = 0x7f0d02f6;

    private layout() {
    }
  }

  public static final class menu {
    public static final int route_menu = 0x7f0f0012;

    public static final int route_settings_menu = 0x7f0f0013;

    private menu() {
    }
  }

  public static final class plurals {
    public static final int route_via_step_label = 0x7f11003d;

    private plurals() {
    }
  }

  public static final class string {
    public static final int co2_description = 0x7f1301a6;

    public static final int default_criterion = 0x7f13023c;

    public static final int first_journey_request_mode = 0x7f13037a;

    public static final int flextime_content = 0x7f13037d;

    public static final int flextime_title = 0x7f13037e;

    public static final int hour_short_symbol = 0x7f13047d;

    public static final int min_short_symbol = 0x7f1306a6;

    public static final int route_add_via_step = 0x7f130a50;

    public static final int route_disrupted_title = 0x7f130a51;

    public static final int route_edit_multivia_step_label = 0x7f130a52;

    public static final int route_edit_multivia_title = 0x7f130a53;

    public static final int route_jo = 0x7f130a54;

    public static final int route_jo_content_description = 0x7f130a55;

    public static final int route_journey_settings_title = 0x7f130a56;

    public static final int route_maximum_via_items_reached = 0x7f130a57;

    public static final int route_result_pricing_covered_by_subscription = 0x7f130a5a;

    public static final int route_result_pricing_free = 0x7f130a5b;

    public static final int route_result_pricing_partial = 0x7f130a5c;

    public static final int route_settings_reset_params = 0x7f130a5d;

    public static final int route_update_via_steps = 0x7f130a62;

    public static final int route_via_multi_step_text = 0x7f130a63;

    public static final int search_result_ridesharing_dynamic_driver_coming = 0x7f130a9d;

    public static final int transitpass_enable_subscription = 0x7f130cce;

    public static final int transitpass_error_could_not_save = 0x7f130ccf;

    public static final int transitpass_no_results = 0x7f130cd3;

    public static final int transitpass_other_modes = 0x7f130cd5;

    public static final int transitpass_public_transport = 0x7f130cd6;

    public static final int transitpass_save_success = 0x7f130cd7;

    private string() {
    }
  }

  public static final class style {
    public static final int ActionError = 0x7f140002;

    public static final int RoundedBottomShapeAppearance = 0x7f1401e0;

    public static final int RoundedTopShapeAppearance = 0x7f1401e1;

    public static final int Route_FromTo_Button = 0x7f1401e2;

    public static final int Route_Options_Button = 0x7f1401e3;

    public static final int Route_Options_IconButton = 0x7f1401e4;

    public static final int Route_TimeUpdate_Button = 0x7f1401e5;

    private style() {
    }
  }
}
