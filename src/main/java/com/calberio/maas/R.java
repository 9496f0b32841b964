package com.calberio.maas;

public final class R {
  private R() {}

  public static final class color {
    public static final int is_alice_blue = 0x7f060125;

    public static final int maas_services_bg_button = 0x7f060283;

    public static final int maas_services_item_button_dark = 0x7f060284;

    public static final int maas_services_item_button_light = 0x7f060285;

    public static final int maas_services_item_separator = 0x7f060286;

    public static final int maas_services_item_text_dark = 0x7f060287;

    public static final int msp_details_header_color = 0x7f06032c;

    private color() {}
  }

  public static final class drawable {
    public static final int ic_calendar = 0x7f080092;

    public static final int ic_clear_24dp = 0x7f08020e;

    public static final int ic_dialog_error = 0x7f08022b;

    public static final int ic_greenhouse_gases = 0x7f080297;

    public static final int ic_greenhouse_gases_24dp_padded = 0x7f080298;

    public static final int ic_profile = 0x7f0803f9;

    public static final int ic_provider_services_checked = 0x7f0803fb;

    public static final int notification_icon = 0x7f080512;

    private drawable() {}
  }

  public static final class id {
    public static final int animationWrapper = 0x7f0a0095;

    public static final int at = 0x7f0a00b9;

    public static final int atValue = 0x7f0a00ba;

    public static final int bookingProfile = 0x7f0a00f6;

    public static final int booking_at_time = 0x7f0a00f7;

    public static final int booking_date = 0x7f0a00f8;

    public static final int booking_time = 0x7f0a00f9;

    public static final int bottom_sheet = 0x7f0a010d;

    public static final int brandIcon = 0x7f0a011a;

    public static final int brandName = 0x7f0a011b;

    public static final int cancelled = 0x7f0a0153;

    public static final int carDescription = 0x7f0a0157;

    public static final int carName = 0x7f0a015b;

    public static final int centerGuideline = 0x7f0a0173;

    public static final int connectedImage = 0x7f0a01c9;

    public static final int coordinator_layout = 0x7f0a01f4;

    public static final int day = 0x7f0a0218;

    public static final int dayValue = 0x7f0a0222;

    public static final int description = 0x7f0a0239;

    public static final int emptyGroup = 0x7f0a02b2;

    public static final int emptyText = 0x7f0a02b3;

    public static final int endBarrier = 0x7f0a02bb;

    public static final int engineType = 0x7f0a02c4;

    public static final int errorCardView = 0x7f0a02cb;

    public static final int errorText = 0x7f0a02d3;

    public static final int first_digit = 0x7f0a030d;

    public static final int first_digit_text = 0x7f0a030e;

    public static final int formConstraintLayout = 0x7f0a0329;

    public static final int fourth_digit = 0x7f0a032d;

    public static final int fourth_digit_text = 0x7f0a032e;

    public static final int fromTitle = 0x7f0a033a;

    public static final int fromValue = 0x7f0a033b;

    public static final int header = 0x7f0a036c;

    public static final int homeIndicator = 0x7f0a0386;

    public static final int hour = 0x7f0a038d;

    public static final int hoursValue = 0x7f0a0395;

    public static final int image_operator = 0x7f0a03c6;

    public static final int inputCodeHint = 0x7f0a03f2;

    public static final int inputCodeISwear = 0x7f0a03f3;

    public static final int item_container = 0x7f0a0402;

    public static final int item_container_child = 0x7f0a0403;

    public static final int map = 0x7f0a04a3;

    public static final int mobility_type = 0x7f0a04ed;

    public static final int modeName = 0x7f0a04f1;

    public static final int operator_name = 0x7f0a05cb;

    public static final int operators = 0x7f0a05cc;

    public static final int price = 0x7f0a062c;

    public static final int primaryAction = 0x7f0a0630;

    public static final int primaryActionProgress = 0x7f0a0632;

    public static final int primaryButton = 0x7f0a0635;

    public static final int progress = 0x7f0a0645;

    public static final int progress_layout = 0x7f0a064e;

    public static final int provider = 0x7f0a0651;

    public static final int recyclerView = 0x7f0a0676;

    public static final int recycler_view = 0x7f0a0678;

    public static final int refreshLayout = 0x7f0a067c;

    public static final int retryButton = 0x7f0a0699;

    public static final int ripple = 0x7f0a06aa;

    public static final int root = 0x7f0a06ae;

    public static final int rootScrollView = 0x7f0a06b1;

    public static final int rootView = 0x7f0a06b3;

    public static final int second_digit = 0x7f0a06f2;

    public static final int second_digit_text = 0x7f0a06f3;

    public static final int secondaryButton = 0x7f0a06f6;

    public static final int service_name = 0x7f0a070e;

    public static final int subTitle = 0x7f0a078a;

    public static final int swipeRefreshLayout = 0x7f0a079e;

