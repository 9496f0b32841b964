package com.calberio.authentication;

public final class R {
  private R() {}

  public static final class array {
    public static final int auth_profile_editable_fields = 2130903042;

    public static final int registration_fields = 2130903091;

    public static final int required_registration_fields = 2130903092;

    private array() {
    }
  }

  public static final class bool {
    public static final int authentication_show_app_logo = 2131034131;

    public static final int authentication_show_welcome_text = 2131034132;

    public static final int has_cards_managment_feature = 2131034224;

    public static final int has_deletable_account = 2131034227;

    public static final int has_editable_account = 2131034229;

    public static final int has_email_validation = 2131034230;

    public static final int has_login_mandatory = 2131034245;

    public static final int keep_session_cookies = 2131034283;

    private bool() {
    }
  }

  public static final class color {
    public static final int authentication_accent_color = 2131099687;

    public static final int authentication_black = 2131099688;

    public static final int authentication_contact_us = 2131099689;

    public static final int authentication_default_button_color = 2131099690;

    public static final int authentication_icon_tint = 2131099691;

    public static final int authentication_input_text_color = 2131099692;

    public static final int authentication_layout_grey = 2131099693;

    public static final int authentication_primary_color = 2131099694;

    public static final int authentication_secondary_button_color = 2131099695;

    public static final int authentication_separator = 2131099696;

    public static final int authentication_sso_button_background = 2131099697;

    public static final int authentication_sso_link_color = 2131099698;

    public static final int authentication_status_bar_background_color = 2131099699;

    public static final int authentication_text_color = 2131099700;

    public static final int authentication_text_grey = 2131099701;

    public static final int authentication_text_input_layout_background = 2131099702;

    public static final int authentication_title_text_color = 2131099703;

    public static final int authentication_toolbar_background_color = 2131099704;

    public static final int authentication_warning = 2131099705;

    public static final int authentication_white = 2131099706;

    public static final int authentication_window_background = 2131099707;

    public static final int hint_text = 2131099923;

    public static final int pending_validation = 2131100568;

    public static final int refused_proof = 2131100680;

    private color() {
    }
  }

  public static final class dimen {
    public static final int authentication_10 = 2131165288;

    public static final int authentication_15 = 2131165289;

    public static final int authentication_150 = 2131165290;

    public static final int authentication_2 = 2131165291;

    public static final int authentication_20 = 2131165292;

    public static final int authentication_200 = 2131165293;

    public static final int authentication_25 = 2131165294;

    public static final int authentication_30 = 2131165295;

    public static final int authentication_40 = 2131165296;

    public static final int authentication_5 = 2131165297;

    public static final int authentication_50 = 2131165298;

    public static final int authentication_80 = 2131165299;

    public static final int authentication_authentication_text_h1 = 2131165300;

    public static final int authentication_button_min_height = 2131165301;

    public static final int authentication_button_radius = 2131165302;

    public static final int authentication_card_container_top_bottom_margin = 2131165303;

    public static final int authentication_card_view_bottom_margin = 2131165304;

    public static final int authentication_company_logo_height = 2131165305;

    public static final int authentication_company_logo_width = 2131165306;

    public static final int authentication_guideline_icon_margin_start = 2131165308;

    public static final int authentication_header_height = 2131165309;

    public static final int authentication_spacing_between_offer_quantity_and_price_reduction = 2131165311;

    public static final int authentication_start_end_margin = 2131165312;

    public static final int authentication_text_appname_size = 2131165313;

    public static final int authentication_text_h2 = 2131165314;

    public static final int authentication_text_h3 = 2131165315;

    public static final int authentication_text_h4 = 2131165316;

    public static final int authentication_text_welcome_size = 2131165317;

    public static final int min_recommended_clickable_area_size = 2131165815;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int authentication_sso_login_icon = 2131230912;

    public static final int authentication_webview_progress_states = 2131230913;

    public static final int bg_splash_layout = 2131230979;

    public static final int ic_app_icon = 2131231162;

    public static final int ic_baseline_check_24 = 2131231179;

    public static final int ic_baseline_file_download_24 = 2131231181;

    public static final int ic_calendar_authent = 2131231221;

    public static final int ic_earth_white_24dp = 2131231309;

    public static final int ic_email_black_24dp = 2131231314;

    public static final int ic_iban = 2131231403;

    public static final int ic_id_card = 2131231406;

