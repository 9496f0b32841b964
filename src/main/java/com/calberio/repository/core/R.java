package com.calberio.repository.core;

public final class R {
    private R() {}

    public static final class bool {
        public static final int enable_token_encryption = 0x7f050044;
        public static final int force_refresh_network = 0x7f050063;
        public static final int has_ridesharing_features = 0x7f050091;
        public static final int http_logcat_logs_enabled = 0x7f0500a5;
        private bool() {}
    }

    public static final class string {
        public static final int server_address_default = 0x7f130ad4;
        public static final int server_address_default_dev = 0x7f130ad5;
        public static final int server_address_default_preprod = 0x7f130ad6;
        public static final int server_address_default_qa = 0x7f130ad7;
        public static final int server_address_initial = 0x7f130ad8;
        private string() {}
    }

    public static final class array {
        public static final int user_attributes = 0x7f030040;
        private array() {}
    }
}
