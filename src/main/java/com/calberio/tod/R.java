package com.calberio.tod;

public final class R {
  private R() {
  }

  public static final class integer {
    public static final int tod_max_passengers = 2131427482;

    private integer() {
    }
  }

  public static final class string {
    public static final int book_tod_results_header = 2131952357;

    public static final int book_tod_validate_results = 2131952358;

    public static final int tod_search = 2131952244;

    public static final int tod_trip_result_alternatives_text = 2131952245;

    public static final int tod_alternatives_choose = 2131954714;

    public static final int tod_alternatives_see = 2131954715;

    public static final int tod_choose_time_for_journey = 2131954720;

    public static final int tod_error_account_blocked = 2131954739;

    public static final int tod_error_booking_max_reached = 2131954740;

    public static final int tod_error_empty_date = 2131954741;

    public static final int tod_error_form_unavailable = 2131954742;

    public static final int tod_error_incompatible_stops = 2131954744;

    public static final int tod_error_invalid_dates = 2131954745;

    public static final int tod_error_no_results = 2131954746;

    public static final int tod_error_no_valid_subscription = 2131954747;

    public static final int tod_error_same_od = 2131954748;

    public static final int tod_error_title = 2131954749;

    public static final int tod_generic_error_title = 2131954751;

    public static final int tod_journey_passenger_count = 2131954758;

    public static final int tod_quote_departure_time = 2131954770;

    public static final int tod_quote_list_search_title = 2131954771;

    public static final int tod_quote_list_title = 2131954772;

    public static final int tod_quote_validate = 2131954773;

    public static final int tod_quote_validate_multiple = 2131954774;

    public static final int tod_results_alternatives = 2131954777;

    public static final int tod_search_form_datetime_departure = 2131954839;

    public static final int tod_search_from = 2131954840;

    public static final int tod_search_from_stop = 2131954841;

    public static final int tod_search_line_loading = 2131954842;

    public static final int tod_search_select_from = 2131954843;

    public static final int tod_search_select_from_address = 2131954844;

    public static final int tod_search_select_to = 2131954845;

    public static final int tod_search_select_to_address = 2131954846;

    public static final int tod_search_to = 2131954847;

    public static final int tod_search_to_destination = 2131954848;

    public static final int tod_search_to_stop = 2131954849;

    public static final int tod_time_not_selected_for_journey = 2131954852;

    public static final int tod_time_selected_for_journey = 2131954853;

    private string() {
    }
  }

  public static final class drawable {
    public static final int ic_tad_plus = 2131231058;

    public static final int bg_tad_shadow = 2131230981;

    public static final int ic_marker_departure = 2131231454;

    public static final int ic_passengers = 2131231628;

    public static final int ic_tad_calendar = 2131231867;

    public static final int ic_tad_clock = 2131231868;

    public static final int ic_tod_walk = 2131231875;

    private drawable() {
    }
  }
}
