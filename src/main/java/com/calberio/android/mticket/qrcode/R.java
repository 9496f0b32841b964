package com.calberio.android.mticket.qrcode;

public final class R {
    private R() {
    }
    public static final class bool {
        private bool() {
        }
        public static final int mticket_qrcode_filter_transfer = 2131034300;
    }
    public static final class drawable {
        private drawable() {
        }
        public static final int ic_priority_high_red_16dp = 2131231732;
        public static final int ic_priority_red_circle = 2131231733;
    }
    public static final class integer {
        private integer() {
        }
        public static final int mticket_qrcode_qrcode_size_percent = 2131427437;
        public static final int mticket_qrcode_refresh_qrcode_rate = 2131427433;
    }
    public static final class string {
        private string() {
        }
        public static final int mticket_qrcode_date_format = 2131953408;
        public static final int mticket_qrcode_display_title = 2131953409;
        public static final int mticket_qrcode_end_validation = 2131953410;
        public static final int mticket_qrcode_expired_ticket = 2131953411;
        public static final int mticket_qrcode_offline_code = 2131953484;
        public static final int mticket_qrcode_refresh_date = 2131953485;
        public static final int mticket_qrcode_start_validation = 2131953412;
    }
}
