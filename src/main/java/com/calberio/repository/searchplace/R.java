package com.calberio.repository.searchplace;

public final class R {
    private R() {
    }

    public static final class bool {
        public static final int has_remote_history = 2131034255;//0x7f05008f;

        private bool() {
        }
    }
}