    public static final int ic_mode_edit_black_24dp = 2131231513;

    public static final int ic_more_vert_white_24dp = 2131231570;

    public static final int ic_phone_black_24dp = 2131231633;

    public static final int ic_photo_camera = 2131231635;

    public static final int ic_user_default = 2131231887;

    public static final int ic_user_image = 2131231890;

    public static final int powered_by_mangopay = 2131232032;

    public static final int round_profile_item_background = 2131232063;

    private drawable() {
    }
  }

  public static final class id {
    public static final int address = 2131361907;

    public static final int ageVerificationCheck = 2131361920;

    public static final int ageVerificationText = 2131361921;

    public static final int appCompatTextView = 2131361947;

    public static final int app_logo = 2131361949;

    public static final int backEditText = 2131361991;

    public static final int backLayout = 2131361992;

    public static final int bic = 2131362016;

    public static final int birthdate_input_text = 2131362029;

    public static final int birthdate_text = 2131362030;

    public static final int btn_edit_account_save = 2131362083;

    public static final int btn_login = 2131362085;

    public static final int btn_login_submit = 2131362086;

    public static final int btn_register = 2131362087;

    public static final int btn_resend_submit = 2131362088;

    public static final int btn_reset_password = 2131362089;

    public static final int btn_reset_password_cancel = 2131362090;

    public static final int btn_reset_password_confirm = 2131362091;

    public static final int btn_reset_submit = 2131362092;

    public static final int btn_skip = 2131362093;

    public static final int cguCheck = 2131362170;

    public static final int cguText = 2131362171;

    public static final int change_password_confirmation = 2131362178;

    public static final int change_password_current = 2131362179;

    public static final int change_password_new = 2131362180;

    public static final int city_input_layout = 2131362199;

    public static final int city_input_text = 2131362200;

    public static final int confirm = 2131362246;

    public static final int confirm_password_input_layout = 2131362248;

    public static final int container = 2131362260;

    public static final int country_code_input = 2131362297;

    public static final int country_code_input_layout = 2131362298;

    public static final int country_input_layout = 2131362299;

    public static final int country_input_text = 2131362300;

    public static final int createWallet = 2131362303;

    public static final int createWalletButton = 2131362304;

    public static final int creditedFreeFund = 2131362312;

    public static final int creditedFund = 2131362313;

    public static final int delete = 2131362345;

    public static final int delete_cpt = 2131362346;

    public static final int description = 2131362361;

    public static final int document_description = 2131362440;

    public static final int document_status_description = 2131362441;

    public static final int document_status_title = 2131362442;

    public static final int document_title = 2131362443;

    public static final int edit_password = 2131362471;

    public static final int email = 2131362474;

    public static final int email_input = 2131362478;

    public static final int email_input_layout = 2131362479;

    public static final int et_edit_info_address = 2131362524;

    public static final int et_edit_info_email = 2131362525;

    public static final int et_edit_info_firstname = 2131362526;

    public static final int et_edit_info_lastname = 2131362527;

    public static final int et_edit_info_password = 2131362528;

    public static final int et_edit_info_phone = 2131362529;

    public static final int firstname_input = 2131362577;

    public static final int firstname_input_layout = 2131362578;

    public static final int formContainer = 2131362602;

    public static final int form_header = 2131362603;

    public static final int form_header_hint = 2131362604;

    public static final int frontEditText = 2131362623;

    public static final int frontLayout = 2131362624;

    public static final int guidelineEnd = 2131362654;

    public static final int guidelineStart = 2131362655;

    public static final int guideline_end = 2131362657;

    public static final int guideline_start = 2131362658;

    public static final int iban = 2131362712;

    public static final int iban_icon = 2131362713;

    public static final int iban_input_layout = 2131362714;

    public static final int iban_input_text = 2131362715;

    public static final int iban_number = 2131362716;

    public static final int ic_address = 2131362718;

    public static final int ic_email = 2131362721;

    public static final int ic_phone = 2131362726;

    public static final int ico_edit_picture = 2131362730;

    public static final int input_address = 2131362804;

    public static final int input_layout_address = 2131362805;

    public static final int input_layout_postal_code = 2131362806;

    public static final int iv_edit_info_picture = 2131362832;

    public static final int iv_password_changed_check = 2131362834;

    public static final int iv_profile_edit = 2131362836;

    public static final int label_app_name = 2131362852;

    public static final int label_or = 2131362854;

