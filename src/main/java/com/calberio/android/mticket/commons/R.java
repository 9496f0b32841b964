package com.calberio.android.mticket.commons;

public final class R {
    private R() {
    }
    public static final class array {
        private array() {
        }
        public static final int mticket_howto_correspondance_warning_items = 2130903071;
        public static final int mticket_howto_travel_warning_items = 2130903072;
        public static final int mticket_howto_validate_warning_items = 2130903073;
    }
    public static final class bool {
        private bool() {
        }
        public static final int mticket_show_faq_button = 2131034301;
    }
    public static final class color {
        private color() {
        }
        public static final int eticketing_blue = 2131099854;
        public static final int eticketing_filterBadgeColor = 2131099857;
        public static final int eticketing_green = 2131099858;
        public static final int eticketing_grey = 2131099859;
        public static final int eticketing_primaryColor = 2131099862;
        public static final int eticketing_textPrimaryColor = 2131099863;
        public static final int primary_button_text_color = 2131100654;
        public static final int primary_button_tint_color = 2131100655;
    }
    public static final class dimen {
        private dimen() {
        }
        public static final int ticket_buy_quantity_button_size = 2131166230;
    }
    public static final class drawable {
        private drawable() {
        }
        public static final int ic_help = 2131231387;
        public static final int ic_info = 2131231409;
    }
    public static final class integer {
        private integer() {
        }
        public static final int mticket_howto_correspondance_items_count = 2131427434;
        public static final int mticket_howto_travel_items_count = 2131427435;
        public static final int mticket_howto_validate_items_count = 2131427436;
    }
    public static final class style {
        private style() {
        }
        public static final int BuyTicketsButtonTheme = 2132017498;
        public static final int TicketingTheme_Button_Primary = 2132018131;
        public static final int TicketingTheme_textAppearance_Body1 = 2132018133;
        public static final int TicketingTheme_textAppearance_Body1_Bold = 2132018134;
        public static final int TicketingTheme_textAppearance_Body2 = 2132018135;
        public static final int TicketingTheme_textAppearance_Body3 = 2132018136;
        public static final int TicketingTheme_textAppearance_Headline1 = 2132018137;
        public static final int TicketingTheme_textAppearance_Headline6 = 2132018138;
    }
}
