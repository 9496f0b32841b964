package com.calberio.repository.eticketing;

public final class R {
    private R() {}

    public static final class bool {
        public static final int eticketing_is_user_profile_enabled = 2131034189;

        public static final int eticketing_local_validation_history = 2131034190;

        private bool() {}
    }
}