    public static final int label_welcome = 2131362855;

    public static final int lastname_input = 2131362860;

    public static final int lastname_input_layout = 2131362861;

    public static final int layout_edit_info_picture = 2131362876;

    public static final int loader = 2131362942;

    public static final int loading = 2131362944;

    public static final int loading_group = 2131362948;

    public static final int loading_text = 2131362951;

    public static final int login = 2131362958;

    public static final int login_error = 2131362959;

    public static final int login_form = 2131362960;

    public static final int logout = 2131362962;

    public static final int main_form = 2131362977;

    public static final int mentions_legales = 2131363023;

    public static final int pager = 2131363298;

    public static final int password_error = 2131363310;

    public static final int password_input = 2131363311;

    public static final int password_input_layout = 2131363312;

    public static final int phone = 2131363325;

    public static final int phone_input = 2131363329;

    public static final int phone_input_layout = 2131363330;

    public static final int phone_number_reason = 2131363331;

    public static final int postal_code_input_text = 2131363363;

    public static final int privacyCardView = 2131363384;

    public static final int privacyCheck = 2131363385;

    public static final int privacyText = 2131363386;

    public static final int profileCardsRecycler = 2131363392;

    public static final int progress = 2131363397;

    public static final int progressBar = 2131363398;

    public static final int recycler = 2131363445;

    public static final int refund = 2131363454;

    public static final int reset_help = 2131363473;

    public static final int rootScrollView = 2131363505;

    public static final int separator = 2131363594;

    public static final int sso_login_hint = 2131363644;

    public static final int sso_register_hint = 2131363645;

    public static final int status = 2131363664;

    public static final int status_description = 2131363667;

    public static final int stif_reset_confirm_password = 2131363709;

    public static final int stif_reset_current_password = 2131363710;

    public static final int stif_reset_new_password = 2131363711;

    public static final int til_edit_info_address = 2131363887;

    public static final int til_edit_info_email = 2131363888;

    public static final int til_edit_info_firstname = 2131363889;

    public static final int til_edit_info_lastname = 2131363890;

    public static final int til_edit_info_password = 2131363891;

    public static final int til_edit_info_phone = 2131363892;

    public static final int title = 2131363915;

    public static final int titleCredit = 2131363918;

    public static final int titleTransactions = 2131363923;

    public static final int titleTransfer = 2131363924;

    public static final int title_info_profil = 2131363925;

    public static final int transactions = 2131363971;

    public static final int transferButton = 2131363972;

    public static final int transferFund10 = 2131363973;

    public static final int transferFund20 = 2131363974;

    public static final int transferFund50 = 2131363975;

    public static final int tv_edit_info_birthdate_warning = 2131364003;

    public static final int tv_error = 2131364004;

    public static final int tv_password_changed_message = 2131364005;

    public static final int txt_hint = 2131364019;

    public static final int txt_item_address = 2131364020;

    public static final int txt_item_email = 2131364021;

    public static final int txt_item_phone = 2131364022;

    public static final int update = 2131364034;

    public static final int uploadButton = 2131364039;

    public static final int user_nom = 2131364052;

    public static final int user_photo = 2131364053;

    public static final int validate = 2131364067;

    public static final int wait = 2131364121;

    public static final int walletView = 2131364131;

    public static final int webView = 2131364136;

    public static final int webview_progress = 2131364137;

    private id() {
    }
  }

  public static final class integer {
    public static final int password_length = 2131427462;

    private integer() {
    }
  }

  public static final class layout {
    public static final int add_identity_proof_fragment = 2131558431;

    public static final int authentication_change_password_fragment = 2131558474;

    public static final int authentication_change_phone_fragment = 2131558475;

    public static final int authentication_change_phone_validation_fragment = 2131558476;

    public static final int authentication_create_email_fragment = 2131558477;

    public static final int authentication_create_password_fragment = 2131558478;

    public static final int authentication_create_phone_fragment = 2131558479;

    public static final int authentication_create_profile_fragment = 2131558480;

    public static final int authentication_create_web_fragment = 2131558481;

    public static final int authentication_edit_profile = 2131558482;

    public static final int authentication_forget_password_fragment = 2131558483;

    public static final int authentication_login_fragment = 2131558484;

    public static final int authentication_main = 2131558485;

    public static final int authentication_openid_login_fragment = 2131558486;

    public static final int authentication_openid_main_fragment = 2131558487;

