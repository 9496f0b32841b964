package com.calberio.design.compose.common;

public final class R {
    private R() {}

    public static final class attr {
        public static final int flatEnd = 2130969110;
        public static final int flatStart = 2130969111;
        public static final int loaderWidth = 2130969391;
        public static final int loading = 2130969392;

        private attr() {}
    }

    public static final class color {
        public static final int toggle_button_background_color = 2131100808;
        public static final int toggle_button_text_color = 2131100809;
        public static final int toggle_button_text_focused_color = 2131100810;

        private color() {}
    }

    public static final class string {
        public static final int arrival_departure_a11y_arrival = 2131951833;
        public static final int arrival_departure_a11y_departure = 2131951834;
        public static final int dropdown_fold_content_description = 2131952285;
        public static final int dropdown_unfold_content_description = 2131952287;
        public static final int open_link = 2131953737;
        public static final int step_number = 2131954489;

        private string() {}
    }

    public static final class styleable {
        public static final int[] LoadableButtonView = new int[]{android.R.attr.enabled, android.R.attr.layout_width, android.R.attr.layout_height, android.R.attr.text, R.attr.flatEnd, R.attr.flatStart, R.attr.loaderWidth, R.attr.loading};
        public static final int LoadableButtonView_android_enabled = 0;
        public static final int LoadableButtonView_android_layout_height = 2;
        public static final int LoadableButtonView_android_layout_width = 1;
        public static final int LoadableButtonView_android_text = 3;
        public static final int LoadableButtonView_flatEnd = 4;
        public static final int LoadableButtonView_flatStart = 5;
        public static final int LoadableButtonView_loaderWidth = 6;
        public static final int LoadableButtonView_loading = 7;

        private styleable() {}
    }
}
