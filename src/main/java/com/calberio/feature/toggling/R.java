package com.calberio.feature.toggling;

public final class R {
    private R() {
    }

    public static final class bool {
        public static final int flag_velib_enable = 2131034210;

        private bool() {
        }
    }
}