    public static final int third_digit = 0x7f0a081c;

    public static final int third_digit_text = 0x7f0a081d;

    public static final int title = 0x7f0a084b;

    public static final int toTitle = 0x7f0a085b;

    public static final int toValue = 0x7f0a085c;

    public static final int view2 = 0x7f0a090b;

    public static final int webView = 0x7f0a0928;

    public static final int webview_progress = 0x7f0a0929;

    private id() {}
  }

  public static final class layout {
    public static final int booking_header = 0x7f0d006d;

    public static final int booking_item = 0x7f0d006e;

    public static final int booking_loader = 0x7f0d006f;

    public static final int bookings_fragment = 0x7f0d0070;

    public static final int car_sharing_form_start_end_dates_header = 0x7f0d007f;

    public static final int car_station_map_fragment = 0x7f0d0081;

    public static final int car_vehicle_item = 0x7f0d0083;

    public static final int code_validation_fragment = 0x7f0d008b;

    public static final int form_fragment = 0x7f0d00fb;

    public static final int home_bottom_sheet_item_booking = 0x7f0d011f;

    public static final int map_car_vehicle_item = 0x7f0d0172;

    public static final int order_cancelled_fragment = 0x7f0d01ce;

    public static final int order_waiting_fragment = 0x7f0d01cf;

    public static final int qr_code_operators_fragment = 0x7f0d01fe;

    public static final int ride_sharing_date_header = 0x7f0d0219;

    public static final int services_fragment = 0x7f0d028e;

    public static final int services_header_item = 0x7f0d028f;

    public static final int services_item = 0x7f0d0290;

    public static final int services_webview_fragment = 0x7f0d0291;

    public static final int signing_fragment = 0x7f0d02a1;

    private layout() {}
  }

  public static final class plurals {
    public static final int invoice_download_count = 0x7f110015;

    private plurals() {}
  }

  public static final class raw {
    public static final int anim_empty_active_booking = 0x7f120003;

    public static final int anim_empty_past_booking = 0x7f120004;

    private raw() {}
  }

  public static final class string {
    public static final int invoice_download_channel_description = 0x7f130496;

    public static final int invoice_download_channel_name = 0x7f130497;

    public static final int invoice_download_failed = 0x7f130498;

    public static final int invoice_download_ongoing = 0x7f130499;

    public static final int maas_booking_accessory_title = 0x7f130565;

    public static final int maas_booking_cancel_action = 0x7f130566;

    public static final int maas_booking_driver_title = 0x7f130567;

    public static final int maas_booking_end_address_title = 0x7f130568;

    public static final int maas_booking_end_date_title = 0x7f130569;

    public static final int maas_booking_id_title = 0x7f13056a;

    public static final int maas_booking_info_accepted_description = 0x7f13056b;

    public static final int maas_booking_info_accepted_title = 0x7f13056c;

    public static final int maas_booking_info_booking_accepted_description = 0x7f13056d;

    public static final int maas_booking_info_booking_accepted_title = 0x7f13056e;

    public static final int maas_booking_info_cancelled_description = 0x7f13056f;

    public static final int maas_booking_info_cancelled_title = 0x7f130570;

    public static final int maas_booking_info_pickup_delay_description = 0x7f130571;

    public static final int maas_booking_info_pickup_delay_title = 0x7f130572;

    public static final int maas_booking_info_pickup_soon_description = 0x7f130573;

    public static final int maas_booking_info_pickup_soon_title = 0x7f130574;

    public static final int maas_booking_info_reminder_description = 0x7f130575;

    public static final int maas_booking_info_reminder_title = 0x7f130576;

    public static final int maas_booking_info_taxi_arrived_description = 0x7f130577;

    public static final int maas_booking_info_taxi_arrived_title = 0x7f130578;

    public static final int maas_booking_mobility_profile_title = 0x7f130579;

    public static final int maas_booking_notification_channel_description = 0x7f13057a;

    public static final int maas_booking_notification_channel_title = 0x7f13057b;

    public static final int maas_booking_package_title = 0x7f13057c;

    public static final int maas_booking_payment_method_title = 0x7f13057d;

    public static final int maas_booking_payment_onboard = 0x7f13057e;

    public static final int maas_booking_payment_online = 0x7f13057f;

    public static final int maas_booking_payment_title = 0x7f130580;

    public static final int maas_booking_price_title = 0x7f130581;

    public static final int maas_booking_seats_number = 0x7f130582;

    public static final int maas_booking_start_address_title = 0x7f130583;

    public static final int maas_booking_start_date = 0x7f130584;

    public static final int maas_booking_start_date_title = 0x7f130585;

    public static final int maas_booking_status_canceled = 0x7f130586;

    public static final int maas_booking_status_confirmed = 0x7f130587;

    public static final int maas_booking_status_ongoing = 0x7f130588;

