package com.calberio.feature.recognizer;

public final class R {
    private R() {}

    public static final class animator {
        public static final int bottom_prompt_chip_enter = 2130837506;

        private animator() {}
    }

    public static final class bool {
        public static final int qrcode_allow_handwritten = 2131034329;
        public static final int qrcode_enable_delay_loading = 2131034330;
        public static final int qrcode_enable_size_check = 2131034331;
        public static final int qrcode_shall_request_location = 2131034332;

        private bool() {}
    }

    public static final class color {
        public static final int barcode_field_box_stroke = 2131099718;
        public static final int barcode_field_value = 2131099719;
        public static final int black = 2131099731;
        public static final int black_alpha = 2131099733;
        public static final int bounding_box_gradient_end = 2131099753;
        public static final int bounding_box_gradient_start = 2131099754;
        public static final int dark = 2131099799;
        public static final int home_page_mode_item_subtitle = 2131099932;
        public static final int lighter_grey = 2131099962;
        public static final int object_confirmed_bg_gradient_end = 2131100545;
        public static final int object_confirmed_bg_gradient_start = 2131100546;
        public static final int object_detected_bg_gradient_end = 2131100547;
        public static final int object_detected_bg_gradient_start = 2131100548;
        public static final int object_reticle_inner_ring = 2131100549;
        public static final int object_reticle_outer_ring_fill = 2131100550;
        public static final int object_reticle_outer_ring_stroke = 2131100551;
        public static final int product_description = 2131100665;
        public static final int recognizer_reticle_background = 2131100677;
        public static final int recognizer_reticle_stroke = 2131100678;
        public static final int reticle_ripple = 2131100685;
        public static final int transparent = 2131100820;
        public static final int white = 2131100840;

        private color() {}
    }

    public static final class dimen {
        public static final int barcode_bottom_sheet_padding_vertical = 2131165326;
        public static final int barcode_field_label_padding = 2131165327;
        public static final int barcode_field_label_size = 2131165328;
        public static final int barcode_field_padding_horizontal = 2131165329;
        public static final int barcode_field_padding_vertical = 2131165330;
        public static final int barcode_field_value_padding = 2131165331;
        public static final int barcode_field_value_size = 2131165332;
        public static final int bottom_prompt_chip_corner_radius = 2131165341;
        public static final int bottom_prompt_chip_margin_bottom = 2131165342;
        public static final int bottom_prompt_chip_text_size = 2131165343;
        public static final int bottom_sheet_title_margin = 2131165347;
        public static final int bottom_sheet_title_size = 2131165348;
        public static final int bounding_box_confirmed_stroke_width = 2131165349;
        public static final int bounding_box_corner_radius = 2131165350;
        public static final int bounding_box_stroke_width = 2131165351;
        public static final int divider_height = 2131165458;
        public static final int home_page_mode_item_padding_horizontal = 2131165514;
        public static final int home_page_mode_item_subtitle_padding_bottom = 2131165515;
        public static final int home_page_mode_item_subtitle_size = 2131165516;
        public static final int home_page_mode_item_title_padding_bottom = 2131165517;
        public static final int home_page_mode_item_title_padding_top = 2131165518;
        public static final int home_page_mode_item_title_size = 2131165519;
        public static final int home_page_title_padding_bottom = 2131165520;
        public static final int home_page_title_padding_top = 2131165521;
        public static final int home_page_title_size = 2131165522;
        public static final int object_dot_radius = 2131166036;
        public static final int object_reticle_inner_ring_stroke_radius = 2131166037;
        public static final int object_reticle_inner_ring_stroke_width = 2131166038;
        public static final int object_reticle_outer_ring_fill_radius = 2131166039;
        public static final int object_reticle_outer_ring_stroke_radius = 2131166040;
        public static final int object_reticle_outer_ring_stroke_width = 2131166041;
        public static final int object_reticle_ripple_size_offset = 2131166042;
        public static final int object_reticle_ripple_stroke_width = 2131166043;
        public static final int object_selection_distance_threshold = 2131166044;
        public static final int object_thumbnail_height = 2131166045;
        public static final int object_thumbnail_margin = 2131166046;
        public static final int object_thumbnail_stroke_width = 2131166047;
        public static final int preview_card_carousel_height = 2131166081;
        public static final int preview_card_carousel_padding_bottom = 2131166082;
        public static final int preview_card_carousel_padding_top = 2131166083;
        public static final int preview_card_corner_radius = 2131166084;
        public static final int preview_card_height = 2131166085;
        public static final int preview_card_image_margin = 2131166086;
        public static final int preview_card_image_size = 2131166087;
        public static final int preview_card_spacing = 2131166088;
        public static final int preview_card_subtitle_padding_top = 2131166089;
        public static final int preview_card_subtitle_text_size = 2131166090;
        public static final int preview_card_title_padding_top = 2131166091;
        public static final int preview_card_title_text_size = 2131166092;
        public static final int preview_card_width = 2131166093;
        public static final int product_item_image_margin_end = 2131166098;
        public static final int product_item_image_size = 2131166099;
        public static final int product_item_padding = 2131166100;
        public static final int product_item_subtitle_size = 2131166101;
        public static final int product_item_title_size = 2131166102;
        public static final int qr_image_corner_radius = 2131166103;
        public static final int qr_image_height = 2131166104;
        public static final int qr_image_width = 2131166105;
        public static final int recognizer_reticle_corner_radius = 2131166107;
        public static final int recognizer_reticle_ripple_size_offset = 2131166108;
        public static final int recognizer_reticle_ripple_stroke_width = 2131166109;
        public static final int recognizer_reticle_stroke_width = 2131166110;
        public static final int search_button_margin_bottom = 2131166160;
        public static final int search_button_text_size = 2131166161;
        public static final int search_progress_bar_size = 2131166162;
        public static final int static_image_dot_radius_selected = 2131166212;
        public static final int static_image_dot_radius_unselected = 2131166213;
        public static final int static_image_dot_view_size = 2131166214;
        public static final int static_image_loading_view_text_margin_bottom = 2131166215;
        public static final int static_image_loading_view_text_size = 2131166216;
        public static final int static_image_view_padding_horizontal = 2131166217;
        public static final int top_action_bar_height = 2131166265;
        public static final int top_action_bar_padding_horizontal = 2131166266;
        public static final int top_action_button_padding = 2131166267;

