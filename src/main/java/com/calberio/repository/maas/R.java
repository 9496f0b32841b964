package com.calberio.repository.maas;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int maas_lock_failure_message = 2131953097;//0x7f1305c9;
        public static final int maas_return_failure_message = 2131953116;//0x7f1305dc;
        public static final int maas_unlock_failure_message = 2131953146;//0x7f1305fa;

        private string() {
        }
    }
}
