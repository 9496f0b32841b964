package com.calberio.android.mticket.external;

public final class R {
    private R() {
    }
    public static final class drawable {
        private drawable() {
        }
        public static final int ic_external_ticketing_background = 2131231350;
        public static final int ic_external_ticketing_launch = 2131231351;
        public static final int ic_external_ticketing_logo = 2131231352;
    }
    public static final class id {
        private id() {
        }
        public static final int button = 2131362098;
        public static final int header = 2131362668;
        public static final int logo = 2131362961;
        public static final int subtitle = 2131363731;
        public static final int title = 2131363915;
    }
    public static final class layout {
        private layout() {
        }
        public static final int external_ticketing_fragment = 2131558614;
    }
    public static final class string {
        private string() {
        }
        public static final int external_ticketing_url = 2131952432;
        public static final int external_ticketing_url_dev = 2131952433;
        public static final int external_ticketing_url_pprod = 2131952434;
        public static final int external_ticketing_url_qa = 2131952435;
        public static final int mTicket_external_transition_buy_button = 2131952962;
        public static final int mTicket_external_transition_header_title = 2131952963;
        public static final int mTicket_external_transition_subtitle = 2131952964;
        public static final int mTicket_external_transition_title = 2131952965;
    }
}
