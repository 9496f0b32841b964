package com.calberio.design.compose.homewidgets;

public final class R {
    private R() {}

    public static final class color {
        public static final int home_button_color = 2131099930;
        public static final int recent_item_bottomsheet_background = 2131100675;
        public static final int recent_item_bottomsheet_color = 2131100676;

        private color() {}
    }
}
