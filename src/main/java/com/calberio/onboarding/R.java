package com.calberio.onboarding;

public final class R {
  private R() {
  }

  public static final class bool {
    public static final int on_boarding_display_previous_action_last_page = 2131034307;

    public static final int on_boarding_display_skip_action = 2131034308;

    public static final int on_boarding_images_fullwidth = 2131034309;

    public static final int on_boarding_white_status_bar = 2131034310;

    private bool() {
    }
  }

  public static final class color {
    public static final int onBoardingBackground = 2131100557;

    public static final int onBoardingForeground = 2131100558;

    public static final int onBoardingForegroundActions = 2131100559;

    public static final int onBoardingForegroundActionsNotImportant = 2131100560;

    public static final int onBoardingSelectedDot = 2131100561;

    public static final int onBoardingUnSelectedDot = 2131100562;

    private color() {
    }
  }

  public static final class dimen {
    public static final int onboarding_buttons_bottom_margin = 2131166050;

    public static final int onboarding_description_text_size = 2131166051;

    public static final int onboarding_guideline_bottom = 2131166052;

    public static final int onboarding_text_margin = 2131166053;

    public static final int onboarding_title_margin = 2131166054;

    public static final int onboarding_title_text_size = 2131166055;

    public static final int onboarding_title_top_margin = 2131166056;

    public static final int onboarding_viewpager_margin = 2131166057;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int ic_onboarding_0 = 2131231602;

    public static final int ic_onboarding_1 = 2131231603;

    public static final int ic_onboarding_2 = 2131231604;

    public static final int ic_onboarding_3 = 2131231605;

    public static final int ic_onboarding_4 = 2131231606;

    public static final int ic_onboarding_5 = 2131231607;

    public static final int onboarding_background = 2131232024;

    public static final int onboarding_default = 2131232025;

    public static final int onboarding_item_background = 2131232026;

    public static final int onboarding_selected = 2131232027;

    public static final int onboarding_selector = 2131232028;

    private drawable() {
    }
  }

  public static final class id {
    public static final int action_next = 2131361885;

    public static final int action_previous = 2131361886;

    public static final int action_skip = 2131361889;

    public static final int bottomGuideLine = 2131362046;

    public static final int centerTopGuideLine = 2131362166;

    public static final int constraintLayout = 2131362255;

    public static final int description = 2131362361;

    public static final int image = 2131362749;

    public static final int imageDecoration = 2131362751;

    public static final int image_background = 2131362755;

    public static final int leftGuideLine = 2131362900;

    public static final int main = 2131362970;

    public static final int rightGuideLine = 2131363493;

    public static final int scrollContainer = 2131363533;

    public static final int tab_layout = 2131363758;

    public static final int textContainerGuideline = 2131363789;

    public static final int title = 2131363915;

    public static final int viewPager = 2131364108;

    private id() {
    }
  }

  public static final class integer {
    public static final int on_boarding_items_count = 2131427461;

    private integer() {
    }
  }

  public static final class layout {
    public static final int on_boarding_fragment = 2131558856;

    public static final int on_boarding_item_fragment = 2131558857;

    private layout() {
    }
  }

  public static final class string {
    public static final int on_boarding_images_attach_location = 2131953713;

    public static final int onboarding_description_page0 = 2131953714;

    public static final int onboarding_description_page1 = 2131953715;

    public static final int onboarding_description_page2 = 2131953716;

    public static final int onboarding_ignore_button = 2131953720;

    public static final int onboarding_next_button = 2131953721;

    public static final int onboarding_next_button_content_description = 2131953722;

    public static final int onboarding_page_indicator_item_content_description = 2131953723;

    public static final int onboarding_previous_button = 2131953724;

    public static final int onboarding_previous_button_content_description = 2131953725;

    public static final int onboarding_skip_button_content_description = 2131953726;

    public static final int onboarding_start_button = 2131953727;

    public static final int onboarding_start_button_content_description = 2131953728;

    public static final int onboarding_title_page0 = 2131953729;

    public static final int onboarding_title_page1 = 2131953730;

    public static final int onboarding_title_page2 = 2131953731;

    private string() {
    }
  }

  public static final class style {
    public static final int OnBoarding = 2132017569;

    public static final int OnBoarding_Description = 2132017570;

    public static final int OnBoarding_Title = 2132017571;

    private style() {
    }
  }
}