    public static final int maas_booking_status_past = 0x7f130589;

    public static final int maas_booking_status_paused = 0x7f13058a;

    public static final int maas_booking_status_requested = 0x7f13058b;

    public static final int maas_booking_trip_status_canceled = 0x7f13058c;

    public static final int maas_booking_trip_status_client_on_board = 0x7f13058d;

    public static final int maas_booking_trip_status_driver_at_pick_up = 0x7f13058e;

    public static final int maas_booking_trip_status_driver_coming = 0x7f13058f;

    public static final int maas_booking_trip_status_finished = 0x7f130590;

    public static final int maas_booking_validated_body = 0x7f130591;

    public static final int maas_booking_validated_title = 0x7f130592;

    public static final int maas_booking_vehicle_category_title = 0x7f130593;

    public static final int maas_booking_vehicle_child_seat = 0x7f130594;

    public static final int maas_booking_vehicle_engine_type_title = 0x7f130595;

    public static final int maas_booking_vehicle_gearbox_automatic = 0x7f130596;

    public static final int maas_booking_vehicle_gearbox_manuel = 0x7f130597;

    public static final int maas_booking_vehicle_gearbox_title = 0x7f130598;

    public static final int maas_booking_vehicle_id_title = 0x7f130599;

    public static final int maas_booking_vehicle_name_title = 0x7f13059a;

    public static final int maas_booking_vehicle_plate_title = 0x7f13059b;

    public static final int maas_booking_vehicle_type_title = 0x7f13059c;

    public static final int maas_booking_vehicle_utility = 0x7f13059d;

    public static final int maas_booking_waiting_description = 0x7f13059e;

    public static final int maas_bookings_current = 0x7f13059f;

    public static final int maas_bookings_incoming = 0x7f1305a0;

    public static final int maas_bookings_incoming_title = 0x7f1305a1;

    public static final int maas_bookings_no_incoming = 0x7f1305a2;

    public static final int maas_bookings_no_passed = 0x7f1305a3;

    public static final int maas_bookings_passed_title = 0x7f1305a4;

    public static final int maas_bookings_remaining = 0x7f1305a5;

    public static final int maas_bookings_remaining_day_time = 0x7f1305a6;

    public static final int maas_bookings_remaining_hour_time = 0x7f1305a7;

    public static final int maas_bookings_remaining_time = 0x7f1305a8;

    public static final int maas_bookings_time = 0x7f1305a9;

    public static final int maas_bookings_title = 0x7f1305aa;

    public static final int maas_bookings_today = 0x7f1305ab;

    public static final int maas_bookings_tomorrow = 0x7f1305ac;

    public static final int maas_carsharingmap_form_not_available_vehicle = 0x7f1305b3;

    public static final int maas_carsharingmap_form_not_available_vehicle_description = 0x7f1305b4;

    public static final int maas_carsharingmap_select_dates_description = 0x7f1305b5;

    public static final int maas_carsharingmap_select_dates_title = 0x7f1305b6;

    public static final int maas_date_range_at = 0x7f1305bc;

    public static final int maas_date_range_from = 0x7f1305bd;

    public static final int maas_date_range_to = 0x7f1305be;

    public static final int maas_error_form_field_required = 0x7f1305c1;

    public static final int maas_form_specify_meetup_point = 0x7f1305c4;

    public static final int maas_payment_error_alert_body = 0x7f1305d7;

    public static final int maas_payment_error_alert_close_button = 0x7f1305d8;

    public static final int maas_payment_error_alert_title = 0x7f1305d9;

    public static final int maas_services_section_all = 0x7f1305ea;

    public static final int maas_services_section_all_description = 0x7f1305eb;

    public static final int maas_services_section_external = 0x7f1305ec;

    public static final int maas_services_section_external_description = 0x7f1305ed;

    public static final int maas_services_section_linked = 0x7f1305ee;

    public static final int maas_services_section_linked_empty = 0x7f1305ef;

    public static final int maas_signing_title = 0x7f1305f3;

    public static final int maas_tou_error_alert_message = 0x7f1305f7;

    public static final int maas_tou_error_alert_positive_button = 0x7f1305f8;

    public static final int maas_tou_error_alert_title = 0x7f1305f9;

    public static final int maas_vehicle_quote_tariff_cost_of_use = 0x7f130604;

    public static final int maas_vehicle_quote_tariff_unlock_fee = 0x7f130605;

    public static final int msp_go_account = 0x7f1306e7;

    public static final int msp_welcome_title = 0x7f1306e8;

    public static final int no_vehicles_text = 0x7f130816;

    public static final int please_wait = 0x7f1308a2;

    public static final int popup_account_needed_description = 0x7f1308ad;

    public static final int popup_account_needed_title = 0x7f1308ae;

    private string() {}
  }

  public static final class style {
    public static final int TextInputSmsItem = 0x7f1402f6;

    private style() {}
  }
}
