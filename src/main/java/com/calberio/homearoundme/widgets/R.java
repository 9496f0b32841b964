package com.calberio.homearoundme.widgets;

public final class R {
    private R() {}
    public static final class bool {
        public static final int home_widgets_card_configuration_as_button=0x7f0500a0;

        private bool() {}

    }
    public static final class color {
        public static final int home_button_card_background_color=0x7f060119;

        public static final int home_button_color=0x7f06011a;

        private color() {}

    }
    public static final class drawable {
        public static final int ic_plan_fill=0x7f08039d;

        private drawable() {}

    }
}
