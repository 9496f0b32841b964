package com.calberio.repository.proximity;

public final class R {
    private R() {
    }

    public static final class raw {
        public static final int cluster_config = 2131886094;//0x7f12000e;

        private raw() {
        }
    }
}