        private dimen() {}
    }

    public static final class drawable {
        public static final int barcode_field_box = 2131230923;
        public static final int camera_flash = 2131231005;
        public static final int ic_baseline_refresh_24 = 2131231184;
        public static final int ic_close_vd_white_24 = 2131231252;
        public static final int ic_flash_off = 2131231371;
        public static final int ic_flash_on = 2131231372;
        public static final int ic_input_code = 2131231413;
        public static final int qr_code_scan_hint = 2131232036;
        public static final int top_action_bar_scrim = 2131232096;

        private drawable() {}
    }

    public static final class id {
        public static final int camera_preview_graphic_overlay = 2131362128;
        public static final int cardViewWithInfoFragment = 2131362149;
        public static final int close_button = 2131362214;
        public static final int code_edit_text = 2131362222;
        public static final int code_input = 2131362223;
        public static final int flash_button = 2131362585;
        public static final int fragmentContainer = 2131362610;
        public static final int header = 2131362668;
        public static final int input_qr_code = 2131362807;
        public static final int max = 2131363020;
        public static final int preview_view = 2131363369;
        public static final int prompt_chip = 2131363408;
        public static final int summary = 2131363733;
        public static final int title = 2131363915;

        private id() {}
    }

    public static final class integer {
        public static final int qrcode_delay_loading_milliseconds = 2131427465;
        public static final int qrcode_minimum_width = 2131427466;
        public static final int qrcode_reticle_height = 2131427467;
        public static final int qrcode_reticle_width = 2131427468;

        private integer() {}
    }

    public static final class layout {
        public static final int activity_vision_camerax_live_preview = 2131558429;
        public static final int credit_card_scanner_layout = 2131558554;

        private layout() {}
    }

    public static final class string {
        public static final int no_location_permission = 2131953664;
        public static final int permission_reason_scan_credit_card = 2131953803;
        public static final int permission_reason_validate_contract = 2131953804;
        public static final int qrcode_input = 2131953987;
        public static final int scan_credit_card = 2131954280;
        public static final int scan_credit_card_subtitle = 2131954281;
        public static final int scan_done = 2131954282;
        public static final int scan_done_seen_values = 2131954283;
        public static final int scan_qr_code = 2131954284;
        public static final int scan_qr_code_subtitle = 2131954285;

        private string() {}
    }

    public static final class style {
        public static final int QRCodeButtonTheme = 2132017620;
        public static final int Recognizer_ActivityTheme = 2132017622;

        private style() {}
    }
}