    public static final int authentication_password_changed_fragment = 2131558488;

    public static final int authentication_profile_banking_fragment = 2131558489;

    public static final int authentication_profile_fragment = 2131558490;

    public static final int authentication_reset_password_fragment = 2131558491;

    public static final int authentication_user_document_fragment = 2131558492;

    public static final int authentication_validation_code_fragment = 2131558493;

    public static final int authentication_waiting_view = 2131558494;

    public static final int authentication_webview_fragment = 2131558495;

    public static final int default_profile_card = 2131558557;

    public static final int input_iban_fragment = 2131558715;

    public static final int keycloak_auth_fragment = 2131558724;

    public static final int keycloak_edit_profile_fragment = 2131558725;

    public static final int line_profile_info = 2131558751;

    public static final int profile_document_item = 2131558904;

    public static final int profile_document_item_empty = 2131558905;

    public static final int profile_iban_document_item = 2131558906;

    public static final int profile_iban_document_item_empty = 2131558907;

    public static final int user_photo_name_view = 2131559127;

    public static final int user_profile_documents_fragment = 2131559134;

    public static final int user_profile_tab_fragment = 2131559135;

    private layout() {
    }
  }

  public static final class menu {
    public static final int user_menu = 2131689499;

    private menu() {
    }
  }

  public static final class string {
    public static final int add_identity_proof_title = 2131951768;

    public static final int authentication_birthdate = 2131951862;

    public static final int authentication_disconnecting_failed = 2131951851;

    public static final int authentication_generic_error = 2131951863;

    public static final int authentication_login_username = 2131951853;

    public static final int authentication_login_waiting = 2131951864;

    public static final int authentication_optional = 2131951865;

    public static final int authentication_password_penalty_duration_not_over = 2131951866;

    public static final int authentication_password_too_short_change_hint = 2131951854;

    public static final int authentication_password_too_short_message = 2131951855;

    public static final int authentication_password_too_short_title = 2131951856;

    public static final int authentication_password_user_disabled = 2131951867;

    public static final int authentication_sso_login_button = 2131951857;

    public static final int authentication_sso_login_title = 2131951858;

    public static final int authentication_sso_main_login_hint = 2131951859;

    public static final int authentication_sso_main_register_hint = 2131951860;

    public static final int authentication_sso_main_register_link = 2131951861;

    public static final int authentication_update_password_cancel = 2131951868;

    public static final int billing_address_form_add_new_action_button = 2131951903;

    public static final int billing_address_form_add_new_header_title = 2131951904;

    public static final int billing_address_form_edit_action_button = 2131951905;

    public static final int billing_address_form_edit_header_title = 2131951906;

    public static final int choose_document = 2131952014;

    public static final int currently_impossible_connect_account_error_message = 2131952171;

    public static final int error_invalid_address = 2131952376;

    public static final int finalize_registration_alert_action = 2131952498;

    public static final int finalize_registration_alert_description = 2131952499;

    public static final int finalize_registration_alert_title = 2131952500;

    public static final int form_empty_error = 2131952519;

    public static final int kyc_iban = 2131952815;

    public static final int kyc_iban_country = 2131952816;

    public static final int login_provider = 2131952846;

    public static final int login_waiting = 2131952847;

    public static final int mticket_address_country = 2131953428;

    public static final int mticket_basket_address_form_default_country_value = 2131953430;

    public static final int password_regex = 2131953777;

    public static final int privacy_link = 2131953901;

    public static final int register_bt_next_description_step_code = 2131954014;

    public static final int register_bt_next_description_step_credentials = 2131954015;

    public static final int register_bt_next_description_step_finish = 2131954016;

    public static final int register_bt_next_description_step_photo = 2131954017;

    public static final int register_bt_next_description_step_profile = 2131954018;

    public static final int register_bt_next_description_step_validation = 2131954019;

    public static final int registration_completed_end_url = 2131954021;

    public static final int registration_mode = 2131954022;

    public static final int registration_url = 2131954024;

    public static final int signup_mentions_legales = 2131954448;

    public static final int splash_login_app_name = 2131954474;

    public static final int take_photo = 2131954621;

    public static final int title_create_email = 2131954669;

    public static final int title_create_email_hint = 2131954670;

    public static final int title_create_password = 2131954671;

    public static final int title_create_phone = 2131954672;

    public static final int title_create_phone_hint = 2131954673;

    public static final int user_add_back_copy = 2131954998;

