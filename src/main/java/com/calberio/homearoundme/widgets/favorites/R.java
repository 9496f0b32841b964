package com.calberio.homearoundme.widgets.favorites;

public final class R {
    private R() {}
    public static final class color {
        public static final int home_button_color=0x7f06011a;

        public static final int recent_item_bottomsheet_background=0x7f060403;

        public static final int recent_item_bottomsheet_color=0x7f060404;

        private color() {}

    }
    public static final class drawable {
        public static final int ic_fav_home=0x7f08027b;

        public static final int ic_home_bottom_sheet_journey_from_to=0x7f0802a1;

        private drawable() {}

    }
    public static final class integer {
        public static final int home_favorite_schedules_widget_max_departures_items=0x7f0b0025;

        private integer() {}

    }
}
