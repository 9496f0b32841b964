package com.calberio.search;

public final class R {

  private R() {
  }

  public static final class anim {

    public static final int fragment_close_exit = 2130772010;

    private anim() { }
  }

  public static final class bool {

    public static final int can_delete_history_item = 2131034143;

    public static final int can_edit_favorite_item = 2131034144;

    public static final int has_numbered_favorites = 2131034249;

    public static final int has_remote_history = 2131034255;

    public static final int has_user_position = 2131034266;

    private bool() { }
  }

  public static final class color {

    public static final int grey_850 = 2131099903;

    public static final int search_card_stroke_color = 2131100743;

    public static final int search_input_color = 2131100751;

    public static final int search_input_color_semi = 2131100752;

    public static final int search_item_description_text = 2131100753;

    public static final int search_item_header_text = 2131100754;

    public static final int search_item_title_text = 2131100755;

    private color() { }
  }

  public static final class dimen {

    public static final int searchCardViewBottomMargin = 2131166157;

    public static final int searchCardViewTopMargin = 2131166158;

    private dimen() { }
  }

  public static final class drawable {

    public static final int ic_fav_home = 2131231355;

    public static final int ic_fav_star = 2131231362;

    public static final int ic_fav_work = 2131231365;

    public static final int ic_ring_grey = 2131231772;

    public static final int ic_search_address_white_24dp = 2131231818;

    public static final int ic_search_city = 2131231820;

    public static final int ic_search_company = 2131231821;

    public static final int ic_search_place_map = 2131231823;

    public static final int ic_search_site = 2131231825;

    public static final int ic_sentiment_very_dissatisfied_black_24dp = 2131231830;

    public static final int ic_stop_area_white_24dp = 2131231856;

    public static final int search_cursor_color = 2131232076;

    private drawable() { }
  }

  public static final class id {

    public static final int backButton = 2131361990;

    public static final int clearButton = 2131362205;

    public static final int constraint_container = 2131362256;

    public static final int description = 2131362361;

    public static final int divider = 2131362430;

    public static final int drawable = 2131362458;

    public static final int editText = 2131362470;

    public static final int endBarrier = 2131362491;

    public static final int errorImage = 2131362510;

    public static final int errorLayout = 2131362512;

    public static final int errorRetryButton = 2131362514;

    public static final int errorTextView = 2131362517;

    public static final int icon = 2131362731;

    public static final int locateMe = 2131362957;

    public static final int map = 2131362979;

    public static final int map_center_point = 2131362983;

    public static final int message = 2131363035;

    public static final int modes = 2131363059;

    public static final int more = 2131363071;

    public static final int progress = 2131363397;

    public static final int rootView = 2131363507;

    public static final int root_view = 2131363508;

    public static final int scope = 2131363530;

    public static final int searchBackground = 2131363541;

    public static final int searchCardView = 2131363543;

    public static final int searchContainer = 2131363544;

    public static final int searchEditText = 2131363545;

    public static final int searchRecyclerView = 2131363549;

    public static final int title = 2131363915;

    public static final int toolbarTitle = 2131363942;

    public static final int validatePlace = 2131364070;

    private id() { }
  }

  public static final class integer {

    public static final int numbered_favorites_max_value = 2131427459;

    public static final int numbered_favorites_min_value = 2131427460;

    private integer() { }
  }

  public static final class layout {

    public static final int dialog_edit_text = 2131558579;

    public static final int search_activity = 2131559044;

    public static final int search_item_header = 2131559045;

    public static final int search_item_no_results = 2131559046;

    public static final int search_item_place = 2131559047;

    public static final int search_item_search_map = 2131559048;

    public static final int search_item_user_position = 2131559049;

    private layout() { }
  }

  public static final class string {

    public static final int delete_from_favorites = 2131952197;

    public static final int parkings_jo = 2131953766;

    public static final int search_instruction_arrival = 2131954341;

    public static final int search_instruction_departure = 2131954342;

    public static final int search_no_result_header = 2131954345;

    public static final int search_no_result_message = 2131954346;

    public static final int search_on_map = 2131954347;

    public static final int search_order = 2131954348;

    public static final int search_too_many_favorites = 2131954355;

    public static final int sections_search_ridesharingpark = 2131954370;

    private string() { }
  }

  public static final class style {

    public static final int SearchTheme = 2132017660;

    private style() { }
  }
}