    public static final int user_add_front_copy = 2131954999;

    public static final int user_banking_information = 2131955001;

    public static final int user_communication_preferences = 2131955002;

    public static final int user_communication_preferences_description = 2131955003;

    public static final int user_documents = 2131955004;

    public static final int user_fill_in_information = 2131955007;

    public static final int user_iban_added = 2131955008;

    public static final int user_iban_empty_description = 2131955009;

    public static final int user_identity_proof = 2131955010;

    public static final int user_identity_proof_added = 2131955011;

    public static final int user_identity_proof_added_body = 2131955012;

    public static final int user_identity_proof_description = 2131955013;

    public static final int user_identity_proof_empty_description = 2131955014;

    public static final int user_identity_proof_error = 2131955015;

    public static final int user_identity_proof_ok = 2131955016;

    public static final int user_identity_proof_ok_description = 2131955017;

    public static final int user_identity_proof_pending = 2131955018;

    public static final int user_identity_proof_pending_description = 2131955019;

    public static final int user_identity_proof_refused = 2131955020;

    public static final int user_loyalty_register = 2131955025;

    public static final int user_loyalty_register_helper = 2131955026;

    public static final int user_loyalty_validate = 2131955028;

    public static final int user_loyalty_validate_helper = 2131955029;

    public static final int user_my_iban = 2131955031;

    public static final int user_profile_delete_iban_confirmation = 2131955047;

    public static final int user_profile_preferences_email = 2131955057;

    public static final int user_profile_preferences_my_ridesharings = 2131955060;

    public static final int user_profile_preferences_not_selected_error = 2131955061;

    public static final int user_profile_preferences_notifications = 2131955062;

    public static final int user_profile_preferences_notifications_email = 2131955063;

    public static final int user_profile_preferences_notifications_email_sms = 2131955064;

    public static final int user_profile_preferences_notifications_push = 2131955065;

    public static final int user_profile_preferences_notifications_sms = 2131955066;

    public static final int user_profile_preferences_sms = 2131955067;

    public static final int user_profile_update_address = 2131955074;

    public static final int user_profile_update_password = 2131955078;

    public static final int validation_mode = 2131955103;

    private string() {
    }
  }

  public static final class style {
    public static final int AuthenticationTheme = 2132017194;

    public static final int AuthenticationTheme_Button_Help = 2132017195;

    public static final int AuthenticationTheme_Button_Icon = 2132017196;

    public static final int AuthenticationTheme_Button_Primary = 2132017197;

    public static final int AuthenticationTheme_Button_Secondary = 2132017198;

    public static final int AuthenticationTheme_Button_Text = 2132017199;

    public static final int AuthenticationTheme_CardView = 2132017200;

    public static final int AuthenticationTheme_Dialog_Title = 2132017201;

    public static final int AuthenticationTheme_Dialog_Title_Panel = 2132017202;

    public static final int AuthenticationTheme_Secondary_Button_Colored = 2132017203;

    public static final int AuthenticationTheme_Text = 2132017204;

    public static final int AuthenticationTheme_Text_AppName = 2132017205;

    public static final int AuthenticationTheme_Text_Welcome = 2132017206;

    public static final int AuthenticationTheme_TextArea_Primary = 2132017207;

    public static final int AuthenticationTheme_TextInputEditText_Primary = 2132017208;

    public static final int AuthenticationTheme_TextInputLayout = 2132017209;

    public static final int AuthenticationTheme_TextInputLayout_OutlinedBox = 2132017210;

    public static final int AuthenticationTheme_textAppearance = 2132017211;

    public static final int AuthenticationTheme_textAppearance_Body1 = 2132017212;

    public static final int AuthenticationTheme_textAppearance_Body2 = 2132017213;

    public static final int AuthenticationTheme_textAppearance_Body3 = 2132017214;

    public static final int AuthenticationTheme_textAppearance_Error = 2132017215;

    public static final int AuthenticationTheme_textAppearance_Headline4 = 2132017216;

    public static final int AuthenticationTheme_textAppearance_Headline5 = 2132017217;

    public static final int EditTextTheme = 2132017520;

    public static final int HintTextAppearance = 2132017531;

    public static final int InputTextAppearanceEnable = 2132017533;

    public static final int NumberPickerStyle = 2132017568;

    public static final int authentication_edit_text_white = 2132018541;

    private style() {
    }
  }
}
