package com.calberio.repository.place;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int stop_area_queried_fields = 2131954587;//0x7f130b9b;

        private string() {
        }
    }
}
