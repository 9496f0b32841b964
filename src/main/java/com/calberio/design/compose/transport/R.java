package com.calberio.design.compose.transport;

public final class R {
    private R() {}

    public static final class id {
        public static final int map = 2131362979;

        private id() {}
    }

    public static final class string {
        public static final int mode_and_line_accessibility = 2131953327;
        public static final int schedules_a11y_disruption_ongoing = 2131954296;
        public static final int schedules_waiting_duration_a11y_at = 2131954320;
        public static final int schedules_waiting_duration_a11y_at_with_note = 2131954321;
        public static final int schedules_waiting_duration_a11y_in = 2131954322;
        public static final int schedules_waiting_duration_a11y_in_with_note = 2131954323;
        public static final int schedules_waiting_duration_a11y_next_departure = 2131954324;
        public static final int waiting_duration_a11y_real_time_indicator = 2131955122;
        public static final int waiting_duration_realtime = 2131955123;
        public static final int waiting_duration_theoretical = 2131955124;

        private string() {}
    }
}
